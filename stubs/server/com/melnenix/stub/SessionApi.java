// Stand-in, test side: the backend's endpoints of the main screen's tabs; not the real server.
package com.melnenix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's square list, which the main screen's square tab opens with
 * (data2.SquareWebApi, read by AllImageRepo / MineImageRepo / FriendImageRepo): the images shared
 * to the square, newest first, as entity.SquareImage JSON under result.list (SquareApi.postJson).
 */
class SessionApi {
    private final StubStore store;

    SessionApi(StubStore store, Map<String, HttpApi.Endpoint> endpoints) {
        this.store = store;
        endpoints.put("square/getImageList.do", this::getImageList);
    }

    /**
     * range all / mine / friend (the user's confirmed friends'), pageSize; id &gt; 0: the page after
     * that image, else page pageNo. result: the page as list.
     */
    private void getImageList(HttpApi.Call call) throws IOException {
        StubStore.User user = call.loggedInUser();
        if (user == null) {
            call.status(401);
            return;
        }
        String range = call.param("range");
        long after = call.param("id") == null ? 0 : Long.parseLong(call.param("id"));
        int pageSize = Integer.parseInt(call.param("pageSize"));
        int pageNo = call.param("pageNo") == null ? 1 : Integer.parseInt(call.param("pageNo"));
        Map<Long, Integer> friends = store.friendsOf(user.id);
        List<StubStore.SquareImage> found = new ArrayList<>();
        for (StubStore.SquareImage post : store.squareImages()) {
            boolean inRange = "mine".equals(range) ? post.owner == user.id
                    : "friend".equals(range) ? Integer.valueOf(1).equals(friends.get(post.owner)) : true;
            if (inRange && (after <= 0 || post.id < after)) {
                found.add(post);
            }
        }
        found.sort(Comparator.comparingLong((StubStore.SquareImage post) -> post.id).reversed());
        int from = after > 0 ? 0 : (pageNo - 1) * pageSize;
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        for (StubStore.SquareImage post : found.subList(Math.min(from, found.size()), Math.min(from + pageSize, found.size()))) {
            list.add(SquareApi.postJson(store, post, user));
        }
        result.add("list", list);
        call.json(220000, "ok", result);
    }
}
