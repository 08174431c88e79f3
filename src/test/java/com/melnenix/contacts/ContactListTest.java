package com.melnenix.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.garretor.protobuf.SocketMessage.TalkMessage;
import com.melnenix.chat.Peer;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.FriendInfo;
import com.melnenix.ui.NewFriendActivity;
import com.melnenix.view.GroupPeopleAndFriendDetailsView;
import com.melnenix.view.SideBar;
import com.melnenix.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;

/** Job 1: the "We" tab of MainActivity (ContactFragment). */
public class ContactListTest extends ContactsBase {
    static final String[] NAMES = {"Amy", "Cid", "Eve", "Fay", "Gus", "Hal", "Ivy", "Jon", "Kim", "Lou"};

    @Override
    void seed() {
        for (String name : NAMES) {
            long id = store.addUser(null, name.toLowerCase() + "@x.org", "pw", name).id;
            store.setFriend(ann.id, id, 1);
            store.setFriend(id, ann.id, 1);
        }
        store.setFriend(ann.id, store.addUser(null, "dan@x.org", "pw", "Dan").id, 0);
    }

    @Test
    public void friendsList() throws Exception {
        long shown = System.currentTimeMillis();
        run.current.findViewById(R.id.we).performClick();
        assertTrue(run.idleUntil(() -> run.current.findViewById(R.id.ls_contacts) != null, 5000));
        PullToRefreshListView pull = (PullToRefreshListView) run.current.findViewById(R.id.ls_contacts);
        ListView list = pull.getRefreshableView();
        // new friends row (Dan's request) + 11 friends A-Z
        assertTrue(run.idleUntil(() -> list.getCount() == 12, 10000));
        TextView badge = (TextView) list.getChildAt(0).findViewById(R.id.item_text_count);
        assertEquals("1", badge.getText().toString());
        assertEquals("Bob", ((TextView) list.getChildAt(2).findViewById(R.id.contactitem_nick)).getText().toString());

        // Bob writes: he joins the top friends above the list
        push(BaseSocketProtoBuf.newBuilder().setCmd(35).addTalkMessage(TalkMessage.newBuilder().setId(0).setType(0)
                .setSenderId(bob.id).setReceiverId(ann.id).setSendTime(System.currentTimeMillis()).setContent("hi").setExtra(0)), bob);
        assertTrue(run.idleUntil(() -> list.getCount() == 13, 10000));

        // the side bar's E shows Eve at the top
        SideBar bar = (SideBar) run.current.findViewById(R.id.contact_sidebar);
        float y = 6.5f / SideBar.letters.length * bar.getHeight(); // E
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        run.idleUntil(() -> false, 300);
        assertEquals("Eve", ((FriendInfo) list.getAdapter().getItem(list.getFirstVisiblePosition())).getNickName());

        // pulling asks the server (cmd 17) at most once per 10 s: Bob, online now, shows so only then
        try (Peer online = online(bob)) {
            assertTrue(run.idleUntil(() -> {
                pull.doPullRefreshing(false, 0);
                return DataProvider.getInstance().getFriendById(bob.id).getIsOnline();
            }, 25000));
        }
        assertTrue(System.currentTimeMillis() - shown >= 10000);

        list.setSelection(0);
        run.idleUntil(() -> false, 300);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent chat = run.nextActivity(5000);
        assertEquals("garretor.vnet.chat.message.start", chat.getAction());
        assertEquals(bob.id, ((FriendInfo) chat.getParcelableExtra("FriendInfo")).getFriend());
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent profile = run.nextActivity(5000);
        assertEquals(GroupPeopleAndFriendDetailsView.class.getName(), profile.getComponent().getClassName());
        assertEquals("Amy", ((FriendInfo) profile.getParcelableExtra("DATA")).getNickName());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(NewFriendActivity.class.getName(), run.nextActivity(5000).getComponent().getClassName());
    }
}
