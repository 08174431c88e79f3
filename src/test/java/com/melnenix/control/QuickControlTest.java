package com.melnenix.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage.BaseImageOrder;
import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.garretor.protobuf.SocketMessage.ControlMessage;
import com.melnenix.AppRun;
import com.melnenix.Control.View.CoverView;
import com.melnenix.Control.activity.QuickControlActivity;
import com.melnenix.chat.ChatTest;
import com.melnenix.data.DataProvider;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.ViewerActivityGroup;

import java.util.ArrayList;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.util.ReflectionHelpers;

/** Quick control of one image between its owner and a friend who asked to see it. */
public class QuickControlTest extends ControlBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ownerShowsHandsOverTalksAndEnds() throws Exception {
        ChatTest.microphone();
        StubStore.Image lake = store.addImage(ann.id, AppRun.png(Color.BLUE, 800, 1000), "lake");
        logIn();
        // Bob, seeing Ann's picture in their group, asks to see it (cover 28, as WatchManager.startShare sends)
        bobApp.send(BaseSocketProtoBuf.newBuilder().setCmd(30).setSender(bob.id).setRequestReq(1).setObjStr("6,0,0")
                .setControlMessage(ControlMessage.newBuilder().setId(-1).addU(ann.id).setT(102).setSecret(false).setGId(5)
                        .setUName("Bob").setNum(-1).setType(28).setContent("Hikers").setVoice("")
                        .setBaseImageOrder(BaseImageOrder.newBuilder().setImageId(lake.id).setType(1).setRating(80)
                                .setDescribe("").setAudioUrl("").setCover(0))).build());
        long controlId = bobGot(200).getControlMessage().getId();
        assertEquals(run.app.getString(R.string.control_appreciate, "Bob"), prompt());
        answer(0);
        Activity quick = run.follow();
        assertTrue(quick instanceof QuickControlActivity);
        assertEquals(3, bobGot(31).getControlMessage().getType());

        // Ann holds the right: she drags the reveal window from the eye, Bob's app follows it
        View root = quick.getWindow().getDecorView();
        CoverView cover = AppRun.find(root, CoverView.class);
        touch(cover, MotionEvent.ACTION_DOWN, 160, 235);
        touch(cover, MotionEvent.ACTION_MOVE, 100, 150);
        assertEquals("160,235", at(touchFromAnn()));
        assertEquals("100,150", at(touchFromAnn()));
        // the window she moved shows her picture
        Bitmap shown = Bitmap.createBitmap(cover.getWidth(), cover.getHeight(), Bitmap.Config.ARGB_8888);
        assertTrue(run.idleUntil(() -> { cover.draw(new Canvas(shown)); return shown.getPixel(100, 150) == Color.BLUE; }, 5000));

        // she hands the right over; Bob's touches now move her window
        withText(root, R.string.control_hand_over).performClick();
        BaseSocketProtoBuf handed = bobGot(40);
        assertEquals(-1, handed.getImageId());
        assertEquals(bob.id, handed.getTo());
        assertEquals(quick.getString(R.string.right_changed), next(5).getContent());
        bobSends(31, controlId, 1, "2,0,0,200,300,0,0,320,470");
        // (the cell shows the image as Bob's app shows it, under a new cover)
        assertTrue(run.idleUntil(() -> (int) ReflectionHelpers.getField(AppRun.find(root, CoverView.class), "touchX") == 200
                && (int) ReflectionHelpers.getField(AppRun.find(root, CoverView.class), "touchY") == 300, 5000));

        // text both ways
        ((EditText) AppRun.find(root, EditText.class)).setText("nice lake");
        switchInput(root).performClick();
        assertEquals("nice lake", next(5).getContent());
        bobSends(31, controlId, 5, "thanks");
        ListView said = AppRun.find(root, ListView.class);
        assertTrue(run.idleUntil(() -> said.getCount() == 1 && "thanks".equals(said.getItemAtPosition(0)) && said.isShown(), 5000));

        // voice both ways
        switchInput(root).performClick();
        View talk = withText(root, R.string.control_hold_to_talk);
        touch(talk, MotionEvent.ACTION_DOWN, 5, 5);
        run.idleUntil(() -> false, 1500);
        touch(talk, MotionEvent.ACTION_UP, 5, 5);
        assertTrue(next(6).getVoice().startsWith("OggS"));
        List<byte[]> played = new CopyOnWriteArrayList<>();
        ShadowAudioTrack.addAudioDataListener((track, pcm, format) -> played.add(pcm));
        bobApp.send(BaseSocketProtoBuf.newBuilder().setCmd(31).setSender(bob.id).setControlMessage(ControlMessage.newBuilder()
                .setId(controlId).setType(6).setVoice(ChatTest.voiceOf(100))).build());
        assertTrue(run.idleUntil(() -> !played.isEmpty(), 5000));

        // back ends the session for both
        quick.onBackPressed();
        assertEquals(controlId, bobGot(38).getControlMessage().getId());
        assertTrue(quick.isFinishing());
    }

    @Test
    public void friendAsksToSeeAsksForTheRightAndShows() throws Exception {
        StubStore.Group hikers = run.group("Hikers", ann, 0, bob);
        StubStore.Image peak = store.addImage(bob.id, new byte[] {4, 5, 6}, "peak");
        peak.rating = 80;
        hikers.images.add(peak.id);
        logIn();
        // Bob's picture in the group viewer, as GroupActivity opens it; Ann asks to see it
        Activity viewer = run.start(new Intent(run.app, ViewerActivityGroup.class).putExtra("type", "new_group")
                .putParcelableArrayListExtra("ImageList", new ArrayList<>(DataProvider.getInstance().getImageInfoList(hikers.id)))
                .putExtra("groupInfo", DataProvider.getInstance().getGroup(hikers.id)).putExtra("com.melnenix.IMAGE_POSITION", 0));
        withText(viewer.getWindow().getDecorView(), R.string.viewer_level).performClick();
        prompt();
        answer(0);
        ControlMessage request = bobGot(30).getControlMessage();
        assertEquals(28, request.getType());
        assertEquals(peak.id, request.getBaseImageOrder().getImageId());
        assertEquals("Hikers", request.getContent());
        bobSends(31, request.getId(), 3, "6,0,0");
        Activity quick = run.follow();
        assertTrue(quick.getIntent().getBooleanExtra("request_by_me", false));

        // Bob shows; Ann asks for the right and waits for it
        View root = quick.getWindow().getDecorView();
        View ask = withText(root, R.string.control_ask_right);
        ask.performClick();
        BaseSocketProtoBuf asked = bobGot(40);
        assertEquals(-4, asked.getImageId());
        assertEquals(quick.getString(R.string.request_change_right), next(5).getContent());
        assertTrue(!ask.isEnabled());
        bobApp.send(BaseSocketProtoBuf.newBuilder().setCmd(40).setSender(bob.id).setTo(ann.id).setImageId(-1).setObjStr("").build());
        assertTrue(run.idleUntil(ask::isEnabled, 5000));
        // now Ann's window moves on Bob's screen
        CoverView cover = AppRun.find(root, CoverView.class);
        touch(cover, MotionEvent.ACTION_DOWN, 160, 235);
        assertEquals("160,235", at(touchFromAnn()));

        bobSends(38, request.getId(), 0, null);
        assertTrue(run.idleUntil(quick::isFinishing, 5000));
    }

    /** The next touch (cmd 31 type 1) Bob's app gets. */
    String touchFromAnn() throws Exception {
        return next(1).getContent();
    }

    /** The raw point "x,y" of a touch as TouchEvent2 writes it. */
    static String at(String touch) {
        String[] v = touch.split(",");
        return v[3] + "," + v[4];
    }

    static View switchInput(View root) {
        return withText(root, R.string.control_switch_input);
    }
}
