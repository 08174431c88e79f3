package com.melnenix.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage;
import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.garretor.security.CipherFactory;
import com.garretor.security.CipherType;
import com.garretor.vnetlib.audio.AudioEncoder;
import com.garretor.vnetlib.audio.AudioTools;
import com.garretor.vnetlib.speex.SpeexPacketWriter;
import com.melnenix.AppRun;
import com.melnenix.data.DataProvider;
import com.melnenix.data.dao.ChatMessageRecord;
import com.melnenix.data.dao.DatabaseManager;
import com.melnenix.entity.FriendInfo;
import com.melnenix.login.LoginEx;
import com.melnenix.service.SocketHandler;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.ChatActivity;
import com.melnenix.ui.DisplayImageInChatActivity;
import com.melnenix.widget.pullrefresh.PullToRefreshListView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/** Chat between two users on the stub server: this app logged in as Ann, the other user Bob as a second socket client. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    AppRun run;
    StubStore.User ann;
    StubStore.User bob;

    @After
    public void close() {
        run.close();
    }

    /** Two friends on a new stub server; Bob's app logged in on the socket with his chat with Ann open (cmd 29). */
    Peer users() throws Exception {
        run = new AppRun();
        StubStore store = run.server.store();
        ann = store.addUser("13800000001", null, "pw1111", "Ann");
        bob = store.addUser("13800000002", null, "pw2222", "Bob");
        store.setFriend(ann.id, bob.id, 1);
        store.setFriend(bob.id, ann.id, 1);
        Peer bobApp = new Peer(run.server, bob.mobilePhone, bob.pwd);
        bobApp.send(BaseSocketProtoBuf.newBuilder().setCmd(29).setSender(bob.id).setTo(ann.id).build());
        return bobApp;
    }

    /** Ann logs in on LoginEx and the app opens its main screen with the socket session up. */
    void logIn() throws Exception {
        Activity login = run.start(new Intent(run.app, LoginEx.class));
        ((EditText) login.findViewById(R.id.autocom_login_name)).setText(ann.mobilePhone);
        ((EditText) login.findViewById(R.id.edit_login_pwd)).setText(ann.pwd);
        login.findViewById(R.id.btn_login_ok).performClick();
        run.follow();
        assertTrue(online());
    }

    /** The app's socket session is logged in (its login answered): messages go out. */
    boolean online() throws Exception {
        return run.idleUntil(() -> run.server.socket().isOnline(ann.id) && SocketHandler.isConnected() && !SocketHandler.sendBlocked, 15000);
    }

    /** The chat as the app opens it (action garretor.vnet.chat.message.start with the stored friend). */
    ChatActivity openChat() throws Exception {
        FriendInfo friend = DataProvider.getInstance().getFriendById(bob.id);
        ChatActivity chat = (ChatActivity) run.start(new Intent("garretor.vnet.chat.message.start").putExtra("FriendInfo", friend));
        run.idleUntil(() -> false, 300);
        return chat;
    }

    /** A chat message from Bob as his app sends it (MessageManager.saveMessage: cmd 35). */
    public static BaseSocketProtoBuf talk(StubStore.User from, StubStore.User to, int type, String content) {
        ChatMessageRecord record = new ChatMessageRecord();
        record.setType(type);
        record.setContent(content);
        record.setSenderId(from.id);
        record.setReceiverId(to.id);
        record.setSendTime(System.currentTimeMillis());
        return BaseSocketProtoBuf.newBuilder().setCmd(35).setSender(from.id).setTo(to.id)
                .addTalkMessage(record.toTalkMessage()).build();
    }

    /** The user scrolls the chat to its top and pulls it down. */
    void pull(ChatActivity chat) throws Exception {
        pull(chat, 400);
    }

    /** The same, the finger moving on through the given y's before it lifts. */
    void pull(ChatActivity chat, int... moves) throws Exception {
        PullToRefreshListView list = (PullToRefreshListView) chat.findViewById(R.id.lv_chat);
        list.getRefreshableView().setSelection(0);
        run.idleUntil(() -> list.getRefreshableView().getFirstVisiblePosition() == 0, 1000);
        long t = android.os.SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 40, 0));
        for (int y : moves) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, moves[moves.length - 1], 0));
        run.idleUntil(() -> false, 300);
    }

    /** The screen finishes and its result goes back to the one that started it, as Android does. */
    void back(Activity from, Activity to) throws Exception {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        run.current = to;
        run.idleUntil(() -> false, 200);
    }

    /** The user taps a message of the chat list. */
    void tap(ChatActivity chat, int position) throws Exception {
        ListView list = ((PullToRefreshListView) chat.findViewById(R.id.lv_chat)).getRefreshableView();
        list.setSelection(position);
        run.idleUntil(() -> list.getChildAt(position - list.getFirstVisiblePosition()) != null, 1000);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    /** Sample i of a 400 Hz square tone at 8 kHz. */
    static short tone(int i) {
        return (short) (i % 20 < 10 ? 8000 : -8000);
    }

    /** The microphone: the tone, 20 ms per 160-sample read as the device delivers it. */
    public static void microphone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 8);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < size; i++) {
                    data[offset + i] = tone(i);
                }
                return size;
            }
        });
    }

    /** The user holds the talk button this long, and lets go there or, sliding up, on the recording popup. */
    void hold(ChatActivity chat, long millis, boolean slideUp) throws Exception {
        View talk = chat.findViewById(R.id.btn_rcd);
        assertTrue(run.idleUntil(() -> talk.isShown() && talk.getWidth() > 0, 10000));
        int[] at = new int[2];
        talk.getLocationInWindow(at);
        float x = at[0] + talk.getWidth() / 2f;
        float y = at[1] + talk.getHeight() / 2f;
        touch(chat, MotionEvent.ACTION_DOWN, x, y);
        View popup = chat.findViewById(R.id.voice_rcd_layout);
        assertTrue(run.idleUntil(() -> popup.isShown() && popup.getHeight() > 0, 10000));
        run.idleUntil(() -> false, millis);
        if (slideUp) {
            popup.getLocationInWindow(at);
            y = at[1] + popup.getHeight() / 2f;
            touch(chat, MotionEvent.ACTION_MOVE, x, y);
            assertEquals(chat.getString(R.string.activity_chat_cancel_send), ((TextView) chat.findViewById(R.id.voice_rcd_rem)).getText());
        }
        touch(chat, MotionEvent.ACTION_UP, x, y);
    }

    static void touch(Activity activity, int action, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** What Bob's app receives next of this cmd, while Ann's app runs. */
    BaseSocketProtoBuf receive(Peer peer, int cmd) throws Exception {
        BaseSocketProtoBuf got = peer.got(run, cmd);
        assertNotNull(got);
        return got;
    }

    /** A voice message of the tone, this many 20 ms frames long, as the app's recorder writes it. */
    public static String voiceOf(int frames) {
        String[] voice = new String[1];
        SpeexPacketWriter writer = new SpeexPacketWriter(data -> voice[0] = data);
        short[] tone = new short[160];
        for (int i = 0; i < tone.length; i++) {
            tone[i] = tone(i);
        }
        byte[] packet = new byte[1024];
        for (int i = 0; i < frames; i++) {
            writer.writeFrame(packet, new AudioTools().encode(tone, 0, packet, tone.length));
        }
        writer.close();
        return voice[0];
    }

    static String last(ChatActivity chat) {
        return chat.messageList.isEmpty() ? null : chat.messageList.getLast().getContent();
    }

    @Test
    public void textAndEmojiGoBothWays() throws Exception {
        try (Peer bobApp = users()) {
            logIn();
            ChatActivity chat = openChat();

            chat.findViewById(R.id.emo_btn).performClick();
            assertTrue(run.idleUntil(() -> AppRun.find(chat.findViewById(R.id.emojicons), GridView.class) != null, 10000));
            GridView emojis = AppRun.find(chat.findViewById(R.id.emojicons), GridView.class);
            ((EditText) chat.findViewById(R.id.et_input)).setText("hi ");
            emojis.performItemClick(emojis.getChildAt(0), 0, 0);
            String text = ((EditText) chat.findViewById(R.id.et_input)).getText().toString();
            assertTrue(text.length() > 3);
            chat.findViewById(R.id.btn_send).performClick();

            BaseSocketProtoBuf got = receive(bobApp, 35);
            assertEquals(text, got.getTalkMessage(0).getContent());
            List<ChatMessageRecord> stored = DataProvider.getInstance().queryChatMessages(ann.id, bob.id, -1, 8);
            assertEquals(text, stored.get(0).getContent());
            // kept TEA-encrypted with the DAO's key (ChatMessageDao)
            Cursor row = DatabaseManager.getDaoSession().getDatabase().rawQuery("select CONTENT from CHAT_MESSAGE", null);
            row.moveToFirst();
            byte[] kept = row.getBlob(0);
            row.close();
            assertTrue(!Arrays.equals(text.getBytes(), kept));
            assertEquals(text, new String(CipherFactory.createDecryptor(CipherType.TEA).decrypt(kept, "CHANGE_ME_16BYTE".getBytes())));

            bobApp.send(talk(bob, ann, 0, "hello Ann"));
            assertTrue(run.idleUntil(() -> "hello Ann".equals(last(chat)), 5000));
            assertTrue(chat.messageList.getLast().isLeft());
        }
    }

    @Test
    public void offlineHistoryPagesInAndClears() throws Exception {
        try (Peer bobApp = users()) {
            for (int i = 1; i <= 10; i++) {
                bobApp.send(talk(bob, ann, 0, "m" + i));
            }
            assertTrue(run.idleUntil(() -> run.server.store().queued(ann.id).size() == 10, 5000));
            logIn();
            assertTrue(run.idleUntil(() -> DataProvider.getInstance().queryChatMessages(ann.id, bob.id, -1, 20).size() == 10, 5000));
            ChatActivity chat = openChat();
            assertEquals(8, chat.messageList.size());
            assertEquals("m3", chat.messageList.getFirst().getContent());
            assertEquals("m10", last(chat));
            // a pull taken back above where it started loads nothing
            pull(chat, 400, -400);
            assertEquals(8, chat.messageList.size());
            pull(chat);
            assertEquals(10, chat.messageList.size());
            assertEquals("m1", chat.messageList.getFirst().getContent());

            chat.findViewById(R.id.rl_ico).performClick();
            Activity details = run.follow();
            details.findViewById(R.id.iv_details_more).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.linelayout_del_chat_message).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.lineLayout_confirm_ok).performClick();
            run.idleUntil(() -> false, 200);
            details.findViewById(R.id.tv_details_btn_text).performClick();
            back(details, chat);
            assertEquals(0, chat.messageList.size());
            assertEquals(0, DataProvider.getInstance().queryChatMessages(ann.id, bob.id, -1, 20).size());
        }
    }

    @Test
    public void voiceMessageRecordedSentAndPlayed() throws Exception {
        microphone();
        List<byte[]> played = new CopyOnWriteArrayList<>();
        ShadowAudioTrack.addAudioDataListener((track, pcm, format) -> played.add(pcm));
        try (Peer bobApp = users()) {
            logIn();
            ChatActivity chat = openChat();
            chat.findViewById(R.id.btn_send).performClick();
            hold(chat, 2200, false);

            BaseSocketProtoBuf got = receive(bobApp, 35);
            String voice = got.getTalkMessage(0).getContent();
            assertEquals(1, got.getTalkMessage(0).getType());
            assertTrue(voice.startsWith("OggS") && voice.length() > 2000);
            assertEquals(voice, last(chat));

            // Bob's answer (the same voice) plays on Ann's tap and is marked as heard
            bobApp.send(talk(bob, ann, 1, voice));
            assertTrue(run.idleUntil(() -> chat.messageList.size() == 2 && chat.messageList.getLast().isLeft(), 5000));
            tap(chat, 1);
            assertTrue(run.idleUntil(() -> !played.isEmpty() && !AudioEncoder.running, 5000));
            int loudest = 0;
            for (byte[] pcm : played) {
                for (int i = 0; i + 1 < pcm.length; i += 2) {
                    loudest = Math.max(loudest, Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))));
                }
            }
            assertTrue(loudest > 6000);
            assertTrue(chat.messageList.getLast().isNoSend());
        }
    }

    @Test
    public void myImageSentWithLevelAndCover() throws Exception {
        try (Peer bobApp = users()) {
            StubStore.Image lake = run.server.store().addImage(ann.id, new byte[] {1, 2, 3}, "lake");
            StubStore.Image sky = run.server.store().addImage(ann.id, new byte[] {4, 5, 6}, "sky");
            logIn();
            ChatActivity chat = openChat();

            chat.findViewById(R.id.btn_send_image).performClick();
            Activity select = run.follow();
            GridView images = (GridView) select.findViewById(R.id.gridview);
            assertTrue(run.idleUntil(() -> images.getChildCount() == 2, 10000));
            int at = ((com.melnenix.entity.ImageInfoExt) images.getItemAtPosition(0)).id == lake.id ? 0 : 1;
            images.performItemClick(images.getChildAt(at), at, at);
            Activity edit = run.follow();
            edit.findViewById(R.id.secret_all).performClick();
            edit.findViewById(R.id.image_cover_1).performClick();
            Activity covers = run.follow();
            GridView candidates = (GridView) covers.findViewById(R.id.gridview);
            assertTrue(run.idleUntil(() -> candidates.getChildCount() == 1, 10000));
            candidates.performItemClick(candidates.getChildAt(0), 0, 0);
            back(covers, edit);
            edit.findViewById(R.id.ok_button).performClick();
            back(edit, select);
            back(select, chat);

            BaseSocketProtoBuf got = receive(bobApp, 35);
            assertEquals(2, got.getTalkMessage(0).getType());
            String[] content = got.getTalkMessage(0).getContent().split(",");
            assertEquals(lake.id + ",20", content[0] + "," + content[1]);
            assertEquals(ann.id + "," + sky.id, content[3] + "," + content[4]);
            assertEquals(got.getTalkMessage(0).getContent(), last(chat));
        }
    }

    /** A frame of Bob's app within the control model (cmd 40 image messages, cmd 31 session messages). */
    BaseSocketProtoBuf.Builder fromBob(int cmd) {
        return BaseSocketProtoBuf.newBuilder().setCmd(cmd).setSender(bob.id).setTo(ann.id);
    }

    @Test
    public void friendsImageViewedWithRightsTextAndVoice() throws Exception {
        try (Peer bobApp = users()) {
            logIn();
            String image = "41,20,0," + bob.id + ",-1,lake";
            Activity view = run.start(new Intent(run.app, DisplayImageInChatActivity.class)
                    .putExtra("imageUrl", image).putExtra("friend", bob.id));
            BaseSocketProtoBuf opened = receive(bobApp, 40);
            assertEquals(41, opened.getImageId());
            assertEquals("true,6," + image, opened.getObjStr());

            // Ann asks for the image's right; Bob refuses
            View ask = view.findViewById(R.id.secret_button);
            ask.performClick();
            assertEquals("true,3," + image, receive(bobApp, 40).getObjStr());
            assertTrue(!ask.isEnabled());
            bobApp.send(fromBob(40).setImageId(-2).setObjStr("false").build());
            assertTrue(run.idleUntil(ask::isEnabled, 5000));
            assertEquals(view.getString(R.string.reject_control), ShadowToast.getTextOfLatestToast());

            // Bob shows it: Ann's app opens the session in which she sees it covered
            bobApp.send(fromBob(40).setImageId(41).setObjStr("true,6").build());
            BaseSocketProtoBuf request = receive(bobApp, 30);
            assertEquals("true", request.getObjStr());
            long session = request.getControlMessage().getId();
            assertTrue(run.idleUntil(() -> view.findViewById(R.id.rl_bottom).isShown(), 5000));
            View settings = view.findViewById(R.id.setting_button);
            assertTrue(settings.isEnabled());
            // Bob hands the right over: Ann's cover window settings no longer apply
            bobApp.send(fromBob(40).setImageId(-1).setObjStr("false").build());
            assertTrue(run.idleUntil(() -> !settings.isEnabled(), 5000));

            // text both ways, and Bob's voice played
            ((EditText) view.findViewById(R.id.et_input)).setText("nice lake");
            view.findViewById(R.id.btn_send).performClick();
            BaseSocketProtoBuf text = receive(bobApp, 31);
            assertEquals(5, text.getControlMessage().getType());
            assertTrue(text.getControlMessage().getContent().contains("nice lake"));
            bobApp.send(fromBob(31).setControlMessage(SocketMessage.ControlMessage.newBuilder().setId(session).setType(5)
                    .setContent("Bob: thanks")).build());
            ListView said = (ListView) view.findViewById(R.id.conntrol_chat_listview);
            assertTrue(run.idleUntil(() -> said.getCount() == 2 && "Bob: thanks".equals(said.getItemAtPosition(0)), 5000));
            List<byte[]> played = new CopyOnWriteArrayList<>();
            ShadowAudioTrack.addAudioDataListener((track, pcm, format) -> played.add(pcm));
            bobApp.send(fromBob(31).setControlMessage(SocketMessage.ControlMessage.newBuilder().setId(session).setType(6)
                    .setVoice(voiceOf(400))).build());
            assertTrue(run.idleUntil(() -> !played.isEmpty() && said.getCount() == 3, 5000));
        }
    }

    @Test
    public void chatWhileElsewhereNotifiesCountsAndOpens() throws Exception {
        try (Peer bobApp = users()) {
            logIn();
            run.current.findViewById(R.id.we).performClick();
            bobApp.send(talk(bob, ann, 0, "are you there?"));
            bobApp.send(talk(bob, ann, 0, "call me"));
            ShadowNotificationManager notices = shadowOf((NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE));
            assertTrue(run.idleUntil(() -> notices.getNotification((int) bob.id) != null
                    && notices.getNotification((int) bob.id).number == 2, 5000));
            assertTrue(shadowOf(notices.getNotification((int) bob.id)).getContentText().toString().startsWith("Bob"));

            // the contacts tab lists Bob first with his 2 unread messages
            ListView contacts = ((PullToRefreshListView) run.current.findViewById(R.id.ls_contacts)).getRefreshableView();
            assertTrue(run.idleUntil(() -> contacts.getChildCount() > 1
                    && "2".contentEquals(((TextView) contacts.getChildAt(1).findViewById(R.id.item_text_count)).getText()), 5000));
            assertEquals("Bob", ((TextView) contacts.getChildAt(1).findViewById(R.id.contactitem_nick)).getText().toString());

            // the notification opens the chat, where the two messages are handed over (cmd 29) and stored
            ChatActivity chat = (ChatActivity) run.start(shadowOf(notices.getNotification((int) bob.id).contentIntent).getSavedIntent());
            assertTrue(run.idleUntil(() -> "call me".equals(last(chat))
                    && DataProvider.getInstance().queryChatMessages(ann.id, bob.id, -1, 8).size() == 2, 5000));
            assertEquals("are you there?", chat.messageList.get(chat.messageList.size() - 2).getContent());
            assertEquals(0, (int) DataProvider.getInstance().getFriendById(bob.id).getMsgCount());
            assertTrue(run.server.store().queued(ann.id).isEmpty());
        }
    }

    @Test
    public void heldMessageOpensOnceFromRecentChats() throws Exception {
        try (Peer bobApp = users()) {
            logIn();
            run.current.findViewById(R.id.we).performClick();
            bobApp.send(talk(bob, ann, 0, "are you there?"));
            assertTrue(run.idleUntil(() -> run.current.findViewById(R.id.ls_contacts) != null, 5000));
            ListView contacts = ((PullToRefreshListView) run.current.findViewById(R.id.ls_contacts)).getRefreshableView();
            assertTrue(run.idleUntil(() -> contacts.getChildCount() > 1
                    && "1".contentEquals(((TextView) contacts.getChildAt(1).findViewById(R.id.item_text_count)).getText()), 5000));

            // the recent chat's row opens the chat: the held message, handed over (cmd 29), shows once
            contacts.performItemClick(contacts.getChildAt(1), 1, 1);
            ChatActivity chat = (ChatActivity) run.follow();
            assertTrue(run.idleUntil(() -> "are you there?".equals(last(chat)), 5000));
            run.idleUntil(() -> false, 500);
            assertEquals(1, DataProvider.getInstance().queryChatMessages(ann.id, bob.id, -1, 8).size());
            assertEquals(1, chat.messageList.size());
        }
    }

    @Test
    public void voiceTooShortOrCancelledIsNotSent() throws Exception {
        microphone();
        try (Peer bobApp = users()) {
            logIn();
            ChatActivity chat = openChat();
            chat.findViewById(R.id.btn_send).performClick();
            hold(chat, 500, false);
            assertTrue(run.idleUntil(() -> chat.getString(R.string.activity_chat_spleed_time_short)
                    .equals(ShadowToast.getTextOfLatestToast()), 5000));
            hold(chat, 1800, true);
            run.idleUntil(() -> false, 1500);
            assertEquals(null, bobApp.take(35));
            assertTrue(chat.messageList.isEmpty());
        }
    }

    @Test
    public void textUnsentWhileOfflineIsResentByItsMark() throws Exception {
        try (Peer bobApp = users()) {
            logIn();
            ChatActivity chat = openChat();
            run.server.socket().drop(ann.id);
            assertTrue(run.idleUntil(() -> !SocketHandler.isConnected(), 5000));
            ((EditText) chat.findViewById(R.id.et_input)).setText("still there?");
            chat.findViewById(R.id.btn_send).performClick();
            assertTrue(chat.messageList.getLast().isNoSend());
            assertTrue(DataProvider.getInstance().queryChatMessages(ann.id, bob.id, -1, 8).get(0).isNoSend());

            // back online, the user taps the message's "not sent" mark
            assertTrue(online());
            ListView list = ((PullToRefreshListView) chat.findViewById(R.id.lv_chat)).getRefreshableView();
            View mark = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.message_error);
            assertTrue(mark.isShown());
            mark.performClick();
            assertEquals("still there?", receive(bobApp, 35).getTalkMessage(0).getContent());
            assertTrue(run.idleUntil(() -> !chat.messageList.getLast().isNoSend(), 10000));
            assertTrue(!DataProvider.getInstance().queryChatMessages(ann.id, bob.id, -1, 8).get(0).isNoSend());
        }
    }
}
