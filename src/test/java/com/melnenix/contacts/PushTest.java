package com.melnenix.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;

import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.FriendInfo;
import com.melnenix.stub.StubStore;
import com.melnenix.util.MessageNotifier;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Test;

/** Job 8: the server's pushes from other users (SocketCommandHandler) update the local data and notify. */
public class PushTest extends ContactsBase {
    StubStore.User cid;
    StubStore.User eve;
    StubStore.Group walkers;

    @Override
    void seed() {
        cid = store.addUser(null, "cid@x.org", "pw", "Cid");
        eve = store.addUser(null, "eve@x.org", "pw", "Eve");
        walkers = store.addGroup("Walkers", "", cid.id);
        walkers.members.put(ann.id, 0);
    }

    BaseSocketProtoBuf.Builder cmd(int cmd) {
        return BaseSocketProtoBuf.newBuilder().setCmd(cmd);
    }

    @Test
    public void pushes() throws Exception {
        DataProvider data = DataProvider.getInstance();
        // friends: a request, an acceptance, a new name and head, and an end
        push(cmd(603).setObjStr("cid@x.org"), cid);
        assertTrue(run.idleUntil(() -> data.getFriendById(cid.id) != null && "Cid".equals(data.getFriendById(cid.id).getNickName()), 5000));
        assertEquals(0, (int) data.getFriendById(cid.id).getStatus());
        assertEquals("cid@x.org", data.getFriendById(cid.id).getExtraMsg());
        store.setFriend(eve.id, ann.id, 1);
        push(cmd(604), eve);
        assertTrue(run.idleUntil(() -> data.getActiveFriends(ann.id).size() == 2 && "Eve".equals(data.getFriendById(eve.id).getNickName()), 5000));
        push(cmd(615).setObjStr("Evie"), eve);
        push(cmd(614).setImageId(42), eve);
        assertTrue(run.idleUntil(() -> "Evie".equals(data.getFriendById(eve.id).getNickName())
                && data.getFriendById(eve.id).getHeadPic() == 42, 5000));
        push(cmd(605), bob);
        assertTrue(run.idleUntil(() -> data.getFriendById(bob.id) == null, 5000));
        List<Intent> sent = shadowOf(run.app).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(i -> "garretor.intent.action.deleted".equals(i.getAction()) && i.getLongExtra("FirendId", 0) == bob.id));

        // groups: an invitation is kept as a message; images shared into a group come and go
        push(cmd(616).setGroupId(walkers.id).setObjStr("\"Cid\",\"Walkers\""), cid);
        assertTrue(run.idleUntil(() -> data.getVisibleMessages().size() == 1, 5000));
        assertEquals("Walkers", data.getVisibleMessages().get(0).getgName());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        StubStore.Image image = store.addImage(cid.id, png.toByteArray(), "view");
        walkers.images.add(image.id);
        push(cmd(609).setGroupId(walkers.id).addImageIds(image.id), cid);
        assertTrue(run.idleUntil(() -> data.getImageInfoList(walkers.id).size() == 1, 5000));
        push(cmd(610).setGroupId(walkers.id).setImageId(image.id), cid);
        assertTrue(run.idleUntil(() -> data.getImageInfoList(walkers.id).isEmpty(), 5000));

        // praise and comments: counted, and MessageNotifier's notifications open the message center
        push(cmd(622), cid);
        push(cmd(611), cid);
        NotificationManager notes = (NotificationManager) run.app.getSystemService("notification");
        assertTrue(run.idleUntil(() -> shadowOf(notes).getAllNotifications().size() == 2, 5000));
        assertEquals(1, MessageNotifier.getInstance().getLikeCount());
        assertEquals(1, MessageNotifier.getInstance().getCommentCount());
        assertEquals("com.melnenix.ui.MessageCenter", shadowOf(shadowOf(notes).getNotification(-100).contentIntent)
                .getSavedIntent().getComponent().getClassName());
    }
}
