package com.melnenix.chat;

import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.garretor.protobuf.SocketMessage.Login;
import com.garretor.socket.codec.ProtocolCodec;
import com.melnenix.AppRun;
import com.melnenix.stub.StubServer;

import java.net.InetSocketAddress;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/** The other user's app on the stub's socket (the app's own codec): logs in as the app does (cmd 1), sends and keeps what it gets. */
public class Peer extends IoHandlerAdapter implements AutoCloseable {
    private final Queue<BaseSocketProtoBuf> received = new ConcurrentLinkedQueue<>();
    private final NioSocketConnector connector = new NioSocketConnector();
    private final IoSession session;

    public Peer(StubServer server, String name, String pwd) throws Exception {
        connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new ProtocolCodec()));
        connector.setHandler(this);
        session = connector.connect(new InetSocketAddress("127.0.0.1", server.socketPort())).awaitUninterruptibly().getSession();
        send(BaseSocketProtoBuf.newBuilder().setCmd(1).setLoginObj(Login.newBuilder().setLoginName(name).setPwd(pwd)).build());
        long end = System.currentTimeMillis() + 10000;
        while (take(200) == null) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("no login answer for " + name);
            }
            Thread.sleep(20);
        }
    }

    public void send(BaseSocketProtoBuf msg) {
        session.write(msg).awaitUninterruptibly();
    }

    /** The first received frame of this cmd, taken out, or null. */
    public BaseSocketProtoBuf take(int cmd) {
        for (BaseSocketProtoBuf msg : received) {
            if (msg.getCmd() == cmd && received.remove(msg)) {
                return msg;
            }
        }
        return null;
    }

    /** The first frame of this cmd, taken out, while the app runs up to 10 s; null when none came. */
    public BaseSocketProtoBuf got(AppRun run, int cmd) throws Exception {
        BaseSocketProtoBuf[] got = new BaseSocketProtoBuf[1];
        run.idleUntil(() -> (got[0] = take(cmd)) != null, 10000);
        return got[0];
    }

    @Override
    public void messageReceived(IoSession s, Object message) {
        received.add((BaseSocketProtoBuf) message);
    }

    @Override
    public void close() {
        session.closeNow().awaitUninterruptibly();
        connector.dispose();
    }
}
