// Stand-in, test side: the backend server of the app (REST API + socket), started in-process; not the real server.
package com.melnenix.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which cannot be had: a JDK HTTP server (the REST API under
 * AppConfig.ServerAddress.baseUrl) and a MINA socket acceptor (the CoreService socket) on free
 * local ports, sharing one in-memory StubStore. Started and stopped in-process by tests and by the
 * start class; ServerSetting points the app at it.
 */
public class StubServer {
    private final StubStore store = new StubStore();
    private HttpServer http;
    private ExecutorService executor;
    private SocketService socket;

    /** Starts both servers on free ports of 127.0.0.1. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.socket = new SocketService(server.store);
        server.socket.start();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.executor = Executors.newCachedThreadPool();
        server.http.setExecutor(server.executor);
        server.http.createContext("/", new HttpApi(server.store, server.socket));
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        socket.stop();
    }

    public StubStore store() {
        return store;
    }

    public SocketService socket() {
        return socket;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int socketPort() {
        return socket.port();
    }

    /** The app's AppConfig.ServerAddress.baseUrl for this server (paths are joined to it without a slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + httpPort() + "/";
    }
}
