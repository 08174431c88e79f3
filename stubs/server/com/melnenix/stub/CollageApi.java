// Stand-in, test side: the stub server's collage endpoints and table rules (the backend's collage API); not the real server.
package com.melnenix.stub;

import com.garretor.protobuf.SocketMessage.CollageItemBase;
import com.garretor.protobuf.SocketMessage.CollageMessage;
import com.garretor.protobuf.SocketMessage.CollageZorder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the backend's saved collages (saved over the socket, cmd 56): image/getcollageList
 * answers the logged-in user's collages as records {collageId, createTime, data}, data holding the
 * saved CollageMessage's protobuf bytes as a Latin-1 string (CollageListManager reads it back so);
 * image/deleteCollage {CollageId} deletes one of them. The live tables are SocketService's; the
 * rules of their changes are here.
 */
class CollageApi {
    private final StubStore store;

    CollageApi(StubStore store, Map<String, HttpApi.Endpoint> endpoints) {
        this.store = store;
        endpoints.put("image/getcollageList", this::list);
        endpoints.put("image/deleteCollage", this::delete);
    }

    private void list(HttpApi.Call call) throws IOException {
        StubStore.User me = call.loggedInUser();
        if (me == null) {
            call.status(401);
            return;
        }
        JsonArray result = new JsonArray();
        for (CollageMessage collage : store.collages.values()) {
            if (collage.getUList().contains(me.id)) {
                JsonObject record = new JsonObject();
                record.addProperty("collageId", collage.getId());
                record.addProperty("createTime", store.collageTimes.get(collage.getId()));
                record.addProperty("data", new String(collage.toByteArray(), StandardCharsets.ISO_8859_1));
                result.add(record);
            }
        }
        call.json(220000, "ok", result);
    }

    private void delete(HttpApi.Call call) throws IOException {
        StubStore.User me = call.loggedInUser();
        if (me == null) {
            call.status(401);
            return;
        }
        String id = call.param("CollageId");
        CollageMessage collage = id == null ? null : store.collages.get(Long.parseLong(id));
        if (collage == null || !collage.getUList().contains(me.id)) {
            call.json(222006, "No such collage", null);
            return;
        }
        store.collages.remove(collage.getId());
        call.json(220000, "ok", null);
    }

    /** Applies a socket cmd 51 change to a live table; the change gets what the server decides (item id, z-orders). */
    static void change(CollageMessage.Builder table, CollageMessage.Builder change, AtomicInteger nextItemId) {
        int op = change.getOperation();
        if (op == 81) {
            table.setClothId(change.getClothId());
            return;
        }
        CollageItemBase.Builder item = change.getCollageItemBaseBuilder(0);
        int top = 0;
        int bottom = 0;
        int at = -1;
        for (int i = 0; i < table.getCollageItemBaseCount(); i++) {
            CollageItemBase held = table.getCollageItemBase(i);
            top = Math.max(top, held.getZorder());
            bottom = i == 0 ? held.getZorder() : Math.min(bottom, held.getZorder());
            at = held.getId() == item.getId() ? i : at;
        }
        if (op == 65) {
            table.addCollageItemBase(item.setId(nextItemId.getAndIncrement()).setZorder(top + 1));
        } else if (at >= 0 && op == 66) {
            table.removeCollageItemBase(at);
        } else if (at >= 0 && (op == 241 || op == 31)) {
            table.getCollageItemBaseBuilder(at).setZorder(op == 241 ? top + 1 : bottom - 1);
            for (CollageItemBase held : table.getCollageItemBaseList()) {
                change.addCollageZorder(CollageZorder.newBuilder().setItemId(held.getId()).setZOrder(held.getZorder()));
            }
        } else if (at >= 0) {
            CollageItemBase.Builder held = table.getCollageItemBaseBuilder(at);
            if (op == 67 || op == 72) {
                held.setX(item.getX()).setY(item.getY());
            }
            if (op == 68 || op == 72) {
                held.setRotate(item.getRotate()).setPivotX(item.getPivotX()).setPivotY(item.getPivotY());
            }
            if (op == 69 || op == 72) {
                held.setScale(item.getScale()).setPivotX(item.getPivotX()).setPivotY(item.getPivotY());
            }
            if (op == 70 || op == 72) {
                held.setAlpha(item.getAlpha());
            }
        }
    }
}
