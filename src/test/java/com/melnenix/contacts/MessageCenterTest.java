package com.melnenix.contacts;

import static com.melnenix.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.MessagesActivity;
import com.melnenix.ui.MessagesActivity2;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 6 and 7: the message center's badges, group notices, and the praise, comment and bill lists. */
public class MessageCenterTest extends ContactsBase {
    StubStore.Group hikers;
    StubStore.Image mine;
    StubStore.Image bobs;

    @Override
    void seed() {
        hikers = store.addGroup("Hikers", "", ann.id);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        mine = store.addImage(ann.id, png.toByteArray(), "mine");
        bobs = store.addImage(bob.id, png.toByteArray(), "bobs");
    }

    /** A group notice from the sender, as the server pushes it, with its stored message. */
    void notice(int cmd, int type, int status, StubStore.Group group, StubStore.User sender, StubStore.User member) {
        StubStore.GroupMessage m = new StubStore.GroupMessage();
        m.type = type;
        m.status = status;
        m.memberId = member.id;
        m.groupid = group.id;
        m.createTime = System.currentTimeMillis();
        group.messages.add(m);
        push(BaseSocketProtoBuf.newBuilder().setCmd(cmd).setGroupId(group.id)
                .setObjStr("\"" + sender.nickName + "\",\"" + group.name + "\""), sender);
    }

    /** The Square tab's comment icon opens the message center. */
    Activity openCenter() throws Exception {
        ((View) withImage(run.current.getWindow().getDecorView(), R.drawable.ic_comment).getParent()).performClick();
        return run.follow();
    }

    @Test
    public void groupNotices() throws Exception {
        StubStore.User cid = store.addUser(null, "cid@x.org", "pw", "Cid");
        StubStore.Group walkers = store.addGroup("Walkers", "", cid.id);
        StubStore.Group gone = store.addGroup("Gone", "", cid.id);
        notice(606, 601, 1, hikers, bob, bob);      // Bob applies to Ann's group
        notice(616, 605, 2, walkers, cid, ann);     // Cid invites Ann
        notice(616, 605, 2, gone, cid, ann);
        store.removeGroup(gone.id);
        push(BaseSocketProtoBuf.newBuilder().setCmd(622), bob);
        assertTrue(run.idleUntil(() -> shadowOf((NotificationManager) run.app.getSystemService("notification"))
                .getAllNotifications().size() == 1, 5000));

        Activity center = openCenter();
        assertEquals("3", ((TextView) center.findViewById(R.id.message_count_tv)).getText().toString());
        assertEquals("1", ((TextView) center.findViewById(R.id.praise_count_tv)).getText().toString());
        assertEquals(View.GONE, center.findViewById(R.id.comment_count_tv).getVisibility());

        ((ViewGroup) center.findViewById(R.id.message_count_tv).getParent()).performClick();
        MessagesActivity messages = (MessagesActivity) run.follow();
        ListView list = (ListView) messages.findViewById(R.id.lv_content);
        assertTrue(run.idleUntil(() -> list.getCount() == 3, 5000));
        // newest first: the gone group's invite, Cid's invite, Bob's application
        row(list, 2).findViewById(R.id.group_message_action).performClick();
        assertTrue(run.idleUntil(() -> hikers.members.containsKey(bob.id), 5000));
        assertEquals(607, store.queued(bob.id).get(0).getCmd());
        row(list, 1).findViewById(R.id.group_message_item_body).performClick();
        assertTrue(run.idleUntil(() -> !store.queued(cid.id).isEmpty(), 5000));
        assertEquals(617, store.queued(cid.id).get(0).getCmd());
        assertTrue(!walkers.members.containsKey(ann.id));
        row(list, 0).findViewById(R.id.group_message_action).performClick();
        assertTrue(run.idleUntil(() -> list.getCount() == 0, 5000));
    }

    @Test
    public void lists() throws Exception {
        for (int i = 0; i < 13; i++) {
            store.addPraise(bob, mine, 0);
        }
        store.addPraise(ann, bobs, 0);
        store.addComment(mine.id, 0, bob, "nice", 0);
        store.addComment(bobs.id, 0, ann, "thanks", 0);
        store.addBill(bob, ann, 5, 1, mine.id);
        store.addBill(ann, bob, 3, 1, bobs.id);
        Activity center = openCenter();

        ((ViewGroup) center.findViewById(R.id.praise_count_tv).getParent()).performClick();
        MessagesActivity2 praise = (MessagesActivity2) run.follow();
        ListView received = page(praise, 0);
        assertTrue(run.idleUntil(() -> received.getCount() == 12, 5000));
        received.smoothScrollToPosition(11);
        assertTrue(run.idleUntil(() -> received.getCount() == 13, 5000));
        tab(praise, 1);
        assertTrue(run.idleUntil(() -> page(praise, 1) != null && page(praise, 1).getCount() == 1, 5000));

        ((ViewGroup) center.findViewById(R.id.comment_count_tv).getParent()).performClick();
        MessagesActivity2 comments = (MessagesActivity2) run.follow();
        assertTrue(run.idleUntil(() -> page(comments, 0).getCount() == 1, 5000));
        tab(comments, 1);
        ListView sent = page(comments, 1);
        assertTrue(run.idleUntil(() -> sent.getCount() == 1, 5000));
        sent.getOnItemLongClickListener().onItemLongClick(sent, sent.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.del_tv).performClick();
        assertTrue(run.idleUntil(() -> sent.getCount() == 0, 5000));
        assertTrue(bobs.comments.isEmpty());

        MessagesActivity2 bills = (MessagesActivity2) run.start(new Intent(run.app, MessagesActivity2.class).putExtra("MessageType", "BillMessage"));
        assertTrue(run.idleUntil(() -> page(bills, 0).getCount() == 1, 5000));
        assertTrue(texts(page(bills, 0).getChildAt(0)).contains("+5.0"));
    }

    @Test
    public void praiseListsAfterRotation() throws Exception {
        store.addPraise(bob, mine, 0);
        store.addPraise(ann, bobs, 0);
        store.addPraise(ann, bobs, 0);
        org.robolectric.android.controller.ActivityController<MessagesActivity2> controller = org.robolectric.Robolectric
                .buildActivity(MessagesActivity2.class, new Intent(run.app, MessagesActivity2.class).putExtra("MessageType", "StarMessage")).setup();
        assertTrue(run.idleUntil(() -> page(controller.get(), 0).getCount() == 1, 5000));
        controller.recreate();
        MessagesActivity2 praise = controller.get();
        // the pager shows the pages the fragment manager restored
        java.util.function.IntFunction<ListView> shown = index -> {
            android.support.v4.app.Fragment page = praise.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.messages_viewpager + ":" + index);
            return page == null || page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.msg_list);
        };
        assertTrue(run.idleUntil(() -> shown.apply(0) != null && shown.apply(0).getCount() == 1, 5000));
        tab(praise, 1);
        assertTrue(run.idleUntil(() -> shown.apply(1) != null && shown.apply(1).getCount() == 2, 5000));
    }

    /** The list of the pager's page (0 left, 1 right), once its view is made. */
    static ListView page(MessagesActivity2 activity, int index) {
        View page = ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.messages_viewpager)).getAdapter()).getItem(index).getView();
        return page == null ? null : (ListView) page.findViewById(R.id.msg_list);
    }

    /** The list's row at this position, scrolled into view. */
    View row(ListView list, int position) throws Exception {
        list.setSelection(position);
        run.idleUntil(() -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition(), 2000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the title tab (0 left, 1 right). */
    void tab(MessagesActivity2 activity, int index) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.messages_viewpager).getParent()).getChildAt(1);
        tabs.getChildAt(index).performClick();
    }
}
