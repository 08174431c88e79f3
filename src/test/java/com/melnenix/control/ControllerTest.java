package com.melnenix.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage.BaseImageOrder;
import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.garretor.protobuf.SocketMessage.ControlMessage;
import com.melnenix.AppRun;
import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.View.CoverView;
import com.melnenix.Control.activity.ChatControlActivity;
import com.melnenix.Control.activity.ControlledActivity;
import com.melnenix.Control.activity.ControllerControllingActivity;
import com.melnenix.Control.model.ImageOrder;
import com.melnenix.chat.ChatTest;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.ChatActivity;
import com.melnenix.ui.MultiSelectionActivity;
import com.melnenix.widget.pullrefresh.PullToRefreshListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The showing side, the invited side, and chat control inside a session. */
public class ControllerTest extends ControlBase {

    @Test
    public void controllerShowsPagesAndDoodles() throws Exception {
        store.addImage(ann.id, new byte[] {1, 2, 3}, "lake");
        store.addImage(ann.id, new byte[] {4, 5, 6}, "sky");
        logIn();
        List<ImageInfoExt> mine = DataProvider.getInstance().getCurrentUserImages();
        // "show to friends" of the viewer's more menu at the picture 1 (ImageActions.openFriendsSelection)
        long controlId = inviteBob(run.start(new Intent(run.app, MultiSelectionActivity.class)
                .putExtra("forWhat", "friends_control").putExtra("pos", 1)));
        Activity show = run.follow();
        assertTrue(show instanceof ControllerControllingActivity);
        ControlMessage order = next(2);
        assertEquals(controlId, order.getId());
        assertEquals(mine.get(1).getId(), order.getBaseImageOrder().getImageId());
        assertEquals(1, order.getBaseImageOrder().getType());

        View root = show.getWindow().getDecorView();
        withText(root, R.string.control_doodle).performClick();
        assertEquals(2, next(2).getBaseImageOrder().getType());
        withText(root, R.string.control_cancel_doodle).performClick();
        assertEquals(1, next(2).getBaseImageOrder().getType());
        ((ViewPager) show.findViewById(R.id.control_view_pager)).setCurrentItem(0);
        assertEquals(mine.get(0).getId(), next(2).getBaseImageOrder().getImageId());

        withText(root, R.string.exit).performClick();
        answer(0);
        assertEquals(controlId, bobGot(38).getControlMessage().getId());
        assertTrue(show.isFinishing());
    }

    @Test
    public void controlledMirrorsTheShower() throws Exception {
        logIn();
        bobApp.send(BaseSocketProtoBuf.newBuilder().setCmd(30).setSender(bob.id).setRequestReq(1).setObjStr("6,0,0")
                .setControlMessage(ControlMessage.newBuilder().setId(-1).addU(ann.id).setT(102).setSecret(false).setGId(-1)
                        .setUName("Bob").setNum(0).setType(11).setBaseImageOrder(order(7))).build());
        long controlId = bobGot(200).getControlMessage().getId();
        prompt();
        answer(0);
        Activity watch = run.follow();
        assertTrue(watch instanceof ControlledActivity);
        assertEquals(3, next(3).getType());
        View root = watch.getWindow().getDecorView();
        ControlCell cell = AppRun.find(root, ControlCell.class);
        assertEquals(7, ((ImageOrder) ReflectionHelpers.getField(cell, "currentItem")).imageId);

        // Bob pages to another picture, drags his window and talks
        bobApp.send(BaseSocketProtoBuf.newBuilder().setCmd(31).setSender(bob.id).setControlMessage(ControlMessage.newBuilder()
                .setId(controlId).setType(2).setContent("6,0,0").setBaseImageOrder(order(8))).build());
        assertTrue(run.idleUntil(() -> ((ImageOrder) ReflectionHelpers.getField(cell, "currentItem")).imageId == 8, 5000));
        bobSends(31, controlId, 1, "2,0,0,120,200,0,0,320,470");
        assertTrue(run.idleUntil(() -> (int) ReflectionHelpers.getField(AppRun.find(root, CoverView.class), "touchX") == 120, 5000));
        bobSends(31, controlId, 5, "look at this");
        ListView said = AppRun.find(root, ListView.class);
        assertTrue(run.idleUntil(() -> said.getCount() == 1 && said.isShown(), 5000));

        bobSends(38, controlId, 0, null);
        assertTrue(run.idleUntil(watch::isFinishing, 5000));
    }

    @Test
    public void chatControlTalksInsideTheSession() throws Exception {
        StubStore.Image lake = store.addImage(ann.id, new byte[] {1, 2, 3}, "lake");
        logIn();
        // Bob sends Ann's own picture back into their chat; she taps it to show it to him
        Activity show = tapInChat(lake, ann);
        assertTrue(show instanceof ChatControlActivity);
        ControlMessage request = bobGot(30).getControlMessage();
        assertEquals(29, request.getType());
        assertEquals(lake.id, request.getBaseImageOrder().getImageId());
        bobSends(31, request.getId(), 3, "6,0,0");

        View root = show.getWindow().getDecorView();
        EditText input = AppRun.find(root, EditText.class);
        assertTrue(run.idleUntil(input::isShown, 5000));
        input.setText("my lake");
        QuickControlTest.switchInput(root).performClick();
        assertEquals("my lake", next(5).getContent());
        bobSends(31, request.getId(), 5, "so blue");
        ListView said = AppRun.find(root, ListView.class);
        assertTrue(run.idleUntil(() -> said.getCount() == 1 && said.isShown(), 5000));
        show.onBackPressed();
        assertEquals(request.getId(), bobGot(38).getControlMessage().getId());
    }

    @Test
    public void chatControlAsksForTheFriendsPicture() throws Exception {
        StubStore.Image peak = store.addImage(bob.id, new byte[] {4, 5, 6}, "peak");
        logIn();
        Activity ask = tapInChat(peak, bob);
        assertTrue(ask.getIntent().getBooleanExtra("request_by_me", false));
        // Ann asks with the requester bar: Bob's app gets the request about his picture (image message 40)
        withText(ask.getWindow().getDecorView(), R.string.control_ask_right).performClick();
        BaseSocketProtoBuf asked = bobGot(40);
        assertEquals(peak.id, asked.getImageId());
        assertTrue(asked.getObjStr().startsWith("true,3," + peak.id + ","));
    }

    /** Bob sends the picture (of this owner) into his chat with Ann; she taps it there: the screen it opens. */
    Activity tapInChat(StubStore.Image image, StubStore.User owner) throws Exception {
        ChatActivity chat = (ChatActivity) run.start(new Intent("garretor.vnet.chat.message.start")
                .putExtra("FriendInfo", DataProvider.getInstance().getFriendById(bob.id)));
        bobApp.send(BaseSocketProtoBuf.newBuilder().setCmd(29).setSender(bob.id).setTo(ann.id).build());
        bobApp.send(ChatTest.talk(bob, ann, 2, image.id + ",20,0," + owner.id + ",-1,lake"));
        assertTrue(run.idleUntil(() -> chat.messageList.size() == 1, 5000));
        ListView list = ((PullToRefreshListView) chat.findViewById(R.id.lv_chat)).getRefreshableView();
        run.idleUntil(() -> list.getChildCount() > 0, 2000);
        list.performItemClick(list.getChildAt(0), 0, 0);
        return run.follow();
    }

    static BaseImageOrder order(long imageId) {
        return BaseImageOrder.newBuilder().setImageId(imageId).setType(1).setRating(80).setDescribe("")
                .setAudioUrl("").setCover(0).build();
    }
}
