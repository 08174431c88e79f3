package com.melnenix.contacts;

import static com.melnenix.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.garretor.protobuf.SocketMessage.TalkMessage;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.PepoleInfo;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.AskForAddMeActivity;
import com.melnenix.ui.GroupPeopleActivity;
import com.melnenix.view.GroupPeopleAndFriendDetailsView;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: GroupPeopleAndFriendDetailsView for each TYPE it is opened with. */
public class ProfileTest extends ContactsBase {
    StubStore.User cid;
    StubStore.User dan;
    StubStore.Group hikers;

    @Override
    void seed() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        for (int i = 0; i < 2; i++) {
            store.showCase(bob.id).add(store.addImage(bob.id, png.toByteArray(), "fav" + i).id);
        }
        cid = store.addUser(null, "cid@x.org", "pw", "Cid");
        dan = store.addUser(null, "dan@x.org", "pw", "Dan");
        store.setFriend(ann.id, dan.id, 0);
        hikers = store.addGroup("Hikers", "", ann.id);
        hikers.members.put(bob.id, 0);
        hikers.members.put(cid.id, 0);
    }

    /** The profile the app opens next, once it shows the user's name. */
    GroupPeopleAndFriendDetailsView profile(String name) throws Exception {
        GroupPeopleAndFriendDetailsView profile = (GroupPeopleAndFriendDetailsView) run.follow();
        TextView nick = (TextView) profile.findViewById(R.id.tv_details_nick_name);
        assertTrue(run.idleUntil(() -> name.equals(nick.getText().toString()), 5000));
        return profile;
    }

    @Test
    public void friend() throws Exception {
        push(BaseSocketProtoBuf.newBuilder().setCmd(35).addTalkMessage(TalkMessage.newBuilder().setId(0).setType(0)
                .setSenderId(bob.id).setReceiverId(ann.id).setSendTime(System.currentTimeMillis()).setContent("hi").setExtra(0)), bob);
        run.current.findViewById(R.id.we).performClick();
        assertTrue(run.idleUntil(() -> run.current.findViewById(R.id.ls_contacts) != null, 5000));
        ListView list = ((com.melnenix.widget.pullrefresh.PullToRefreshListView) run.current.findViewById(R.id.ls_contacts)).getRefreshableView();
        assertTrue(run.idleUntil(() -> list.getCount() == 3, 10000));
        list.performItemClick(list.getChildAt(2), 2, 2);
        GroupPeopleAndFriendDetailsView profile = profile("Bob");
        // the favourites: two thumbnails, downloaded from the server
        assertTrue(((TextView) profile.findViewById(R.id.tv_my_favorite)).getText().toString().endsWith("(2)"));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.iv_people_image2).getVisibility());
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.iv_people_image3).getVisibility());
        assertTrue(run.idleUntil(() -> ((ImageView) profile.findViewById(R.id.iv_people_image1)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) ((ImageView) profile.findViewById(R.id.iv_people_image1)).getDrawable()).getBitmap().getWidth() == 8, 10000));

        profile.findViewById(R.id.tv_details_btn_text).performClick();
        assertEquals("garretor.vnet.chat.message.start", run.nextActivity(5000).getAction());

        GroupPeopleAndFriendDetailsView again = (GroupPeopleAndFriendDetailsView) run.start(profile.getIntent());
        assertEquals(1, DataProvider.getInstance().queryChatMessages(ann.id, bob.id, -1, 10).size());
        again.findViewById(R.id.iv_details_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linelayout_del_chat_message).performClick();
        answer(0);
        assertTrue(DataProvider.getInstance().queryChatMessages(ann.id, bob.id, -1, 10).isEmpty());
        again.findViewById(R.id.iv_details_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linelayout_del_friend).performClick();
        answer(0);
        assertTrue(run.idleUntil(again::isFinishing, 5000));
        assertNull(DataProvider.getInstance().getFriendById(bob.id));
        assertTrue(store.friendsOf(bob.id).isEmpty());
        assertEquals(605, store.queued(bob.id).get(0).getCmd());

        // a request (status 0): the button accepts it
        run.start(new Intent(run.app, GroupPeopleAndFriendDetailsView.class).putExtra("TYPE", "FriendInfo")
                .putExtra("DATA", DataProvider.getInstance().getFriendById(dan.id))).findViewById(R.id.tv_details_btn_text).performClick();
        assertTrue(run.idleUntil(() -> Integer.valueOf(1).equals(store.friendsOf(dan.id).get(ann.id)), 5000));
        // someone found by the search: the button asks to be added
        PepoleInfo fred = new PepoleInfo();
        fred.setId(cid.id);
        run.start(new Intent(run.app, GroupPeopleAndFriendDetailsView.class).putExtra("TYPE", "PeopleInfo").putExtra("DATA", fred))
                .findViewById(R.id.tv_details_btn_text).performClick();
        assertEquals(AskForAddMeActivity.class.getName(), run.nextActivity(5000).getComponent().getClassName());
    }

    @Test
    public void groupMembers() throws Exception {
        GroupPeopleActivity people = (GroupPeopleActivity) run.start(new Intent(run.app, GroupPeopleActivity.class).putExtra("groupId", hikers.id));
        ListView list = (ListView) com.melnenix.AppRun.find(people.getWindow().getDecorView(), ListView.class);
        assertTrue(run.idleUntil(() -> list.getChildCount() == 3, 10000));
        int cidRow = texts(list.getChildAt(1)).contains("Cid") ? 1 : texts(list.getChildAt(2)).contains("Cid") ? 2 : 0;
        int bobRow = texts(list.getChildAt(1)).contains("Bob") ? 1 : texts(list.getChildAt(2)).contains("Bob") ? 2 : 0;

        // a member who is no friend: the button asks to be added
        list.performItemClick(list.getChildAt(cidRow), cidRow, cidRow);
        profile("Cid").findViewById(R.id.tv_details_btn_text).performClick();
        assertTrue(run.idleUntil(() -> Integer.valueOf(0).equals(store.friendsOf(cid.id).get(ann.id)), 5000));

        // a member who is a friend, in Ann's own group: the menu moves him out
        run.current = people;
        list.performItemClick(list.getChildAt(bobRow), bobRow, bobRow);
        GroupPeopleAndFriendDetailsView profile = profile("Bob");
        profile.findViewById(R.id.iv_details_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linelayout_move_out_group).performClick();
        answer(0);
        assertTrue(run.idleUntil(profile::isFinishing, 5000));
        assertTrue(!hikers.members.containsKey(bob.id));
        assertNull(DataProvider.getInstance().getGroupPeople(hikers.id, bob.id));
        assertEquals(620, store.queued(bob.id).get(0).getCmd());
    }
}
