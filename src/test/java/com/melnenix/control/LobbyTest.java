package com.melnenix.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage.ControlMessage;
import com.melnenix.AppRun;
import com.melnenix.Control.activity.ControllerControllingActivity;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.ControlSelectActivity;
import com.melnenix.ui.FriendsPrepareControlActivity;
import com.melnenix.ui.GroupPrepareControlActivity;

import rx.Subscription;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

/** The lobbies of a show: pick an image for the show, the people in it, the finish dialog. */
public class LobbyTest extends ControlBase {

    @Test
    public void friendsLobbyShowsThePickedImageAndEndsByTheFinishDialog() throws Exception {
        StubStore.Image lake = store.addImage(ann.id, new byte[] {1, 2, 3}, "lake");
        StubStore.Image sky = store.addImage(ann.id, new byte[] {4, 5, 6}, "sky");
        logIn();
        long controlId = inviteBob(friendsPicker());
        ActivityController<FriendsPrepareControlActivity> screen =
                Robolectric.buildActivity(FriendsPrepareControlActivity.class, run.nextActivity(10000)).setup();
        Activity lobby = run.current = screen.get();
        GridView grid = lobby.findViewById(R.id.control_gridview);
        assertEquals(2, grid.getCount());

        lobby.findViewById(R.id.partner_person).performClick();
        ListView partners = AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertTrue(run.idleUntil(() -> partners.getCount() == 2, 10000));
        ShadowDialog.getLatestDialog().dismiss();

        int at = ((com.melnenix.entity.ImageInfoExt) grid.getItemAtPosition(0)).id == sky.id ? 0 : 1;
        grid.performItemClick(null, at, at);
        Activity show = run.follow();
        assertTrue(show instanceof ControllerControllingActivity);
        ControlMessage order = next(2);
        assertEquals(controlId, order.getId());
        assertEquals(sky.id, order.getBaseImageOrder().getImageId());

        run.current = lobby;
        lobby.findViewById(R.id.stop_controlling).performClick();
        answer(0);
        assertEquals(controlId, bobGot(38).getControlMessage().getId());
        assertTrue(lobby.isFinishing());
        assertTrue(run.idleUntil(show::isFinishing, 10000));
        // the finished lobby lets go of the app's session-end stream
        screen.pause().stop().destroy();
        assertTrue(((Subscription) ReflectionHelpers.getField(lobby, "eventSubscription")).isUnsubscribed());
    }

    @Test
    public void groupLobbyShowsTheGroupsImagesAndClosesWhenBobEndsIt() throws Exception {
        StubStore.Group hikers = run.group("Hikers", ann, 1, bob);
        StubStore.Image peak = store.addImage(bob.id, new byte[] {4, 5, 6}, "peak");
        hikers.images.add(peak.id);
        logIn();
        Activity select = run.start(new Intent(run.app, ControlSelectActivity.class));
        ListView groups = select.findViewById(R.id.control_select_list);
        assertTrue(run.idleUntil(() -> groups.getChildCount() == 1, 10000));
        groups.performItemClick(groups.getChildAt(0), 0, 0);
        long controlId = inviteBob(run.follow());
        Activity lobby = run.follow();
        assertTrue(lobby instanceof GroupPrepareControlActivity);
        GridView grid = lobby.findViewById(R.id.control_gridview);
        assertTrue(run.idleUntil(() -> grid.getCount() == 2, 5000));
        assertEquals("2", ((TextView) lobby.findViewById(R.id.partner_num)).getText().toString());

        int at = ((com.melnenix.entity.ImageInfoExt) grid.getItemAtPosition(0)).id == peak.id ? 0 : 1;
        grid.performItemClick(null, at, at);
        Activity show = run.follow();
        assertEquals(peak.id, next(2).getBaseImageOrder().getImageId());

        bobSends(38, controlId, 0, null);
        assertTrue(run.idleUntil(() -> show.isFinishing() && lobby.isFinishing(), 5000));
    }
}
