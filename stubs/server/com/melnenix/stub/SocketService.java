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
import java.util.concurrent.atomic.AtomicInteger;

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
 * is answered with the ids of the confirmed friends who are online (cmd 200/17). Any other
 * message with a `to` user is relayed to that user's connection unchanged (chat cmd 35, images cmd 40, collage invites cmd 36,
 * ...); for a user who is offline it is held in the store and handed over at the next login, the
 * chat messages together as cmd 200/29 (SocketCommandHandler's offline-chat answer). A chat
 * message for an online user who has not the sender's chat open (cmd 29 names the open chat) is
 * held too, and the user gets a notice instead (cmd 35 from the sender with groupId 1 and no
 * message, which MessageManager counts as unread); opening that chat (cmd 29) hands the held
 * messages over as cmd 200/29. Control sessions: cmd 30 opens one with the users its control
 * message lists (the opener gets 200/30 with the session id, each listed user the request with
 * that id); cmd 31 (touches, text, voice), 32 (leave) and 38 (end) of a session are relayed to its
 * other users.
 */
public class SocketService extends IoHandlerAdapter {
    private static final String USER = "userId";

    private final StubStore store;
    private final Map<Long, IoSession> online = new ConcurrentHashMap<>();
    /** user id -> the friend whose chat the user has open (cmd 29) */
    private final Map<Long, Long> openChats = new ConcurrentHashMap<>();
    /** control session id -> its users (cmd 30 opens one, 32 leaves it, 38 ends it) */
    private final Map<Long, List<Long>> controls = new ConcurrentHashMap<>();
    private final AtomicInteger nextControlId = new AtomicInteger(1);
    /** collage table id -> the live table: its members (u), items and cloth (cmd 50 opens one) */
    private final Map<Long, SocketMessage.CollageMessage.Builder> collages = new ConcurrentHashMap<>();
    private final AtomicInteger nextCollageId = new AtomicInteger(1);
    private final AtomicInteger nextCollageItemId = new AtomicInteger(1);
    private NioSocketAcceptor acceptor;
    private KeepAliveFilter heartbeat;
    private final AtomicInteger keepAliveRequests = new AtomicInteger();
    /** user id -> the number of its accepted logins (cmd 1) */
    private final Map<Long, Integer> logins = new ConcurrentHashMap<>();

    public SocketService(StubStore store) {
        this.store = store;
    }

    void start() throws IOException {
        acceptor = new NioSocketAcceptor();
        acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new ProtocolCodec()));
        heartbeat = new KeepAliveFilter(new KeepAliveHandler() {
            @Override
            public Object getRequest(IoSession session) {
                keepAliveRequests.incrementAndGet();
                return super.getRequest(session);
            }
        }, IdleStatus.BOTH_IDLE, KeepAliveRequestTimeoutHandler.CLOSE);
        acceptor.getFilterChain().addLast("heartbeat", heartbeat);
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

    /**
     * After a connection is idle this many seconds the server asks for a keep-alive (cmd 18), and
     * closes it when no answer (cmd 200/18) comes within the timeout; MINA's defaults are 60 and 30.
     */
    public void keepAlive(int intervalSeconds, int timeoutSeconds) {
        heartbeat.setRequestInterval(intervalSeconds);
        heartbeat.setRequestTimeout(timeoutSeconds);
    }

    /** The keep-alive requests the server has sent. */
    public int keepAliveRequests() {
        return keepAliveRequests.get();
    }

    public int logins(long userId) {
        return logins.getOrDefault(userId, 0);
    }

    /** Closes the user's connection from the server's side, as when the network between them breaks. */
    public void drop(long userId) {
        IoSession session = online.get(userId);
        if (session != null) {
            session.closeNow();
        }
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
                if (friend.getValue() == 1 && isOnline(friend.getKey())) {
                    friends.addFriend(friend.getKey());
                }
            }
            session.write(answer(msg, userId).setLoginSuccess(friends).build());
            break;
        case 29:
            // the chat the user has open (to 0: none); the messages held from that friend are handed over
            openChats.put(userId, msg.getTo());
            List<SocketMessage.TalkMessage> held = new ArrayList<>();
            for (BaseSocketProtoBuf queued : store.takeQueued(userId)) {
                if (queued.getCmd() == 35 && queued.getSender() == msg.getTo()) {
                    held.addAll(queued.getTalkMessageList());
                } else {
                    store.queue(userId, queued);
                }
            }
            if (!held.isEmpty()) {
                session.write(answer(msg, userId).addAllTalkMessage(held).build());
            }
            break;
        case 35:
            if (online.containsKey(msg.getTo()) && openChats.getOrDefault(msg.getTo(), 0L) != userId) {
                store.queue(msg.getTo(), msg);
                online.get(msg.getTo()).write(BaseSocketProtoBuf.newBuilder().setCmd(35).setSender(userId)
                        .setTo(msg.getTo()).setGroupId(1).build());
            } else {
                deliver(msg.getTo(), msg);
            }
            break;
        case 30:
            // a control session with the listed users: the opener gets its id (200/30), the others the request
            long controlId = nextControlId.getAndIncrement();
            List<Long> users = new ArrayList<>(msg.getControlMessage().getUList());
            users.add(0, userId);
            controls.put(controlId, users);
            SocketMessage.ControlMessage.Builder control = msg.getControlMessage().toBuilder().setId(controlId);
            session.write(answer(msg, userId).setControlMessage(control).setObjStr(msg.getObjStr()).build());
            for (long to : users.subList(1, users.size())) {
                deliver(to, msg.toBuilder().setTo(to).setControlMessage(control).build());
            }
            break;
        case 31:
        case 32:
        case 38:
            // within a control session: relayed to its other users; 32 leaves it, 38 ends it
            List<Long> members = controls.getOrDefault(msg.getControlMessage().getId(), new ArrayList<Long>());
            for (long to : members) {
                if (to != userId) {
                    deliver(to, msg.toBuilder().setTo(to).build());
                }
            }
            if (msg.getCmd() == 32) {
                members.remove(userId);
            } else if (msg.getCmd() == 38) {
                controls.remove(msg.getControlMessage().getId());
            }
            break;
        case 50:
        case 51:
        case 53:
        case 54:
        case 55:
        case 56:
            collage(session, userId, msg);
            break;
        default:
            if (msg.getTo() > 0) {
                deliver(msg.getTo(), msg);
            }
            break;
        }
    }

    /**
     * Collage tables: cmd 50 opens one (200/50 with its id; each listed user gets the invitation as
     * cmd 50), 53 joins it (200/53 with the whole table; the members get the 53), 51 changes it and is
     * relayed as changed to the other members (65 add: the item gets its id and the top z-order; 66
     * delete; 67 move, 68 rotate, 69 scale, 70 alpha, 72 placement; 81 cloth; 241 top and 31 bottom:
     * every item's z-order), 54 declines or leaves and 55 exits (the members get either), 56 saves it
     * for image/getcollageList.
     * Invitations of one user (cmd 36) go by the relay of messages with a `to`.
     */
    private void collage(IoSession session, long userId, BaseSocketProtoBuf msg) {
        SocketMessage.CollageMessage in = msg.getCollageMessage();
        if (msg.getCmd() == 50) {
            long id = nextCollageId.getAndIncrement();
            collages.put(id, SocketMessage.CollageMessage.newBuilder().setId(id).setOperation(-1).addU(userId));
            session.write(answer(msg, userId).setCollageMessage(collages.get(id).clone()).build());
            for (long to : in.getUList()) {
                deliver(to, msg.toBuilder().setTo(to).setCollageMessage(collages.get(id).clone().clearU()).build());
            }
            return;
        }
        SocketMessage.CollageMessage.Builder table = collages.get(in.getId());
        if (table == null) {
            session.write(answer(msg, userId).setCmd(400).build());
            return;
        }
        SocketMessage.CollageMessage.Builder out = in.toBuilder();
        List<Long> members;
        synchronized (table) {
            List<Long> users = new ArrayList<>(table.getUList());
            users.remove(Long.valueOf(userId));
            members = users;
            if (msg.getCmd() == 53) {
                table.clearU().addAllU(users).addU(userId);
                out = table.clone();
            } else if (msg.getCmd() == 54 || msg.getCmd() == 55) {
                table.clearU().addAllU(users);
            } else if (msg.getCmd() == 56) {
                store.collages.put(table.getId(), table.build());
                store.collageTimes.put(table.getId(), System.currentTimeMillis());
                out = table.clone();
            } else {
                CollageApi.change(table, out, nextCollageItemId);
            }
        }
        session.write(answer(msg, userId).setCollageMessage(out).build());
        if (msg.getCmd() != 56) {
            for (long to : members) {
                deliver(to, msg.toBuilder().setTo(to).setCollageMessage(msg.getCmd() == 51 ? out.build() : in).build());
            }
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
        logins.merge(user.id, 1, Integer::sum);
        openChats.remove(user.id);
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
