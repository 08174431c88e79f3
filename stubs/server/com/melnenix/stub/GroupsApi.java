// Stand-in, test side: the backend's group ("circle") and image-comment endpoints; not the real server.
package com.melnenix.stub;

import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the backend's group API: search, apply to join, create, change, dissolve, leave,
 * invite, head picture, shared images, members and the comments on an image, answered from the
 * StubStore in the forms the app reads (entity.GroupInfo, GroupPepoleInfo, ImageInfoExt's JSON
 * with its "pk", SquareComment / GroupImageCommentInfo). Members are told of changes on the
 * socket with the group commands SocketCommandHandler handles (606 apply, 608 dissolved, 613 a
 * member left, 609 new pictures, 616 invited, 619 new head picture), held in the store for users
 * who are offline.
 */
class GroupsApi {
    private final StubStore store;
    private final SocketService socket;
    private final Gson gson = new Gson();

    GroupsApi(StubStore store, SocketService socket, Map<String, HttpApi.Endpoint> endpoints) {
        this.store = store;
        this.socket = socket;
        endpoints.put("group/searchGroup", this::searchGroup);
        endpoints.put("group/addGroup", this::addGroup);
        endpoints.put("group/creatGroup", this::createGroup);
        endpoints.put("group/changeHeadPic", this::changeHeadPic);
        endpoints.put("group/getGroupInfo", this::getGroupInfo);
        endpoints.put("group/changeGroup", this::changeGroup);
        endpoints.put("group/deleteGroup", this::deleteGroup);
        endpoints.put("group/abortGroup", this::abortGroup);
        endpoints.put("group/massAddGroup", this::massAddGroup);
        endpoints.put("group/getGroupMemberList", this::getGroupMemberList);
        endpoints.put("group/getGroupImgList", this::getGroupImgList);
        endpoints.put("group/shareImages", this::shareImages);
        endpoints.put("group/shareImage", this::shareImage);
        endpoints.put("group/deleteSharedImage", this::deleteSharedImage);
        endpoints.put("comment/getComments", this::getComments);
        endpoints.put("comment/addComment", this::addComment);
    }

    /** groupName (part of the name), pageSize, pageNo; result: count, pageNo and the page's groupList. */
    private void searchGroup(HttpApi.Call call) throws IOException {
        if (call.loggedInUser() == null) {
            call.status(401);
            return;
        }
        String name = call.param("groupName");
        if (name == null) {
            call.json(222005, "Enter a group name", null);
            return;
        }
        int pageSize = Integer.parseInt(call.param("pageSize"));
        int pageNo = Integer.parseInt(call.param("pageNo"));
        List<StubStore.Group> found = new ArrayList<>();
        for (StubStore.Group g : store.allGroups()) {
            if (g.name.toLowerCase().contains(name.toLowerCase())) {
                found.add(g);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
            list.add(groupJson(found.get(i)));
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", found.size());
        result.addProperty("pageNo", pageNo);
        result.add("groupList", list);
        call.json(220000, "ok", result);
    }

    /** groupId: the user applies to join; the creator gets the request (cmd 606 and a group message). */
    private void addGroup(HttpApi.Call call) throws IOException {
        StubStore.User user = call.loggedInUser();
        StubStore.Group group = group(call, user);
        if (group == null) {
            return;
        }
        if (group.members.containsKey(user.id)) {
            call.json(222006, "You are already a member of this group", null);
            return;
        }
        synchronized (store) {
            group.messages.add(message(store, 601, 1, group, user));
        }
        notify(606, user.id, group.creator, group, user.nickName);
        call.json(220000, "ok", null);
    }

    /** groupName, introduction; result: the new group of the user. 221004: the name is taken. */
    private void createGroup(HttpApi.Call call) throws IOException {
        StubStore.User user = call.loggedInUser();
        if (user == null) {
            call.status(401);
            return;
        }
        String name = call.param("groupName");
        if (name == null) {
            call.json(222005, "Enter a group name", null);
            return;
        }
        for (StubStore.Group g : store.allGroups()) {
            if (g.name.equals(name)) {
                call.json(221004, "This group name is already used", null);
                return;
            }
        }
        String introduction = call.params.containsKey("introduction") ? call.params.get("introduction").get(0) : null;
        call.json(220000, "ok", groupJson(store.addGroup(name, introduction, user.id)));
    }

    /** multipart groupId + file headPic, by the creator; result: the id of the new picture. */
    private void changeHeadPic(HttpApi.Call call) throws IOException {
        StubStore.User user = call.loggedInUser();
        StubStore.Group group = group(call, user);
        if (group == null) {
            return;
        }
        byte[] pic = call.files.get("headPic");
        if (group.creator != user.id || pic == null) {
            call.json(222006, group.creator != user.id ? "Only the creator can change the picture" : "No picture", null);
            return;
        }
        group.avatar = store.addImage(user.id, pic, "headPic").id;
        for (long member : group.members.keySet()) {
            if (member != user.id) {
                socket.deliver(member, BaseSocketProtoBuf.newBuilder().setCmd(619).setSender(user.id).setTo(member)
                        .setGroupId(group.id).setImageId(group.avatar).build());
            }
        }
        call.json(220000, "ok", new com.google.gson.JsonPrimitive(group.avatar));
    }

    /** groupId; result: the group (entity.GroupInfo). */
    private void getGroupInfo(HttpApi.Call call) throws IOException {
        StubStore.Group group = group(call, call.loggedInUser());
        if (group != null) {
            call.json(220000, "ok", groupJson(group));
        }
    }

    /** groupId, groupName, introduction, by the creator. */
    private void changeGroup(HttpApi.Call call) throws IOException {
        StubStore.User user = call.loggedInUser();
        StubStore.Group group = creatorsGroup(call, user);
        if (group == null) {
            return;
        }
        if (call.param("groupName") != null) {
            group.name = call.param("groupName");
        }
        group.introduction = call.params.containsKey("introduction") ? call.params.get("introduction").get(0) : group.introduction;
        call.json(220000, "ok", null);
    }

    /** groupId, by the creator: the group ends; the other members get cmd 608. */
    private void deleteGroup(HttpApi.Call call) throws IOException {
        StubStore.User user = call.loggedInUser();
        StubStore.Group group = creatorsGroup(call, user);
        if (group == null) {
            return;
        }
        store.removeGroup(group.id);
        for (long member : group.members.keySet()) {
            if (member != user.id) {
                notify(608, user.id, member, group, user.nickName);
            }
        }
        call.json(220000, "ok", null);
    }

    /** groupId: a member who is not the creator leaves; the others get cmd 613. */
    private void abortGroup(HttpApi.Call call) throws IOException {
        StubStore.User user = call.loggedInUser();
        StubStore.Group group = group(call, user);
        if (group == null) {
            return;
        }
        if (!group.members.containsKey(user.id) || group.creator == user.id) {
            call.json(222006, group.creator == user.id ? "The creator cannot leave; dissolve the group" : "Not a member", null);
            return;
        }
        synchronized (store) {
            group.members.remove(user.id);
            group.messages.add(message(store, 608, 8, group, user));
        }
        for (long member : group.members.keySet()) {
            notify(613, user.id, member, group, user.nickName);
        }
        call.json(220000, "ok", null);
    }

    /** groupId, inviteeIds[]: a member invites users; each gets cmd 616. */
    private void massAddGroup(HttpApi.Call call) throws IOException {
        StubStore.User user = call.loggedInUser();
        StubStore.Group group = group(call, user);
        if (group == null) {
            return;
        }
        if (!group.members.containsKey(user.id) || call.params("inviteeIds[]").isEmpty()) {
            call.json(222006, group.members.containsKey(user.id) ? "Nobody to invite" : "Not a member", null);
            return;
        }
        for (String id : call.params("inviteeIds[]")) {
            StubStore.User invitee = store.user(Long.parseLong(id));
            if (invitee != null && !group.members.containsKey(invitee.id)) {
                synchronized (store) {
                    group.messages.add(message(store, 605, 2, group, invitee));
                }
                notify(616, user.id, invitee.id, group, user.nickName);
            }
        }
        call.json(220000, "ok", null);
    }

    /** groupId; result: the members (entity.GroupPepoleInfo). */
    private void getGroupMemberList(HttpApi.Call call) throws IOException {
        StubStore.Group group = group(call, call.loggedInUser());
        if (group == null) {
            return;
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Integer> member : new ArrayList<>(group.members.entrySet())) {
            StubStore.User u = store.user(member.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("id", u.id);
            o.addProperty("level", member.getValue());
            o.addProperty("gId", group.id);
            o.addProperty("nickName", u.nickName);
            o.addProperty("headPic", u.headPic);
            list.add(o);
        }
        call.json(220000, "ok", list);
    }

    /** groupId, lastRequestTime: the images shared into the group since then. */
    private void getGroupImgList(HttpApi.Call call) throws IOException {
        StubStore.Group group = group(call, call.loggedInUser());
        if (group == null) {
            return;
        }
        long since = call.param("lastRequestTime") == null ? 0 : Long.parseLong(call.param("lastRequestTime"));
        JsonArray list = new JsonArray();
        for (long id : new ArrayList<>(group.images)) {
            StubStore.Image image = store.image(id);
            if (image.time >= since) {
                list.add(imageJson(store, image, group.id));
            }
        }
        call.json(220000, "ok", list);
    }

    /** groupId, imageId[]: the member shares own images; result: them as group images. */
    private void shareImages(HttpApi.Call call) throws IOException {
        JsonArray shared = share(call, call.params("imageId[]"));
        if (shared != null) {
            call.json(220000, "ok", shared);
        }
    }

    /** groupId, imageId, isPrimaryAudio: the member shares one own image; result: it as a group image. */
    private void shareImage(HttpApi.Call call) throws IOException {
        List<String> ids = new ArrayList<>();
        if (call.param("imageId") != null) {
            ids.add(call.param("imageId"));
        }
        JsonArray shared = share(call, ids);
        if (shared != null) {
            call.json(220000, "ok", shared.get(0));
        }
    }

    private JsonArray share(HttpApi.Call call, List<String> ids) throws IOException {
        StubStore.User user = call.loggedInUser();
        StubStore.Group group = group(call, user);
        if (group == null) {
            return null;
        }
        if (!group.members.containsKey(user.id) || ids.isEmpty()) {
            call.json(222006, group.members.containsKey(user.id) ? "No image" : "Not a member", null);
            return null;
        }
        JsonArray shared = new JsonArray();
        BaseSocketProtoBuf.Builder push = command(609, user.id, 0, group, user.nickName);
        for (String id : ids) {
            StubStore.Image image = store.image(Long.parseLong(id));
            if (image == null || image.owner != user.id) {
                call.json(222006, "Not your image", null);
                return null;
            }
            synchronized (store) {
                if (!group.images.contains(image.id)) {
                    group.images.add(image.id);
                }
            }
            shared.add(imageJson(store, image, group.id));
            push.addImageIds(image.id);
        }
        // the other members' apps load the new pictures (SocketCommandHandler's cmd 609)
        for (long member : new ArrayList<>(group.members.keySet())) {
            if (member != user.id) {
                socket.deliver(member, push.setTo(member).build());
            }
        }
        return shared;
    }

    /** imageId, groupId: the sharer or the creator takes an image out of the group. */
    private void deleteSharedImage(HttpApi.Call call) throws IOException {
        StubStore.User user = call.loggedInUser();
        StubStore.Group group = group(call, user);
        if (group == null) {
            return;
        }
        StubStore.Image image = call.param("imageId") == null ? null : store.image(Long.parseLong(call.param("imageId")));
        if (image == null || !group.images.contains(image.id) || (image.owner != user.id && group.creator != user.id)) {
            call.json(222006, "Not an image you can take out", null);
            return;
        }
        synchronized (store) {
            group.images.remove(image.id);
        }
        call.json(220000, "ok", null);
    }

    /** id (image), groupId, and pageNo + pageSize or lastRequestTime; result: count and the list. */
    private void getComments(HttpApi.Call call) throws IOException {
        StubStore.Image image = commentedImage(call);
        if (image == null) {
            return;
        }
        long groupId = Long.parseLong(call.param("groupId"));
        List<StubStore.Comment> all = new ArrayList<>();
        synchronized (store) {
            for (StubStore.Comment c : image.comments) {
                if (c.groupId == groupId) {
                    all.add(c);
                }
            }
        }
        List<StubStore.Comment> page = all;
        if (call.param("pageSize") != null) {
            int size = Integer.parseInt(call.param("pageSize"));
            int no = Integer.parseInt(call.param("pageNo"));
            page = all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size));
        } else if (call.param("lastRequestTime") != null) {
            page = new ArrayList<>();
            for (StubStore.Comment c : all) {
                if (c.updateTime > Long.parseLong(call.param("lastRequestTime"))) {
                    page.add(c);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", all.size());
        result.add("list", gson.toJsonTree(page));
        call.json(220000, "ok", result);
    }

    /** id (image), groupId, content, parentId; result: the comment (GroupImageCommentInfo). */
    private void addComment(HttpApi.Call call) throws IOException {
        StubStore.Image image = commentedImage(call);
        if (image == null) {
            return;
        }
        String content = call.param("content");
        if (content == null) {
            call.json(222005, "Enter a comment", null);
            return;
        }
        long parent = call.param("parentId") == null ? 0 : Long.parseLong(call.param("parentId"));
        StubStore.Comment c = store.addComment(image.id, Long.parseLong(call.param("groupId")), call.loggedInUser(), content, parent);
        JsonObject o = gson.toJsonTree(c).getAsJsonObject();
        o.addProperty("headPic", c.headpic);
        call.json(220000, "ok", o);
    }

    /** The image of a comment call (id), for a logged-in user; in a group (groupId > 0) the user must be a member. */
    private StubStore.Image commentedImage(HttpApi.Call call) throws IOException {
        StubStore.User user = call.loggedInUser();
        if (user == null) {
            call.status(401);
            return null;
        }
        StubStore.Image image = call.param("id") == null ? null : store.image(Long.parseLong(call.param("id")));
        if (image == null || call.param("groupId") == null) {
            call.json(221010, "No such image", null);
            return null;
        }
        StubStore.Group group = store.group(Long.parseLong(call.param("groupId")));
        if (group != null && (!group.members.containsKey(user.id) || !group.images.contains(image.id))) {
            call.json(222006, "Not an image of your group", null);
            return null;
        }
        return image;
    }

    /** The group of the call's groupId for a logged-in user, or null once the answer is sent. */
    private StubStore.Group group(HttpApi.Call call, StubStore.User user) throws IOException {
        if (user == null) {
            call.status(401);
            return null;
        }
        StubStore.Group group = call.param("groupId") == null ? null : store.group(Long.parseLong(call.param("groupId")));
        if (group == null) {
            call.json(221010, "No such group", null);
        }
        return group;
    }

    private StubStore.Group creatorsGroup(HttpApi.Call call, StubStore.User user) throws IOException {
        StubStore.Group group = group(call, user);
        if (group != null && group.creator != user.id) {
            call.json(222006, "Only the creator can do this", null);
            return null;
        }
        return group;
    }

    private void notify(int cmd, long sender, long to, StubStore.Group group, String senderName) {
        socket.deliver(to, command(cmd, sender, to, group, senderName).build());
    }

    /** A group command to one user: sender, group and the "user","group" names SocketCommandHandler parses. */
    static BaseSocketProtoBuf.Builder command(int cmd, long sender, long to, StubStore.Group group, String senderName) {
        return BaseSocketProtoBuf.newBuilder().setCmd(cmd).setSender(sender).setTo(to).setGroupId(group.id)
                .setObjStr("\"" + senderName + "\",\"" + group.name + "\"");
    }

    /** A notice of the group's message center about a member (entity fields as the app reads them). */
    static StubStore.GroupMessage message(StubStore store, int type, int status, StubStore.Group group, StubStore.User member) {
        StubStore.GroupMessage m = new StubStore.GroupMessage();
        m.type = type;
        m.status = status;
        m.createTime = System.currentTimeMillis();
        m.memberId = member.id;
        m.memberName = member.nickName;
        m.groupid = group.id;
        m.groupName = group.name;
        m.grouperId = group.creator;
        m.grouperName = store.user(group.creator).nickName;
        return m;
    }

    private JsonObject groupJson(StubStore.Group g) {
        StubStore.User creator = store.user(g.creator);
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("name", g.name);
        o.addProperty("creatTime", g.time);
        o.addProperty("creater", g.creator);
        o.addProperty("headPic", g.avatar);
        o.addProperty("createrName", creator.nickName);
        o.addProperty("createrAvatar", creator.headPic);
        o.addProperty("introduction", g.introduction);
        o.addProperty("imageCount", g.images.size());
        o.addProperty("memberCount", g.members.size());
        return o;
    }

    /**
     * An image as entity.ImageInfoExt reads it, with its voice note and its file's size and dimensions:
     * a picture of the group (pk type 1, subjectId the group), or with groupId 0 its owner's (type 0).
     * The image JSON of the groups', contacts' and square's answers.
     */
    static JsonObject imageJson(StubStore store, StubStore.Image image, long groupId) throws IOException {
        JsonObject pk = new JsonObject();
        pk.addProperty("subjectId", groupId > 0 ? groupId : image.owner);
        pk.addProperty("type", groupId > 0 ? 1 : 0);
        pk.addProperty("md5", image.md5);
        JsonObject o = new JsonObject();
        o.add("pk", pk);
        o.addProperty("id", image.id);
        o.addProperty("audioId", image.audioId());
        o.addProperty("rating", image.rating);
        o.addProperty("status", store.hasImap(image.id, groupId) ? 1 : 0);
        o.addProperty("owner", image.owner);
        o.addProperty("creatTime", image.time);
        o.addProperty("updateTime", image.time);
        o.addProperty("description", image.description == null ? "" : image.description);
        o.addProperty("commentNum", image.comments.size());
        StubStore.SquareImage sale = SquareApi.onSale(store, image.id);
        o.addProperty("isOnsale", sale == null ? 0 : 1);
        o.addProperty("price", sale == null ? 0 : sale.price);
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(image.data));
        o.addProperty("width", picture == null ? 0 : picture.getWidth());
        o.addProperty("height", picture == null ? 0 : picture.getHeight());
        o.addProperty("size", image.data.length);
        return o;
    }
}
