package com.melnenix.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.garretor.protobuf.SocketMessage.ControlMessage;
import com.melnenix.Control.activity.ControllerControllingActivity;
import com.melnenix.entity.SquareImage;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.ControlSelectActivity;
import com.melnenix.ui.FriendsPrepareControlActivity;
import com.melnenix.ui.MultiSelectionActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A control show asked for from ControlSelectActivity; the invited user accepts or refuses. */
public class StartTest extends ControlBase {

    @Test
    public void friendsInvitedAndOneAccepts() throws Exception {
        StubStore.Image lake = store.addImage(ann.id, new byte[] {1, 2, 3}, "lake");
        logIn();
        Activity picker = friendsPicker();
        assertEquals("friends_control", picker.getIntent().getStringExtra("forWhat"));
        ListView people = picker.findViewById(R.id.picker_group_pepole_list);
        assertTrue(run.idleUntil(() -> people.getChildCount() == 1, 10000));
        people.getChildAt(0).performClick();
        assertTrue(((TextView) picker.findViewById(R.id.tv_caption)).getText().toString().contains("1"));
        picker.findViewById(R.id.picker_ok).performClick();
        assertTrue(picker.isFinishing());

        ControlMessage request = bobGot(30).getControlMessage();
        assertEquals(1, request.getType());
        assertEquals("Ann", request.getUName());
        assertEquals(lake.id, request.getBaseImageOrder().getImageId());
        // Bob's app accepts: it tells the others its display attribute in the session
        bobSends(31, request.getId(), 3, "5,1,0");
        Activity lobby = run.follow();
        assertTrue(lobby instanceof FriendsPrepareControlActivity);
        assertEquals("2", ((TextView) lobby.findViewById(R.id.partner_num)).getText().toString());
    }

    @Test
    public void invitationPromptedRefusedThenAccepted() throws Exception {
        logIn();
        bobApp.send(invitation(1));
        long first = bobGot(200).getControlMessage().getId();
        assertEquals(run.app.getString(R.string.friend_control_order, "Bob"), prompt());
        answer(1);
        assertEquals(first, bobGot(32).getControlMessage().getId());

        ShadowDialog.reset();
        bobApp.send(invitation(1));
        long second = bobGot(200).getControlMessage().getId();
        prompt();
        answer(0);
        ControlMessage joined = bobGot(31).getControlMessage();
        assertEquals(second, joined.getId());
        assertEquals(3, joined.getType());
        assertEquals("6,0,0", joined.getContent());
    }

    @Test
    public void groupMembersInvitedAndTheRefusalEndsIt() throws Exception {
        StubStore.Group hikers = run.group("Hikers", ann, 1, bob);
        logIn();
        Activity select = run.start(new Intent(run.app, ControlSelectActivity.class));
        ListView groups = select.findViewById(R.id.control_select_list);
        assertTrue(run.idleUntil(() -> groups.getChildCount() == 1, 10000));
        groups.performItemClick(groups.getChildAt(0), 0, 0);
        Activity picker = run.follow();
        ListView people = picker.findViewById(R.id.picker_group_pepole_list);
        assertTrue(run.idleUntil(() -> people.getChildCount() == 1, 10000));
        people.getChildAt(0).performClick();
        picker.findViewById(R.id.picker_ok).performClick();

        ControlMessage request = bobGot(30).getControlMessage();
        assertEquals(2, request.getType());
        assertEquals(hikers.id, request.getGId());
        assertEquals("Hikers", request.getContent());
        bobSends(32, request.getId(), 0, null);
        NotificationManager notices = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(run.idleUntil(() -> shadowOf(notices).size() > 0 && run.app.getString(R.string.reject_control)
                .equals(shadowOf(shadowOf(notices).getAllNotifications().get(0)).getContentText().toString()), 5000));
        assertNull(run.nextActivity(500));
    }

    @Test
    public void atMostEightPeople() throws Exception {
        store.addImage(ann.id, new byte[] {1, 2, 3}, "lake");
        for (int i = 0; i < 8; i++) {
            run.friends(ann, run.user("F" + i));
        }
        logIn();
        Activity picker = friendsPicker();
        ListView people = picker.findViewById(R.id.picker_group_pepole_list);
        assertTrue(run.idleUntil(() -> people.getCount() == 9, 10000));
        for (int i = 0; i < 9; i++) {
            people.setSelection(i);
            int at = i;
            run.idleUntil(() -> people.getChildAt(at - people.getFirstVisiblePosition()) != null, 1000);
            people.getChildAt(i - people.getFirstVisiblePosition()).performClick();
        }
        assertEquals(run.app.getString(R.string.select_control_member_max, 8), ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.picker_ok).performClick();
        assertEquals(8, bobGot(30).getControlMessage().getUCount());
    }

    @Test
    public void squarePictureShownToAFriend() throws Exception {
        SquareImage lake = new SquareImage();
        lake.id = 77;
        lake.imageId = store.addImage(ann.id, new byte[] {1, 2, 3}, "lake").id;
        logIn();
        // the square viewer's "show" (ImageActions.openSquareSelection)
        Activity picker = run.start(new Intent(run.app, MultiSelectionActivity.class).putExtra("forWhat", "square_control")
                .putExtra("pos", 0).putExtra("squareId", lake.id).putParcelableArrayListExtra("images", new ArrayList<>(List.of(lake))));
        ListView people = picker.findViewById(R.id.picker_group_pepole_list);
        assertTrue(run.idleUntil(() -> people.getChildCount() == 1, 10000));
        people.getChildAt(0).performClick();
        picker.findViewById(R.id.picker_ok).performClick();
        BaseSocketProtoBuf request = bobGot(30);
        assertEquals(29, request.getControlMessage().getType());
        assertEquals(lake.id, request.getImageId());
        assertEquals(lake.imageId, request.getControlMessage().getBaseImageOrder().getImageId());
        bobSends(31, request.getControlMessage().getId(), 3, "5,1,0");
        assertTrue(run.follow() instanceof ControllerControllingActivity);
        assertEquals(lake.imageId, next(2).getBaseImageOrder().getImageId());
    }

    /** Bob's app asks Ann to watch with him (cmd 30 as WatchManager sends it) with this cover. */
    BaseSocketProtoBuf invitation(int cover) {
        return BaseSocketProtoBuf.newBuilder().setCmd(30).setSender(bob.id).setRequestReq(1).setObjStr("6,0,0")
                .setControlMessage(ControlMessage.newBuilder().setId(-1).addU(ann.id).setT(102).setSecret(false).setGId(-1)
                        .setUName("Bob").setNum(-1).setType(cover)).build();
    }
}
