package com.melnenix.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.melnenix.AppRun;
import com.melnenix.chat.Peer;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.PepoleInfo;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.AskForAddMeActivity;
import com.melnenix.ui.NewFriendActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 and 3: friend requests in NewFriendActivity; finding people and asking to be added. */
public class FriendRequestTest extends ContactsBase {
    StubStore.User dan;
    StubStore.User eve;

    @Override
    void seed() {
        dan = store.addUser(null, "dan@x.org", "pw", "Dan");
        eve = store.addUser(null, "eve@x.org", "pw", "Eve");
        store.setFriend(ann.id, dan.id, 0);
        store.setFriend(ann.id, eve.id, 0);
    }

    /** The "We" tab's list (ContactFragment). */
    ListView contacts() throws Exception {
        run.current.findViewById(R.id.we).performClick();
        assertTrue(run.idleUntil(() -> run.current.findViewById(R.id.ls_contacts) != null, 5000));
        return ((com.melnenix.widget.pullrefresh.PullToRefreshListView) run.current.findViewById(R.id.ls_contacts)).getRefreshableView();
    }

    /** The new friends screen, opened from the list's first row, once it shows Dan's and Eve's requests. */
    NewFriendActivity requests() throws Exception {
        ListView list = contacts();
        assertTrue(run.idleUntil(() -> list.getCount() == 2, 10000));
        list.performItemClick(list.getChildAt(0), 0, 0);
        NewFriendActivity requests = (NewFriendActivity) run.follow();
        assertTrue(run.idleUntil(() -> requests.getListView().getChildCount() == 2, 5000));
        return requests;
    }

    @Test
    public void acceptAndReject() throws Exception {
        ListView rows = requests().getListView();

        rows.getChildAt(0).findViewById(R.id.new_friend_item_accept).performClick();
        assertTrue(run.idleUntil(() -> rows.getChildCount() == 1, 5000));
        assertEquals(Integer.valueOf(1), store.friendsOf(dan.id).get(ann.id));
        assertEquals(1, (int) DataProvider.getInstance().getFriendById(dan.id).getStatus());
        assertEquals(604, store.queued(dan.id).get(0).getCmd());

        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        answer(0);
        assertTrue(run.idleUntil(() -> !store.friendsOf(ann.id).containsKey(eve.id), 5000));
        assertTrue(run.idleUntil(() -> rows.getAdapter().getCount() == 0, 5000));
        assertEquals(605, store.queued(eve.id).get(0).getCmd());
    }

    @Test
    public void acceptingAWithdrawnRequestSaysWhy() throws Exception {
        ListView rows = requests().getListView();
        // Dan takes his request back meanwhile: the server refuses, and the screen shows its text
        store.removeFriend(ann.id, dan.id);
        rows.getChildAt(0).findViewById(R.id.new_friend_item_accept).performClick();
        assertTrue(run.idleUntil(() -> "No request from this user".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void aRequestThatCameWhileAwayShowsOnReturn() throws Exception {
        NewFriendActivity requests = requests();
        ListView rows = requests.getListView();

        // another screen in front while Fred asks, then back to the requests
        StubStore.User fred = store.addUser(null, "fred@x.org", "pw", "Fred");
        Instrumentation android = ShadowInstrumentation.getInstrumentation();
        android.callActivityOnPause(requests);
        android.callActivityOnStop(requests);
        push(BaseSocketProtoBuf.newBuilder().setCmd(603).setObjStr("fred@x.org"), fred);
        assertTrue(run.idleUntil(() -> DataProvider.getInstance().getFriendById(fred.id) != null, 5000));
        android.callActivityOnRestart(requests);
        android.callActivityOnStart(requests);
        android.callActivityOnResume(requests);
        assertTrue(run.idleUntil(() -> rows.getChildCount() == 3, 5000));
        assertTrue(AppRun.texts(rows).contains("Fred|"));
    }

    @Test
    public void findAndAsk() throws Exception {
        StubStore.User fred = store.addUser(null, "fred@x.org", "pw", "Fred");
        View list = (View) contacts().getParent().getParent();
        ViewGroup tab = (ViewGroup) list.getParent();
        barButton(tab.getChildAt(tab.indexOfChild(list) - 1), 0).performClick();
        ViewGroup search = (ViewGroup) ((ViewGroup) run.follow().findViewById(android.R.id.content)).getChildAt(0);
        EditText name = AppRun.find(search, EditText.class);
        ListView found = AppRun.find(search, ListView.class);
        name.setText("nobody");
        AppRun.find(search, Button.class).performClick();
        TextView result = (TextView) search.getChildAt(2);
        assertTrue(run.idleUntil(() -> result.getText().toString().equals("Nothing found for \"nobody\""), 5000));
        // a friend is marked added, with no button to ask again
        name.setText("Bob");
        AppRun.find(search, Button.class).performClick();
        assertTrue(run.idleUntil(() -> found.getChildCount() == 1, 5000));
        assertFalse(AppRun.find(found.getChildAt(0), Button.class).isEnabled());

        name.setText("fred@x.org");
        AppRun.find(search, Button.class).performClick();
        assertTrue(run.idleUntil(() -> found.getChildCount() == 1
                && "Fred".equals(AppRun.find(found.getChildAt(0), TextView.class).getText().toString()), 5000));
        AppRun.find(found.getChildAt(0), Button.class).performClick();
        AskForAddMeActivity ask = (AskForAddMeActivity) run.follow();
        try (Peer online = online(fred)) {
            AppRun.find(ask.getWindow().getDecorView(), Button.class).performClick();
            BaseSocketProtoBuf request = online.got(run, 603);
            assertNotNull(request);
            assertEquals(ann.id, request.getSender());
            assertEquals(ann.mobilePhone, request.getObjStr());
        }
        assertTrue(run.idleUntil(ask::isFinishing, 5000));
        assertEquals(Integer.valueOf(0), store.friendsOf(fred.id).get(ann.id));

        // asked again for a friend: the server refuses, the screen stays with the server's text
        PepoleInfo info = new PepoleInfo();
        info.setId(bob.id);
        AskForAddMeActivity again = (AskForAddMeActivity) run.start(new Intent(run.app, AskForAddMeActivity.class).putExtra("people_info", info));
        AppRun.find(again.getWindow().getDecorView(), Button.class).performClick();
        run.idleUntil(() -> "You are friends already".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("You are friends already", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }
}
