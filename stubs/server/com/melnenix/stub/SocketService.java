// Stand-in, test side: the stub server's socket side (the backend's MINA socket server); not the real server.
package com.melnenix.stub;

import com.garretor.protobuf.SocketMessage;
import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.garretor.socket.codec.KeepAliveHandler;
import com.garretor.socket.codec.ProtocolCodec;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

/**
 * Stand-in for the backend's socket server (the one CoreService connects to), on the app's own
 * framing (ProtocolCodec) and keep-alive (KeepAliveHandler: cmd 18, answered by cmd 200/18).
 * Login is cmd 1 with the account's name and password (answered by cmd 200/1, or 412 when they
 * are wrong); a second login of the same user logs the first connection out with cmd 4. Cmd 17
 * is answered with the confirmed friend ids (cmd 200/17). Any other message with a `to` user is
 * relayed to that user's connection unchanged (chat cmd 35, images cmd 40, collage invites cmd 36,
 * ...); for a user who is offline it is held in the store and handed over at the next login, the
 * chat messages together as cmd 200/29 (SocketCommandHandler's offline-chat answer).
 */
public class SocketService extends IoHandlerAdapter {
    private static final String USER = "userId";

    private final StubStore store;
    private final Map<Long, IoSession> online = new ConcurrentHashMap<>();
    private NioSocketAcceptor acceptor;

    public SocketService(StubStore store) {
        this.store = store;
    }

    void start() throws IOException {
        acceptor = new NioSocketAcceptor();
        acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new ProtocolCodec()));
        acceptor.getFilterChain().addLast("heartbeat",
                new KeepAliveFilter(new KeepAliveHandler(), IdleStatus.BOTH_IDLE, KeepAliveRequestTimeoutHandler.CLOSE));
        acceptor.setHandler(this);
        acceptor.bind(new InetSocketAddress("127.0.0.1", 0));
    }

    void stop() {
        acceptor.unbind();
        acceptor.dispose();
    }

    int port() {
        return ((InetSocketAddress) acceptor.getLocalAddress()).getPort();
    }

    public boolean isOnline(long userId) {
        return online.containsKey(userId);
    }

    /** Hands the message to the user's connection, or holds it in the store until the user logs in. */
    public void deliver(long userId, BaseSocketProtoBuf msg) {
        IoSession session = online.get(userId);
        if (session != null) {
            session.write(msg);
        } else {
            store.queue(userId, msg);
        }
    }

    /** Tells the user's connection it is logged out (cmd 4); the connection is no longer the user's. */
    public void forceLogout(long userId) {
        IoSession session = online.remove(userId);
        if (session != null) {
            session.removeAttribute(USER);
            session.write(BaseSocketProtoBuf.newBuilder().setCmd(4).setTo(userId).build());
        }
    }

    @Override
    public void messageReceived(IoSession session, Object message) {
        BaseSocketProtoBuf msg = (BaseSocketProtoBuf) message;
        if (msg.getCmd() == 1) {
            login(session, msg);
            return;
        }
        Long userId = (Long) session.getAttribute(USER);
        if (userId == null) {
            return;
        }
        switch (msg.getCmd()) {
        case 17:
            SocketMessage.LoginSuccess.Builder friends = SocketMessage.LoginSuccess.newBuilder();
            for (Map.Entry<Long, Integer> friend : store.friendsOf(userId).entrySet()) {
                if (friend.getValue() == 1) {
                    friends.addFriend(friend.getKey());
                }
            }
            session.write(answer(msg, userId).setLoginSuccess(friends).build());
            break;
        case 29:
            // the chat the user has open (to 0: none); nothing is held back for an online user
            break;
        default:
            if (msg.getTo() > 0) {
                deliver(msg.getTo(), msg);
            }
            break;
        }
    }

    private void login(IoSession session, BaseSocketProtoBuf msg) {
        SocketMessage.Login login = msg.getLoginObj();
        StubStore.User user = store.findUser(login.getLoginName());
        if (user == null || !user.pwd.equals(login.getPwd())) {
            session.write(BaseSocketProtoBuf.newBuilder().setCmd(412).setRequest(1).setRequestReq(msg.getRequestReq()).build());
            return;
        }
        if (online.containsKey(user.id) && online.get(user.id) != session) {
            forceLogout(user.id);
        }
        session.setAttribute(USER, user.id);
        online.put(user.id, session);
        session.write(answer(msg, user.id).build());

        List<SocketMessage.TalkMessage> chat = new ArrayList<>();
        List<BaseSocketProtoBuf> others = new ArrayList<>();
        for (BaseSocketProtoBuf held : store.takeQueued(user.id)) {
            if (held.getCmd() == 35) {
                chat.addAll(held.getTalkMessageList());
            } else {
                others.add(held);
            }
        }
        if (!chat.isEmpty()) {
            session.write(BaseSocketProtoBuf.newBuilder().setCmd(200).setRequest(29).setTo(user.id)
                    .addAllTalkMessage(chat).build());
        }
        for (BaseSocketProtoBuf held : others) {
            session.write(held);
        }
    }

    /** cmd 200 answering the request's cmd, with its sequence number. */
    private static BaseSocketProtoBuf.Builder answer(BaseSocketProtoBuf request, long userId) {
        return BaseSocketProtoBuf.newBuilder().setCmd(200).setRequest(request.getCmd())
                .setRequestReq(request.getRequestReq()).setTo(userId);
    }

    @Override
    public void sessionClosed(IoSession session) {
        Long userId = (Long) session.getAttribute(USER);
        if (userId != null) {
            online.remove(userId, session);
        }
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) {
        session.closeNow();
    }
}
