// Stand-in, test side: the stub server's cloud album endpoints (the backend's image API); not the real server.
package com.melnenix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the backend's cloud album API: the MD5 check before an upload (photup's
 * image/ifIsExists answers {imageId}, the collage's image/isExists the bare id; 221003 = the user
 * has it already, 201001 = not yet), the multipart upload image/uploading.do (pic, optional
 * audio, describle, rating; result [imageId]), and the owner's changes of an image: its level and
 * description (image/changeProperty), its voice note (image/changeProWithAudio, image/deleteAudio,
 * served as audio/download/{id}, the id being the image's) and its deletion (image/deleteImg).
 * Changes answer {updateTime, audioId} as the viewers' PMs read them.
 */
class AlbumApi {
    private final StubStore store;

    AlbumApi(StubStore store, Map<String, HttpApi.Endpoint> endpoints) {
        this.store = store;
        endpoints.put("image/ifIsExists", call -> isExists(call, true));
        endpoints.put("image/isExists", call -> isExists(call, false));
        endpoints.put("image/uploading.do", this::upload);
        endpoints.put("image/changeProperty", this::changeProperty);
        endpoints.put("image/changeProWithAudio", this::changeAudio);
        endpoints.put("image/deleteAudio", this::deleteAudio);
        endpoints.put("image/deleteImg", this::deleteImage);
        endpoints.put("audio/download/", this::downloadAudio);
    }

    /** imageId of one of the logged-in user's images; null after answering (401, or not the owner's). */
    private StubStore.Image mine(HttpApi.Call call) throws IOException {
        StubStore.User me = call.loggedInUser();
        if (me == null) {
            call.status(401);
            return null;
        }
        StubStore.Image image = call.param("imageId") == null ? null : store.image(Long.parseLong(call.param("imageId")));
        if (image == null || image.owner != me.id) {
            call.json(222006, image == null ? "No such image" : "Not your image", null);
            return null;
        }
        return image;
    }

    /** What a change answers: when it was made and the image's voice note (0: none). */
    private static JsonObject changed(StubStore.Image image) {
        JsonObject result = new JsonObject();
        result.addProperty("updateTime", System.currentTimeMillis());
        result.addProperty("audioId", image.audio == null ? 0 : image.id);
        return result;
    }

    /** imageId, describle and/or rating (0, 10, 20, 80, 100). */
    private void changeProperty(HttpApi.Call call) throws IOException {
        StubStore.Image image = mine(call);
        if (image == null) {
            return;
        }
        String rating = call.param("rating");
        if (rating != null && !rating.matches("0|10|20|80|100")) {
            call.json(222006, "Unknown level", null);
            return;
        }
        synchronized (store) {
            if (call.params.containsKey("describle")) {
                image.description = call.params.get("describle").get(0);
            }
            if (rating != null) {
                image.rating = Integer.parseInt(rating);
            }
        }
        call.json(220000, "ok", changed(image));
    }

    /** multipart imageId, describle, rating and the file audio: the image's new voice note. */
    private void changeAudio(HttpApi.Call call) throws IOException {
        StubStore.Image image = mine(call);
        if (image == null) {
            return;
        }
        byte[] audio = call.files.get("audio");
        if (audio == null || audio.length == 0) {
            call.json(222005, "No audio", null);
            return;
        }
        synchronized (store) {
            image.audio = audio;
        }
        call.json(220000, "ok", changed(image));
    }

    /** imageId, audioId: the voice note goes. */
    private void deleteAudio(HttpApi.Call call) throws IOException {
        StubStore.Image image = mine(call);
        if (image == null) {
            return;
        }
        if (image.audio == null || !String.valueOf(image.id).equals(call.param("audioId"))) {
            call.json(222006, "No such audio", null);
            return;
        }
        synchronized (store) {
            image.audio = null;
        }
        call.json(220000, "ok", null);
    }

    /** imageId: the image goes, from the album and from the groups it was shared to. */
    private void deleteImage(HttpApi.Call call) throws IOException {
        StubStore.Image image = mine(call);
        if (image == null) {
            return;
        }
        store.removeImage(image.id);
        call.json(220000, "ok", null);
    }

    /** audio/download/{image id}: the image's voice note. */
    private void downloadAudio(HttpApi.Call call) throws IOException {
        String id = call.exchange.getRequestURI().getPath().replaceFirst(".*/", "");
        StubStore.Image image = id.matches("\\d+") ? store.image(Long.parseLong(id)) : null;
        if (image == null || image.audio == null) {
            call.status(404);
            return;
        }
        call.bytes("audio/amr", image.audio);
    }

    /** MD5: whether the user has an image with this content. */
    private void isExists(HttpApi.Call call, boolean asObject) throws IOException {
        StubStore.User me = call.loggedInUser();
        if (me == null) {
            call.status(401);
            return;
        }
        String md5 = call.param("MD5");
        if (md5 == null) {
            call.json(222005, "No MD5", null);
            return;
        }
        for (StubStore.Image image : store.imagesOf(me.id)) {
            if (md5.equalsIgnoreCase(image.md5)) {
                JsonObject found = new JsonObject();
                found.addProperty("imageId", image.id);
                call.json(221003, "The image exists", asObject ? found : new JsonPrimitive(image.id));
                return;
            }
        }
        call.json(201001, "No such image", null);
    }

    /** multipart pic [+ audio, duration], describle, rating: a new image of the user. */
    private void upload(HttpApi.Call call) throws IOException {
        StubStore.User me = call.loggedInUser();
        if (me == null) {
            call.status(401);
            return;
        }
        byte[] pic = call.files.get("pic");
        if (pic == null || pic.length == 0) {
            call.json(222005, "No picture", null);
            return;
        }
        StubStore.Image image = store.addImage(me.id, pic, "pic");
        synchronized (store) {
            image.description = call.param("describle");
            image.rating = call.param("rating") == null ? 0 : Integer.parseInt(call.param("rating"));
            image.audio = call.files.get("audio");
        }
        JsonArray result = new JsonArray();
        result.add(new JsonPrimitive(image.id));
        call.json(220000, "ok", result);
    }
}
