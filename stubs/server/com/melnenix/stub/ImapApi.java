// Stand-in, test side: the backend's hot-spot ("iMap") endpoints for notes on group images; not the real server.
package com.melnenix.stub;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's iMap API, the notes members put on a group image (ui.IMapActivity):
 * image/getImap {imageId, MD5, groupId} answers the image's marks in that group as HotSpotMark
 * reads them; image/addImap keeps a text, group-image or user-image mark (resId = the chosen
 * image); the multipart image/setImap keeps a local-image or voice mark with its file "resource";
 * image/downloadRes?resId= serves a mark's file, or the image a resId names. A mark's sortKey is
 * the member who put it. Only members of the group reach its images' marks.
 */
class ImapApi {
    /** resource ids of uploaded files sit above the image ids, so image/downloadRes tells them apart */
    private static final long RESOURCES = 1000000;
    private final StubStore store;
    private final Gson gson = new Gson();
    private long nextMarkId = 1;

    ImapApi(StubStore store, Map<String, HttpApi.Endpoint> endpoints) {
        this.store = store;
        endpoints.put("image/getImap", this::getImap);
        endpoints.put("image/addImap", call -> putImap(call, false));
        endpoints.put("image/setImap", call -> putImap(call, true));
        endpoints.put("image/downloadRes", this::downloadRes);
    }

    /** The group of the call's groupId when the logged-in user is a member and imageId is shared there; null after answering. */
    private StubStore.Group group(HttpApi.Call call, StubStore.User user) throws IOException {
        if (user == null) {
            call.status(401);
            return null;
        }
        StubStore.Group group = call.param("groupId") == null ? null : store.group(Long.parseLong(call.param("groupId")));
        if (group == null || !group.members.containsKey(user.id)
                || call.param("imageId") == null || !group.images.contains(Long.parseLong(call.param("imageId")))) {
            call.json(222006, group == null ? "No such group" : "Not a member or not an image of the group", null);
            return null;
        }
        return group;
    }

    private void getImap(HttpApi.Call call) throws IOException {
        StubStore.Group group = group(call, call.loggedInUser());
        if (group == null) {
            return;
        }
        long imageId = Long.parseLong(call.param("imageId"));
        List<StubStore.ImapMark> marks = new ArrayList<>();
        synchronized (store) {
            for (StubStore.ImapMark m : store.imapMarks) {
                if (m.imageId == imageId && m.groupId == group.id) {
                    marks.add(m);
                }
            }
        }
        call.json(220000, "ok", gson.toJsonTree(marks));
    }

    /** HotSpotMark.toMap's fields (groupId, imageId, MD5, mode, x, y, w, l, t, r, b, type, resId, text); with a file, its "resource". */
    private void putImap(HttpApi.Call call, boolean withFile) throws IOException {
        StubStore.User user = call.loggedInUser();
        StubStore.Group group = group(call, user);
        if (group == null) {
            return;
        }
        byte[] resource = call.files.get("resource");
        if (withFile && (resource == null || resource.length == 0) || call.param("mode") == null) {
            call.json(222005, withFile ? "No file" : "No mode", null);
            return;
        }
        StubStore.ImapMark m = new StubStore.ImapMark();
        m.groupId = group.id;
        m.imageId = Long.parseLong(call.param("imageId"));
        m.md5 = call.param("MD5");
        m.mode = Integer.parseInt(call.param("mode"));
        m.x = number(call, "x");
        m.y = number(call, "y");
        m.width = number(call, "w");
        m.left = (float) number(call, "l");
        m.top = (float) number(call, "t");
        m.right = (float) number(call, "r");
        m.bottom = (float) number(call, "b");
        m.type = call.param("type");
        m.text = call.param("text");
        m.sortKey = user.id;
        m.createTime = m.updateTime = System.currentTimeMillis();
        synchronized (store) {
            m.markId = nextMarkId++;
            m.resource = withFile ? resource : null;
            m.resourceId = withFile ? RESOURCES + m.markId : (long) number(call, "resId");
            store.imapMarks.add(m);
        }
        call.json(220000, "ok", gson.toJsonTree(m));
    }

    private static double number(HttpApi.Call call, String key) {
        return call.param(key) == null ? 0 : Double.parseDouble(call.param(key));
    }

    /** resId: the file of a local-image or voice mark, or the image of that id (a group or user image mark). */
    private void downloadRes(HttpApi.Call call) throws IOException {
        long id = call.param("resId") == null ? 0 : Long.parseLong(call.param("resId"));
        byte[] data = null;
        synchronized (store) {
            for (StubStore.ImapMark m : store.imapMarks) {
                if (m.resource != null && m.resourceId == id) {
                    data = m.resource;
                }
            }
        }
        StubStore.Image image = id < RESOURCES ? store.image(id) : null;
        if (data == null && image == null) {
            call.status(404);
            return;
        }
        call.bytes("application/octet-stream", data != null ? data : image.data);
    }
}
