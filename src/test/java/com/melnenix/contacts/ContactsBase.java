package com.melnenix.contacts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;

import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.melnenix.AppRun;
import com.melnenix.chat.Peer;
import com.melnenix.login.LoginEx;
import com.melnenix.stub.StubStore;


import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Ann logs in through LoginEx (socket up); Bob is her friend; the stub's store and socket act for the others. */
@RunWith(RobolectricTestRunner.class)
public abstract class ContactsBase {
    AppRun run;
    StubStore store;
    StubStore.User ann;
    StubStore.User bob;

    @Before
    public void logIn() throws Exception {
        run = new AppRun();
        store = run.server.store();
        ann = store.addUser("13800000001", null, "pw1111", "Ann");
        bob = store.addUser("13800000002", null, "pw2222", "Bob");
        store.setFriend(ann.id, bob.id, 1);
        store.setFriend(bob.id, ann.id, 1);
        seed();
        Activity login = run.start(new Intent(run.app, LoginEx.class));
        ((EditText) login.findViewById(R.id.autocom_login_name)).setText(ann.mobilePhone);
        ((EditText) login.findViewById(R.id.edit_login_pwd)).setText(ann.pwd);
        login.findViewById(R.id.btn_login_ok).performClick();
        run.follow();
        assertTrue(run.idleUntil(() -> run.server.socket().isOnline(ann.id), 10000));
    }

    /** Store data from before Ann's login. */
    void seed() {
    }

    @After
    public void close() {
        run.close();
    }

    /** Pushes a server command from the sender to Ann, as the server does. */
    void push(BaseSocketProtoBuf.Builder msg, StubStore.User sender) {
        run.server.socket().deliver(ann.id, msg.setSender(sender.id).setTo(ann.id).build());
    }

    /** The user's app on the stub's socket, logged in as the app does. */
    Peer online(StubStore.User user) throws Exception {
        return new Peer(run.server, user.mobilePhone != null ? user.mobilePhone : user.email, user.pwd);
    }

    /** The ImageView showing this drawable resource, or null. */
    static View withImage(View view, int res) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == res) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withImage(((ViewGroup) view).getChildAt(i), res);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The left (0) or right (1) button of an actionbar_universal bar. */
    static View barButton(View bar, int which) {
        return ((ViewGroup) bar).getChildAt(which == 0 ? 2 : 7);
    }

    /** Answers the app's latest ConfirmDialog (0 ok, 1 cancel). */
    static void answer(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(which == 0 ? R.id.lineLayout_confirm_ok : R.id.lineLayout_confirm_cancel).performClick();
    }
}
