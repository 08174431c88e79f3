package com.a.a.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.app.net.ApiError;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.fregment.AppConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A form posted through HttpClient2 reaches the server; its JSON answer reaches the listener's hooks. */
@RunWith(RobolectricTestRunner.class)
public class HttpClient2Test {

    @Test
    public void postsFormAndDeliversAnswer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer = exchange.getRequestURI().getPath().endsWith("/join")
                    ? "{\"errorState\":220000,\"description\":\"ok\",\"result\":\"" + form + "\"}"
                    : "{\"errorState\":221003,\"description\":\"already exists\",\"result\":\"\"}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        AppConfig.ServerAddress.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Context context = RuntimeEnvironment.getApplication();
        HttpClient2 client = HttpClient2.getInstance(context);
        List<String> seen = Collections.synchronizedList(new ArrayList<String>());
        JsonResponseListener<String> listener = new JsonResponseListener<String>(String.class) {
            @Override
            public void onSuccess(String result, Object tag) {
                seen.add(tag + " ok " + result);
            }

            @Override
            public void onError2(ApiError error, Object tag) {
                seen.add(tag + " error " + error.getNetWorkCode() + " "
                        + new String(error.networkResponse.data, StandardCharsets.UTF_8));
            }
        };
        try {
            client.enqueue(new ApiRequest("group/join", Collections.singletonMap("groupId", "42"), listener, "a"));
            client.enqueue(new ApiRequest("group/create", Collections.singletonMap("name", "x"), listener, "b"));
            for (int i = 0; i < 500 && seen.size() < 2; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
        }
        Collections.sort(seen);
        assertEquals("[a ok groupId=42, b error 221003 already exists]", seen.toString());
    }

    @Test
    public void theSessionGoesToTheAppServerAlone() throws Exception {
        List<String> cookies = Collections.synchronizedList(new ArrayList<String>());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            cookies.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("Cookie"));
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=other; Path=/");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        int port = server.getAddress().getPort();
        AppConfig.ServerAddress.baseUrl = "http://127.0.0.1:" + port + "/";
        HttpClient2.getInstance(RuntimeEnvironment.getApplication());
        HttpClient2.setSessionId("mine");
        try {
            // a picture of another host (the same machine by another name): no session sent, none taken
            new URL("http://localhost:" + port + "/picture").openConnection().getInputStream().close();
        } finally {
            server.stop(0);
        }
        assertEquals("[/picture null]", cookies.toString());
        assertEquals("mine", HttpClient2.getSessionId());
    }
}
