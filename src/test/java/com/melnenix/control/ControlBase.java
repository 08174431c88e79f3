package com.melnenix.control;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.garretor.protobuf.SocketMessage.ControlMessage;
import com.melnenix.AppRun;
import com.melnenix.chat.Peer;
import com.melnenix.service.SocketHandler;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.ControlSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Ann's app (this one) and Bob, her friend, whose app is a second client on the stub's socket. */
@RunWith(RobolectricTestRunner.class)
public abstract class ControlBase {
    AppRun run;
    StubStore store;
    StubStore.User ann;
    StubStore.User bob;
    Peer bobApp;

    @Before
    public void users() throws Exception {
        run = new AppRun();
        store = run.server.store();
        ann = run.user("Ann");
        bob = run.user("Bob");
        run.friends(ann, bob);
        bobApp = new Peer(run.server, bob.mobilePhone, bob.pwd);
    }

    @After
    public void close() {
        bobApp.close();
        run.close();
    }

    /** Ann logs in on LoginEx; the app opens its main screen with the socket session up. */
    Activity logIn() throws Exception {
        Activity main = run.login(ann);
        assertTrue(run.idleUntil(() -> run.server.socket().isOnline(ann.id) && SocketHandler.isConnected()
                && !SocketHandler.sendBlocked, 15000));
        return main;
    }

    /** ControlSelectActivity as the "what" tab opens it; its friends row opens the picker in friends_control mode. */
    Activity friendsPicker() throws Exception {
        Activity select = run.start(new Intent(run.app, ControlSelectActivity.class));
        select.findViewById(R.id.control_friend_layout).performClick();
        return run.follow();
    }

    /** Ann picks Bob in the picker (friends_control or groups_control) and Bob's app accepts; returns the control id. */
    long inviteBob(Activity picker) throws Exception {
        ListView people = picker.findViewById(R.id.picker_group_pepole_list);
        assertTrue(run.idleUntil(() -> people.getChildCount() > 0, 10000));
        people.getChildAt(0).performClick();
        picker.findViewById(R.id.picker_ok).performClick();
        long controlId = bobGot(30).getControlMessage().getId();
        // Bob's app accepts: it tells the others its display attribute in the session
        bobSends(31, controlId, 3, "5,1,0");
        return controlId;
    }

    /** The next frame of this cmd Bob's app gets. */
    BaseSocketProtoBuf bobGot(int cmd) throws Exception {
        return bobApp.got(run, cmd);
    }

    /** The next session message (cmd 31) of this type Bob's app gets; those of other types before it are passed over. */
    ControlMessage next(int type) throws Exception {
        ControlMessage[] got = new ControlMessage[1];
        assertTrue("no cmd 31 type " + type, run.idleUntil(() -> {
            BaseSocketProtoBuf msg;
            while ((msg = bobApp.take(31)) != null) {
                if (msg.getControlMessage().getType() == type) {
                    got[0] = msg.getControlMessage();
                    return true;
                }
            }
            return false;
        }, 5000));
        return got[0];
    }

    /** A control session message from Bob's app (cmd 31, 32, 38), as WatchManager builds it. */
    void bobSends(int cmd, long controlId, int type, String content) {
        ControlMessage.Builder c = ControlMessage.newBuilder().setId(controlId).setType(type);
        if (content != null) {
            c.setContent(content);
        }
        bobApp.send(BaseSocketProtoBuf.newBuilder().setCmd(cmd).setSender(bob.id).setControlMessage(c).build());
    }

    /** The text of the prompt (a ConfirmDialog) the app shows, waiting up to 5 s. */
    String prompt() throws Exception {
        TextView[] text = new TextView[1];
        assertTrue(run.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && (text[0] = ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_prompt_content)) != null, 5000));
        return text[0].getText().toString();
    }

    /** The view showing (or described by) this text. */
    static View withText(View root, int text) {
        return AppRun.withText(root, root.getContext().getString(text));
    }

    /** A finger on the view at (x, y) of the screen. */
    static void touch(View view, int action, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Answers the app's latest ConfirmDialog (0 ok, 1 cancel). */
    static void answer(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(which == 0 ? R.id.lineLayout_confirm_ok : R.id.lineLayout_confirm_cancel).performClick();
    }
}
