// Stand-in, test side: the backend's square endpoints (posts, praise, comments, details); not the real server.
package com.melnenix.stub;

import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's square: the calls of data2.SquareWebApi and the Retrofit WebService
 * (square/praise, square/cancelPraise, square/getImageInfo, square/deleteSqureImg,
 * square/shareImgToSquare) and the comments on a post (comment/getComments and
 * comment/addComment with groupId 0, the form SquareWebApi sends; other groups go on to the group
 * comments). A post's id is the square id, its imageId the stored image. Praise and comments are
 * kept in the StubStore with the post's squareId, so the message center lists them too; the
 * post's owner is told of a new praise (cmd 622) or comment (cmd 611, group 0) over the socket.
 * With a groupId (not 0), square/praise, square/cancelPraise, square/getImageInfo and
 * alipay/buildOrder take the id as a picture of that group of the user's, seen as a post of id 0
 * in it: its praise is kept with the group, and it sells by its owner's post of it on sale.
 */
class SquareApi {
    private final StubStore store;
    private final SocketService socket;
    private final Gson gson = new Gson();

    SquareApi(StubStore store, SocketService socket, Map<String, HttpApi.Endpoint> endpoints) {
        this.store = store;
        this.socket = socket;
        endpoints.put("square/praise", call -> praise(call, true));
        endpoints.put("square/cancelPraise", call -> praise(call, false));
        endpoints.put("square/getImageInfo", this::getImageInfo);
        endpoints.put("square/deleteSqureImg", this::deleteImage);
        endpoints.put("square/shareImgToSquare", this::share);
        endpoints.put("alipay/buildOrder.do", this::buildOrder);
        // groupId 0 names a square post; the comments of group images stay with the groups' endpoints
        HttpApi.Endpoint groupComments = endpoints.get("comment/getComments");
        HttpApi.Endpoint addGroupComment = endpoints.get("comment/addComment");
        endpoints.put("comment/getComments", call -> {
            if ("0".equals(call.param("groupId"))) {
                getComments(call);
            } else {
                groupComments.handle(call);
            }
        });
        endpoints.put("comment/addComment", call -> {
            if ("0".equals(call.param("groupId"))) {
                addComment(call);
            } else {
                addGroupComment.handle(call);
            }
        });
    }

    /** A post as entity.SquareImage reads it, as the user sees it (praised or not), with its image's voice note. */
    static JsonObject postJson(StubStore store, StubStore.SquareImage post, StubStore.User user) {
        JsonObject o = new Gson().toJsonTree(post).getAsJsonObject();
        o.addProperty("supplier", post.owner);
        o.addProperty("audioid", store.image(post.imageId).audioId());
        o.addProperty("isPraise", praiseOf(store, post, user) != null);
        o.addProperty("praiseNum", praisers(store, post));
        o.addProperty("commentNum", comments(store, post).size());
        return o;
    }

    /** The user's praise of the post, or null. */
    private static StubStore.Praise praiseOf(StubStore store, StubStore.SquareImage post, StubStore.User user) {
        for (StubStore.Praise p : store.praises()) {
            if (of(p, post) && p.sender == user.id) {
                return p;
            }
        }
        return null;
    }

    private static int praisers(StubStore store, StubStore.SquareImage post) {
        int n = 0;
        for (StubStore.Praise p : store.praises()) {
            n += of(p, post) ? 1 : 0;
        }
        return n;
    }

    /** Whether the praise is of the post (a group's picture: of the picture in that group). */
    private static boolean of(StubStore.Praise p, StubStore.SquareImage post) {
        return p.squareId == post.id && p.groupId == post.groupid && p.imageId == post.imageId;
    }

    /** The comments on the post, oldest first. */
    private static List<StubStore.Comment> comments(StubStore store, StubStore.SquareImage post) {
        List<StubStore.Comment> list = new ArrayList<>();
        synchronized (store) {
            for (StubStore.Comment c : store.image(post.imageId).comments) {
                if (c.squareId == post.id && c.groupId == post.groupid) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    /**
     * The post of the call's id for a logged-in user, or null once the answer is sent. With a
     * groupId (not 0) the id is a picture of that group of the user's: the post is then the picture
     * as seen there (id 0, the group's id, the picture's owner, text, level and time).
     */
    private StubStore.SquareImage post(HttpApi.Call call, String key) throws IOException {
        StubStore.User user = call.loggedInUser();
        if (user == null) {
            call.status(401);
            return null;
        }
        String id = call.param(key);
        boolean inGroup = call.param("groupId") != null && !"0".equals(call.param("groupId"));
        StubStore.SquareImage post = id == null ? null : inGroup ? groupPicture(call, user, Long.parseLong(id))
                : store.squareImage(Long.parseLong(id));
        if (post == null) {
            call.json(221010, inGroup ? "No such picture in your group" : "No such picture in the square", null);
        }
        return post;
    }

    /** The picture of the user's group (groupId) as seen there, or null when the user or the picture is not in it. */
    private StubStore.SquareImage groupPicture(HttpApi.Call call, StubStore.User user, long imageId) {
        StubStore.Group group = store.group(Long.parseLong(call.param("groupId")));
        StubStore.Image image = store.image(imageId);
        if (group == null || image == null || !group.members.containsKey(user.id) || !group.images.contains(imageId)) {
            return null;
        }
        StubStore.SquareImage post = new StubStore.SquareImage();
        post.groupid = group.id;
        post.imageId = imageId;
        post.owner = image.owner;
        post.description = image.description;
        post.rating = image.rating;
        post.creatTime = image.time;
        return post;
    }

    /** The post that sells the picture: the square's post itself, or a group picture's owner's post of it on sale (or null). */
    private StubStore.SquareImage sale(StubStore.SquareImage post) {
        return post.groupid == 0 ? post : onSale(store, post.imageId);
    }

    /** id: the user praises the post (once), or takes the praise back. */
    private void praise(HttpApi.Call call, boolean on) throws IOException {
        StubStore.SquareImage post = post(call, "id");
        if (post == null) {
            return;
        }
        StubStore.User user = call.loggedInUser();
        StubStore.Praise praise = praiseOf(store, post, user);
        if (on && praise != null) {
            call.json(222006, "You have praised this picture already", null);
            return;
        }
        if (!on && praise == null) {
            call.json(222006, "You have not praised this picture", null);
            return;
        }
        if (on) {
            store.addPraise(user, store.image(post.imageId), post.groupid).squareId = post.id;
            tellOwner(622, user, post);
        } else {
            store.removePraise(praise);
        }
        call.json(220000, "ok", null);
    }

    /**
     * id (the post, or with groupId a picture of the group): result entity.SquareImageInfo on the
     * image's JSON (its voice note, the file's size and dimensions), with the praise and comments
     * where it is seen and the sale of the post that sells it (none when there is none).
     */
    private void getImageInfo(HttpApi.Call call) throws IOException {
        StubStore.SquareImage post = post(call, "id");
        if (post == null) {
            return;
        }
        StubStore.User user = call.loggedInUser();
        StubStore.User owner = store.user(post.owner);
        StubStore.SquareImage sale = sale(post);
        JsonObject o = GroupsApi.imageJson(store, store.image(post.imageId), post.groupid);
        o.addProperty("id", Long.parseLong(call.param("id")));
        o.addProperty("imageId", post.imageId);
        o.addProperty("groupid", post.groupid);
        o.add("audioid", o.get("audioId"));
        o.addProperty("isOnsale", sale == null ? 0 : sale.isOnsale);
        o.addProperty("price", sale == null ? 0 : sale.price);
        o.addProperty("isBuy", sale != null && bought(sale, user) ? 1 : 0);
        int sold = 0;
        for (StubStore.Order order : store.orders()) {
            sold += sale != null && order.squareId == sale.id && order.status == 1 ? 1 : 0;
        }
        o.addProperty("saleNum", sold);
        o.addProperty("creatTime", post.creatTime);
        o.addProperty("updateTime", post.creatTime);
        o.addProperty("description", post.description);
        o.addProperty("rating", post.rating);
        o.addProperty("praiseNum", praisers(store, post));
        o.addProperty("praise", praiseOf(store, post, user) != null);
        o.addProperty("supplier", post.owner);
        o.addProperty("owner", post.owner);
        o.addProperty("supplierName", owner.nickName);
        o.addProperty("supplierHeadPic", owner.headPic);
        o.addProperty("showPicNum", 0);
        o.addProperty("requestPicNum", 0);
        o.addProperty("comentsNum", comments(store, post).size());
        o.add("length", o.get("size"));
        call.json(220000, "ok", o);
    }

    /** Whether the user paid for the post's image. */
    private boolean bought(StubStore.SquareImage post, StubStore.User user) {
        return order(post, user) != null && order(post, user).status == 1;
    }

    /** The user's latest order for the post, or null. */
    private StubStore.Order order(StubStore.SquareImage post, StubStore.User user) {
        StubStore.Order found = null;
        for (StubStore.Order order : store.orders()) {
            if (order.squareId == post.id && order.buyer == user.id) {
                found = order;
            }
        }
        return found;
    }

    /**
     * id (a post on sale): the user's order for it (entity.OrderInfo), a new unpaid one unless the
     * user has one; status 1 when paid already. Paying is the wallet's (alipay/*).
     */
    private void buildOrder(HttpApi.Call call) throws IOException {
        // with a groupId, id is a picture of the group: a member buys it by its owner's post of it on sale
        StubStore.SquareImage seen = post(call, "id");
        if (seen == null) {
            return;
        }
        StubStore.SquareImage post = sale(seen);
        StubStore.User user = call.loggedInUser();
        if (post == null || post.isOnsale != 1 || post.owner == user.id) {
            call.json(222006, "This picture is not for sale to you", null);
            return;
        }
        StubStore.Order order = order(post, user);
        call.json(220000, "ok", gson.toJsonTree(order != null ? order : store.addOrder(user, post)));
    }

    /** The post its owner has of this picture on sale in the square, or null. */
    static StubStore.SquareImage onSale(StubStore store, long imageId) {
        for (StubStore.SquareImage post : store.squareImages()) {
            if (post.imageId == imageId && post.isOnsale == 1 && post.owner == store.image(imageId).owner) {
                return post;
            }
        }
        return null;
    }

    /** squreImageId: the owner takes the post out of the square. */
    private void deleteImage(HttpApi.Call call) throws IOException {
        StubStore.SquareImage post = post(call, "squreImageId");
        if (post == null) {
            return;
        }
        if (post.owner != call.loggedInUser().id) {
            call.json(222006, "Only the publisher can delete this picture", null);
            return;
        }
        store.removeSquareImage(post);
        call.json(220000, "ok", null);
    }

    /** imageId (the user's own), describe, rating, isOnSale, price: a new post. */
    private void share(HttpApi.Call call) throws IOException {
        StubStore.User user = call.loggedInUser();
        if (user == null) {
            call.status(401);
            return;
        }
        String imageId = call.param("imageId");
        StubStore.Image image = imageId == null ? null : store.image(Long.parseLong(imageId));
        if (image == null || image.owner != user.id) {
            call.json(221010, "No such picture of yours", null);
            return;
        }
        boolean onSale = "1".equals(call.param("isOnSale"));
        double price = call.param("price") == null ? 0 : Double.parseDouble(call.param("price"));
        if (onSale && price <= 0) {
            call.json(222005, "Enter a price", null);
            return;
        }
        StubStore.SquareImage post = store.shareToSquare(user.id, image.id, call.param("describe"));
        if (call.param("rating") != null) {
            post.rating = Integer.parseInt(call.param("rating"));
        }
        post.isOnsale = onSale ? 1 : 0;
        post.price = onSale ? price : 0;
        call.json(220000, "ok", gson.toJsonTree(post));
    }

    /** id (the post), pageNo, pageSize: result count and the page's list (entity.SquareComment), newest first. */
    private void getComments(HttpApi.Call call) throws IOException {
        StubStore.SquareImage post = post(call, "id");
        if (post == null) {
            return;
        }
        List<StubStore.Comment> all = comments(store, post);
        Collections.reverse(all);
        int size = call.param("pageSize") == null ? all.size() : Integer.parseInt(call.param("pageSize"));
        int no = call.param("pageNo") == null ? 1 : Integer.parseInt(call.param("pageNo"));
        JsonObject result = new JsonObject();
        result.addProperty("count", all.size());
        result.add("list", gson.toJsonTree(all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size))));
        call.json(220000, "ok", result);
    }

    /** id (the post), content, parentId: the user's comment; result the comment. */
    private void addComment(HttpApi.Call call) throws IOException {
        StubStore.SquareImage post = post(call, "id");
        if (post == null) {
            return;
        }
        String content = call.param("content");
        if (content == null) {
            call.json(222005, "Enter a comment", null);
            return;
        }
        long parent = call.param("parentId") == null ? 0 : Long.parseLong(call.param("parentId"));
        StubStore.Comment c = store.addComment(post.imageId, 0, call.loggedInUser(), content, parent);
        c.squareId = post.id;
        tellOwner(611, call.loggedInUser(), post);
        call.json(220000, "ok", gson.toJsonTree(c));
    }

    /** Tells the post's owner (not the owner's own act) of a praise or comment, as SocketCommandHandler reads it. */
    private void tellOwner(int cmd, StubStore.User sender, StubStore.SquareImage post) {
        if (post.owner != sender.id) {
            socket.deliver(post.owner, BaseSocketProtoBuf.newBuilder().setCmd(cmd).setSender(sender.id).setTo(post.owner)
                    .setImageId(post.imageId).build());
        }
    }
}
