// Stand-in, test side: the stub server's friend, profile and message-list endpoints (the backend's API); not the real server.
package com.melnenix.stub;

import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's friend API (search, request, confirm, delete, profile with the
 * favourite images), the group answers of the message center (accept or reject an application or
 * an invitation, remove a member), the paged lists of MessagesActivity2 (praise, comments, bills;
 * {"list": [...]}, newest first) and an image's record. Each change reaches the other user as the
 * server's socket push (SocketCommandHandler's cmds 603, 604, 605, 607, 617, 618, 620, 621).
 */
class ContactsApi {
    private final StubStore store;
    private final SocketService socket;
    private final Gson gson = new Gson();

    ContactsApi(StubStore store, SocketService socket, Map<String, HttpApi.Endpoint> endpoints) {
        this.store = store;
        this.socket = socket;
        endpoints.put("friend/seachFriend", this::searchFriend);
        endpoints.put("friend/addFriend", this::addFriend);
        endpoints.put("friend/confirmFriend", this::confirmFriend);
        endpoints.put("friend/delFriend", this::delFriend);
        endpoints.put("friend/getFriendInfo", this::getFriendInfo);
        endpoints.put("group/delMember", this::delMember);
        endpoints.put("group/agreeOrCancelAddGroup", this::agreeOrCancelAddGroup);
        endpoints.put("square/getReceivePraise", call -> praise(call, false));
        endpoints.put("square/getSendPraise", call -> praise(call, true));
        endpoints.put("comment/getReceiveComments", call -> comments(call, false));
        endpoints.put("comment/getSendComments", call -> comments(call, true));
        endpoints.put("comment/delComment", this::delComment);
        endpoints.put("square/getIncomeList", call -> bills(call, false));
        endpoints.put("square/getExpendList", call -> bills(call, true));
        endpoints.put("image/getImageInfo.do", this::getImageInfo);
    }

    /** friend (account, or a part of the nickname), pageNo, pageSize; result: count, pageNo, userList. */
    private void searchFriend(HttpApi.Call call) throws IOException {
        StubStore.User me = call.loggedInUser();
        if (me == null) {
            call.status(401);
            return;
        }
        String query = call.param("friend");
        if (query == null) {
            call.json(222005, "Enter an account or a nickname", null);
            return;
        }
        List<StubStore.User> found = new ArrayList<>();
        for (StubStore.User u : store.allUsers()) {
            if (u.id != me.id && (query.equals(u.loginName) || query.equals(u.mobilePhone) || query.equals(u.email)
                    || u.nickName != null && u.nickName.toLowerCase().contains(query.toLowerCase()))) {
                found.add(u);
            }
        }
        Map<Long, Integer> friends = store.friendsOf(me.id);
        JsonArray list = new JsonArray();
        for (StubStore.User u : page(found, call)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", u.id);
            o.addProperty("nickName", u.nickName);
            o.addProperty("sex", u.sex);
            o.addProperty("address", u.address);
            o.addProperty("headPic", u.headPic);
            o.addProperty("isFriend", Integer.valueOf(1).equals(friends.get(u.id)));
            list.add(o);
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", found.size());
        result.addProperty("pageNo", Integer.parseInt(call.param("pageNo")));
        result.add("userList", list);
        call.json(220000, "ok", result);
    }

    /** friendId: a friend request; the other user holds it (status 0) and gets cmd 603 with the asker's account. */
    private void addFriend(HttpApi.Call call) throws IOException {
        StubStore.User me = call.loggedInUser();
        StubStore.User other = other(call, me, false);
        if (other == null) {
            return;
        }
        if (Integer.valueOf(1).equals(store.friendsOf(me.id).get(other.id))) {
            call.json(222006, "You are friends already", null);
            return;
        }
        store.setFriend(other.id, me.id, 0);
        push(603, me, other.id, account(me));
        call.json(220000, "ok", null);
    }

    /** friendId: accepts that user's request; both are friends (status 1), the asker gets cmd 604. */
    private void confirmFriend(HttpApi.Call call) throws IOException {
        StubStore.User me = call.loggedInUser();
        StubStore.User other = other(call, me, false);
        if (other == null) {
            return;
        }
        if (!store.friendsOf(me.id).containsKey(other.id)) {
            call.json(222006, "No request from this user", null);
            return;
        }
        store.setFriend(me.id, other.id, 1);
        store.setFriend(other.id, me.id, 1);
        push(604, me, other.id, null);
        call.json(220000, "ok", null);
    }

    /** friendId: ends the friendship, or turns down the request; the other user gets cmd 605. */
    private void delFriend(HttpApi.Call call) throws IOException {
        StubStore.User me = call.loggedInUser();
        StubStore.User other = other(call, me, false);
        if (other == null) {
            return;
        }
        if (!store.friendsOf(me.id).containsKey(other.id) && !store.friendsOf(other.id).containsKey(me.id)) {
            call.json(222006, "Not a friend", null);
            return;
        }
        store.removeFriend(me.id, other.id);
        store.removeFriend(other.id, me.id);
        push(605, me, other.id, null);
        call.json(220000, "ok", null);
    }

    /** friendId; result: entity.FriendData, the user's profile and favourite image ids (showCase). */
    private void getFriendInfo(HttpApi.Call call) throws IOException {
        StubStore.User me = call.loggedInUser();
        StubStore.User u = other(call, me, true);
        if (u == null) {
            return;
        }
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        o.remove("pwd");
        o.add("showCase", gson.toJsonTree(new ArrayList<>(store.showCase(u.id))));
        call.json(220000, "ok", o);
    }

    /** groupId, memberId: the creator removes a member; the members and the removed one get cmd 620. */
    private void delMember(HttpApi.Call call) throws IOException {
        StubStore.User me = call.loggedInUser();
        StubStore.Group group = group(call, me);
        if (group == null) {
            return;
        }
        long memberId = call.param("memberId") == null ? 0 : Long.parseLong(call.param("memberId"));
        if (group.creator != me.id || memberId == me.id || !group.members.containsKey(memberId)) {
            call.json(222006, group.creator != me.id ? "Only the creator can do this" : "Not a member", null);
            return;
        }
        List<Long> told;
        synchronized (store) {
            told = new ArrayList<>(group.members.keySet());
            group.members.remove(memberId);
            group.messages.add(GroupsApi.message(store, 610, 10, group, store.user(memberId)));
        }
        for (long to : told) {
            if (to != me.id) {
                socket.deliver(to, groupPush(620, me, to, group).setImageId(memberId).build());
            }
        }
        call.json(220000, "ok", null);
    }

    /**
     * groupId, userId, type, status: type 1 the creator answers userId's application (accepted:
     * cmd 607 to the members, userId in imageId; turned down: cmd 621 to userId); type 0 the user
     * answers an invitation (accepted: cmd 618 to the creator; turned down: cmd 617). status 1
     * accepts. 221000: the group is gone.
     */
    private void agreeOrCancelAddGroup(HttpApi.Call call) throws IOException {
        StubStore.User me = call.loggedInUser();
        if (me == null) {
            call.status(401);
            return;
        }
        StubStore.Group group = call.param("groupId") == null ? null : store.group(Long.parseLong(call.param("groupId")));
        if (group == null) {
            call.json(221000, "The group was dissolved", null);
            return;
        }
        boolean application = "1".equals(call.param("type"));
        boolean accepted = "1".equals(call.param("status"));
        StubStore.User user = call.param("userId") == null ? null : store.user(Long.parseLong(call.param("userId")));
        if (user == null || (application ? group.creator != me.id : user.id != me.id)) {
            call.json(222006, "Not yours to answer", null);
            return;
        }
        StubStore.GroupMessage pending = null;
        List<Long> members;
        synchronized (store) {
            for (StubStore.GroupMessage m : group.messages) {
                if (m.memberId == user.id && m.status == (application ? 1 : 2)) {
                    pending = m;
                }
            }
            if (pending != null) {
                pending.status = accepted ? (application ? 4 : 9) : (application ? 3 : 5);
                if (accepted) {
                    group.members.put(user.id, 0);
                }
            }
            members = new ArrayList<>(group.members.keySet());
        }
        if (pending == null) {
            call.json(222006, "No such request", null);
            return;
        }
        if (application && accepted) {
            for (long to : members) {
                if (to != me.id) {
                    socket.deliver(to, groupPush(607, me, to, group).setImageId(user.id).build());
                }
            }
        } else {
            long to = application ? user.id : group.creator;
            socket.deliver(to, groupPush(application ? 621 : accepted ? 618 : 617, me, to, group).build());
        }
        call.json(220000, "ok", null);
    }

    /** pageNo, pageSize: the praise of the user's images (received) or by the user (sent). */
    private void praise(HttpApi.Call call, boolean sent) throws IOException {
        StubStore.User me = call.loggedInUser();
        if (me == null) {
            call.status(401);
            return;
        }
        List<StubStore.Praise> list = new ArrayList<>();
        for (StubStore.Praise p : store.praises()) {
            if ((sent ? p.sender : p.receiver) == me.id) {
                list.add(p);
            }
        }
        list(call, list);
    }

    /** pageNo, pageSize: comments on the user's images by others (received), or the user's own (sent). */
    private void comments(HttpApi.Call call, boolean sent) throws IOException {
        StubStore.User me = call.loggedInUser();
        if (me == null) {
            call.status(401);
            return;
        }
        List<StubStore.Comment> list = new ArrayList<>();
        synchronized (store) {
            for (StubStore.Image image : store.allImages()) {
                for (StubStore.Comment c : image.comments) {
                    if (sent ? c.userId == me.id : image.owner == me.id && c.userId != me.id) {
                        list.add(c);
                    }
                }
            }
        }
        list.sort((a, b) -> Long.compare(a.creatTime, b.creatTime));
        list(call, list);
    }

    /** id: deletes a comment the user wrote or one on the user's image. */
    private void delComment(HttpApi.Call call) throws IOException {
        StubStore.User me = call.loggedInUser();
        if (me == null) {
            call.status(401);
            return;
        }
        String id = call.param("id");
        synchronized (store) {
            for (StubStore.Image image : store.allImages()) {
                for (StubStore.Comment c : image.comments) {
                    if (id != null && c.id == Long.parseLong(id) && (c.userId == me.id || image.owner == me.id)) {
                        image.comments.remove(c);
                        call.json(220000, "ok", null);
                        return;
                    }
                }
            }
        }
        call.json(222006, "No such comment", null);
    }

    /** pageNo, pageSize: the payments to the user (income) or by the user (expense). */
    private void bills(HttpApi.Call call, boolean expense) throws IOException {
        StubStore.User me = call.loggedInUser();
        if (me == null) {
            call.status(401);
            return;
        }
        List<StubStore.Bill> list = new ArrayList<>();
        for (StubStore.Bill b : store.bills()) {
            if ((expense ? b.payer : b.payee) == me.id) {
                list.add(b);
            }
        }
        list(call, list);
    }

    /**
     * imageId; result: entity.ImageInfoExt's JSON (with the picture's width, height and size), as a group image (pk type 1, subjectId the
     * group) when it is shared in a group of the user, else as its owner's image (type 0). The
     * pushes of new images (cmds 601, 609) make the app ask for it.
     */
    private void getImageInfo(HttpApi.Call call) throws IOException {
        StubStore.User me = call.loggedInUser();
        if (me == null) {
            call.status(401);
            return;
        }
        StubStore.Image image = call.param("imageId") == null ? null : store.image(Long.parseLong(call.param("imageId")));
        if (image == null) {
            call.json(221010, "No such image", null);
            return;
        }
        StubStore.Group shared = null;
        for (StubStore.Group g : store.groupsOf(me.id)) {
            if (g.images.contains(image.id)) {
                shared = g;
            }
        }
        call.json(220000, "ok", GroupsApi.imageJson(store, image, shared == null ? 0 : shared.id));
    }

    /** The page of a list kept oldest first, newest first, as {"list": [...]}. */
    private void list(HttpApi.Call call, List<?> oldestFirst) throws IOException {
        List<Object> newestFirst = new ArrayList<>(oldestFirst);
        Collections.reverse(newestFirst);
        JsonObject result = new JsonObject();
        result.add("list", gson.toJsonTree(page(newestFirst, call)));
        call.json(220000, "ok", result);
    }

    private static <T> List<T> page(List<T> all, HttpApi.Call call) {
        int size = call.param("pageSize") == null ? all.size() : Integer.parseInt(call.param("pageSize"));
        int from = call.param("pageNo") == null ? 0 : (Integer.parseInt(call.param("pageNo")) - 1) * size;
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    /** The user of the friendId parameter (the caller only with self), after a check of the caller's login; null once answered. */
    private StubStore.User other(HttpApi.Call call, StubStore.User me, boolean self) throws IOException {
        if (me == null) {
            call.status(401);
            return null;
        }
        StubStore.User u = call.param("friendId") == null ? null : store.user(Long.parseLong(call.param("friendId")));
        if (u == null || u.id == me.id && !self) {
            call.json(221010, "No such user", null);
            return null;
        }
        return u;
    }

    private StubStore.Group group(HttpApi.Call call, StubStore.User me) throws IOException {
        if (me == null) {
            call.status(401);
            return null;
        }
        StubStore.Group group = call.param("groupId") == null ? null : store.group(Long.parseLong(call.param("groupId")));
        if (group == null) {
            call.json(221000, "The group was dissolved", null);
        }
        return group;
    }

    /** The account a request shows: phone, e-mail or login name. */
    private static String account(StubStore.User u) {
        return u.mobilePhone != null ? u.mobilePhone : u.email != null ? u.email : u.loginName;
    }

    private void push(int cmd, StubStore.User sender, long to, String objStr) {
        BaseSocketProtoBuf.Builder msg = BaseSocketProtoBuf.newBuilder().setCmd(cmd).setSender(sender.id).setTo(to);
        if (objStr != null) {
            msg.setObjStr(objStr);
        }
        socket.deliver(to, msg.build());
    }

    private static BaseSocketProtoBuf.Builder groupPush(int cmd, StubStore.User sender, long to, StubStore.Group group) {
        return GroupsApi.command(cmd, sender.id, to, group, sender.nickName);
    }
}
