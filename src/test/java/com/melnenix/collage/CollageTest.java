package com.melnenix.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.garretor.protobuf.SocketMessage.CollageItemBase;
import com.garretor.protobuf.SocketMessage.CollageMessage;
import com.melnenix.AppRun;
import com.melnenix.awesomecollage.activity.CollageListAndEntryActivity;
import com.melnenix.awesomecollage.activity.CollageMainActivity;
import com.melnenix.awesomecollage.activity.CollageShowActivity;
import com.melnenix.awesomecollage.model2.CollageItem;
import com.melnenix.awesomecollage.model2.CollageListManager;
import com.melnenix.awesomecollage.model2.CollageManager;
import com.melnenix.awesomecollage.model2.CollageTable;
import com.melnenix.awesomecollage.pm.CollageShowPrensentationModel;
import com.melnenix.awesomecollage.view.ItemView;
import com.melnenix.awesomecollage.view.MyContainer;
import com.melnenix.awesomecollage.view.MyDeleteListView;
import com.melnenix.chat.Peer;
import com.melnenix.fregment.AlbumFragment;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.CloudAlbumActivity;

import de.greenrobot.event.EventBus;

import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Shared collages: Ann's app on the stub server, her friend Bob's app a second socket client. */
@RunWith(RobolectricTestRunner.class)
public class CollageTest {
    AppRun run;
    StubStore.User ann;
    StubStore.User bob;
    StubStore.User carl;
    StubStore.Image picture;
    Peer bobApp;

    @Before
    public void users() throws Exception {
        // a new process: the collage singletons and the default event bus start empty
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(CollageManager.class, "instance", null);
        ReflectionHelpers.setStaticField(CollageListManager.class, "instance", null);
        run = new AppRun();
        StubStore store = run.server.store();
        ann = store.addUser("13800000031", null, "pw1111", "Ann");
        bob = store.addUser("13800000032", null, "pw2222", "Bob");
        store.setFriend(ann.id, bob.id, 1);
        store.setFriend(bob.id, ann.id, 1);
        carl = store.addUser("13800000033", null, "pw3333", "Carl");
        store.setFriend(ann.id, carl.id, 1);
        store.setFriend(carl.id, ann.id, 1);
        picture = store.addImage(ann.id, new byte[] {(byte) 0xff, (byte) 0xd8}, "mine");
        bobApp = new Peer(run.server, bob.mobilePhone, bob.pwd);
        run.login(ann);
        assertTrue(run.idleUntil(() -> run.server.socket().isOnline(ann.id), 15000));
    }

    @After
    public void close() {
        bobApp.close();
        run.close();
    }

    /** A collage message from Bob's app. */
    void bobSends(int cmd, CollageMessage.Builder collage) {
        bobApp.send(BaseSocketProtoBuf.newBuilder().setCmd(cmd).setSender(bob.id).setRequestReq(1).setCollageMessage(collage).build());
    }

    /** The next change (cmd 51) of this operation that reaches Bob's app; others before it are passed over. */
    CollageMessage bobGets(int operation) throws Exception {
        CollageMessage[] got = new CollageMessage[1];
        assertTrue("no operation " + operation, run.idleUntil(() -> {
            BaseSocketProtoBuf msg;
            while (got[0] == null && (msg = bobApp.take(51)) != null) {
                got[0] = msg.getCollageMessage().getOperation() == operation ? msg.getCollageMessage() : null;
            }
            return got[0] != null;
        }, 10000));
        return got[0];
    }

    /** The editor's table. */
    static CollageTable table(Activity editor) {
        return CollageManager.getInstance(null).getTableById(editor.getIntent().getLongExtra("table_index", -1));
    }

    /** A touch of these fingers (x, y pairs) on the view. */
    static void touch(View view, int action, float... xy) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The editor's menu bar (its buttons; the zoom cue's icon is described like "more"). */
    View menu(Activity editor) {
        return (View) AppRun.withText(editor.getWindow().getDecorView(), run.app.getString(R.string.collage_menu_save)).getParent();
    }

    /** The user taps the view showing this text (of the current screen or dialog). */
    void tap(View root, int text) {
        AppRun.withText(root, run.app.getString(text)).performClick();
    }

    @Test
    public void collageWithChosenFriendSharesEachChange() throws Exception {
        // in the album, Ann picks Bob for a collage
        FragmentActivity album = (FragmentActivity) run.start(new Intent(run.current, CloudAlbumActivity.class));
        AlbumFragment fragment = null;
        for (Fragment f : album.getSupportFragmentManager().getFragments()) {
            fragment = f instanceof AlbumFragment ? (AlbumFragment) f : fragment;
        }
        ReflectionHelpers.callInstanceMethod(fragment, "startFriendsPickerActivity");
        Activity picker = run.follow();
        ListView people = picker.findViewById(R.id.picker_group_pepole_list);
        assertTrue(run.idleUntil(() -> people.getChildCount() > 0, 5000));
        people.getChildAt(0).performClick();
        picker.findViewById(R.id.picker_ok).performClick();
        fragment.onActivityResult(AlbumFragment.SELECT_PEOPLE_TO_COLLAGE, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        CollageMainActivity editor = (CollageMainActivity) run.follow();
        CollageTable table = table(editor);

        // Bob is invited to the new collage and joins it
        BaseSocketProtoBuf invite = bobApp.got(run, 50);
        assertEquals(ann.id, invite.getSender());
        long collageId = invite.getCollageMessage().getId();
        assertTrue(run.idleUntil(() -> table.getMode() == 2 && table.getActiveId() == collageId, 5000));
        bobSends(53, CollageMessage.newBuilder().setId(collageId).setOperation(-1));
        assertEquals(ann.id, bobApp.got(run, 200).getCollageMessage().getU(0));
        assertTrue(run.idleUntil(() -> table.getIds().contains(bob.id), 5000));

        // Ann adds a photo from the camera
        View screen = editor.getWindow().getDecorView();
        CollageItem mine = photo(editor);
        CollageItemBase added = bobGets(65).getCollageItemBase(0);
        assertEquals(ann.id, added.getOwner());
        assertEquals(mine.getItemId(), added.getId());
        assertEquals(added.getImageId(), mine.getImageId());
        ItemView item = AppRun.find(screen, ItemView.class);
        assertEquals(added.getImageId(), bobGets(81).getClothId());

        // she drags it, then turns and stretches it with two fingers
        touch(item, MotionEvent.ACTION_DOWN, 10, 10);
        touch(item, MotionEvent.ACTION_MOVE, 40, 30);
        touch(item, MotionEvent.ACTION_UP, 40, 30);
        CollageItemBase moved = bobGets(67).getCollageItemBase(0);
        assertEquals(mine.getX(), moved.getX(), 0.01f);
        float rotation = mine.getRotation();
        float scale = mine.getScale();
        touch(item, MotionEvent.ACTION_DOWN, 10, 10);
        touch(item, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 50, 10);
        touch(item, MotionEvent.ACTION_MOVE, 10, 10, 10, 90);
        touch(item, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(scale * 2, bobGets(69).getCollageItemBase(0).getScale(), 0.1f);
        assertEquals(rotation + 90, bobGets(68).getCollageItemBase(0).getRotate(), 1);

        // Bob fades and moves her photo and adds one of his: Ann's editor shows it
        bobSends(51, change(collageId, 70, CollageItemBase.newBuilder().setId(added.getId()).setAlpha(0.5f)));
        bobSends(51, change(collageId, 67, CollageItemBase.newBuilder().setId(added.getId()).setX(5).setY(6)));
        bobSends(51, change(collageId, 65, CollageItemBase.newBuilder().setOwner(bob.id).setImageId(added.getImageId()).setScale(1)));
        assertTrue(run.idleUntil(() -> mine.getAlpha() == 0.5f && mine.getX() == 5 && views(editor)[1] != null, 5000));

        // a tap on her photo puts it first in the order (z-order 31)
        touch(views(editor)[0], MotionEvent.ACTION_DOWN, 10, 10);
        touch(views(editor)[0], MotionEvent.ACTION_UP, 10, 10);
        CollageMessage order = bobGets(31);
        assertEquals(2, order.getCollageZorderCount());
        assertEquals(added.getId(), order.getCollageZorder(0).getZOrder() < order.getCollageZorder(1).getZOrder()
                ? order.getCollageZorder(0).getItemId() : order.getCollageZorder(1).getItemId());

        // "more": her photo becomes the backdrop, then she removes it; Bob's photo has neither button
        tap(menu(editor), R.string.collage_menu_more);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.string.collage_more_set_cloth);
        assertTrue(run.idleUntil(() -> views(editor)[0].clothButton.isShown() != views(editor)[1].clothButton.isShown(), 10000));
        (views(editor)[0].clothButton.isShown() ? views(editor)[0] : views(editor)[1]).clothButton.performClick();
        assertEquals(added.getImageId(), bobGets(81).getClothId());
        tap(menu(editor), R.string.collage_menu_more);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.string.collage_more_remove);
        assertTrue(run.idleUntil(() -> views(editor)[0].deleteButton.isShown() != views(editor)[1].deleteButton.isShown(), 10000));
        (views(editor)[0].deleteButton.isShown() ? views(editor)[0] : views(editor)[1]).deleteButton.performClick();
        assertEquals(added.getId(), bobGets(66).getCollageItemBase(0).getId());
        assertEquals(1, table.getItems().size());
    }

    @Test
    public void invitedUserDeclinesOrJoinsAndInvitesMore() throws Exception {
        StubStore.User dan = run.server.store().addUser("13800000034", null, "pw4444", "Dan");
        try (Peer carlApp = new Peer(run.server, carl.mobilePhone, carl.pwd); Peer danApp = new Peer(run.server, dan.mobilePhone, dan.pwd)) {
            // Bob asks Ann to a collage; she declines it: no editor, and Bob hears she will not come (54)
            long first = bobOpensWithAnn();
            prompt().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            BaseSocketProtoBuf declined = bobApp.got(run, 54);
            assertEquals(ann.id, declined.getSender());
            assertEquals(first, declined.getCollageMessage().getId());
            assertEquals(null, run.nextActivity(300));

            // the next one, with a photo of Bob on it, she joins: her editor shows the photo
            long second = bobOpensWithAnn();
            long photo = run.server.store().addImage(bob.id, AppRun.png(Color.BLUE, 8, 8), "b").id;
            bobSends(51, change(second, 65, CollageItemBase.newBuilder().setOwner(bob.id).setImageId(photo).setScale(1).setW(200).setH(150)));
            prompt().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals(ann.id, bobApp.got(run, 53).getSender());
            Activity editor = run.follow();
            CollageTable table = table(editor);
            assertEquals(second, table.getActiveId());
            assertEquals(photo, table.getItems().get(0).getImageId());
            assertEquals("200.0x150.0", table.getItems().get(0).getWidth() + "x" + table.getItems().get(0).getHeight());
            assertTrue(run.idleUntil(() -> views(editor)[0] != null && views(editor)[0].contentView.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) views(editor)[0].contentView.getDrawable()).getBitmap().getPixel(0, 0) == Color.BLUE, 5000));

            // Dan, whom Ann does not know, joins too
            danApp.send(BaseSocketProtoBuf.newBuilder().setCmd(53).setSender(dan.id)
                    .setCollageMessage(CollageMessage.newBuilder().setId(second).setOperation(-1)).build());
            assertTrue(run.idleUntil(() -> table.getIds().contains(dan.id), 5000));

            // the people in it (Dan's name asked of the server): she adds Carl from her friends, who is asked in (36)
            tap(menu(editor), R.string.collage_menu_people);
            ListView people = AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            assertTrue(run.idleUntil(() -> people.getChildCount() == 4 && AppRun.withText(people, "Dan") != null, 5000));
            assertTrue(AppRun.withText(people, "Bob") != null);
            people.getChildAt(0).performClick();
            ListView kinds = AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            kinds.performItemClick(kinds.getChildAt(0), 0, 0);
            Activity picker = run.follow();
            ListView friends = picker.findViewById(R.id.picker_group_pepole_list);
            assertTrue(run.idleUntil(() -> AppRun.withText(friends, "Carl") != null, 5000));
            for (int i = 0; i < friends.getChildCount(); i++) {
                if (AppRun.withText(friends.getChildAt(i), "Carl") != null) {
                    friends.getChildAt(i).performClick();
                }
            }
            picker.findViewById(R.id.picker_ok).performClick();
            shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    shadowOf(picker).getResultIntent());
            BaseSocketProtoBuf asked = carlApp.got(run, 36);
            assertEquals(ann.id, asked.getSender());
            assertEquals(second, asked.getCollageMessage().getId());
        }
    }

    @Test
    public void joiningAGoneCollageFailsAndAJoinedOneIsNotAskedAgain() throws Exception {
        // Bob asks Ann (cmd 36) to a collage the server does not have: she accepts, joining fails, no editor
        bobApp.send(BaseSocketProtoBuf.newBuilder().setCmd(36).setSender(bob.id).setTo(ann.id)
                .setCollageMessage(CollageMessage.newBuilder().setId(999).setOperation(-1)).build());
        prompt().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(run.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "进入拼图失败".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())), 5000));
        assertEquals(null, run.nextActivity(300));

        // she joins one; Bob asking her again to it shows nothing
        long id = bobOpensWithAnn();
        prompt().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run.follow();
        ShadowDialog.reset();
        bobApp.send(BaseSocketProtoBuf.newBuilder().setCmd(36).setSender(bob.id).setTo(ann.id)
                .setCollageMessage(CollageMessage.newBuilder().setId(id).setOperation(-1)).build());
        run.idleUntil(() -> false, 1000);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void savedCollagesAreListedShownAndDeleted() throws Exception {
        // the collages screen (WhatFragment.openCollage starts it; no screen shows WhatFragment): Ann starts one, puts a photo on it and saves it
        Activity list = run.start(new Intent(run.current, CollageListAndEntryActivity.class));
        tap(list.getWindow().getDecorView(), R.string.collage_enter);
        Activity editor = run.follow();
        CollageTable table = table(editor);
        assertTrue(run.idleUntil(() -> table.getMode() == 2, 5000));
        tap(editor.getWindow().getDecorView(), R.string.collage_add_pic);
        ListView catalogs = AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        catalogs.performItemClick(catalogs.getChildAt(2), 2, 2);
        Activity pictures = run.follow();
        GridView grid = pictures.findViewById(R.id.child_grid);
        assertTrue(run.idleUntil(() -> grid.getChildCount() == 1, 5000));
        AppRun.find(grid.getChildAt(0), ImageView.class).performClick();
        // (the request as the app sent it, by its action)
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent.setComponent(null);
        shadowOf(editor).receiveResult(request, shadowOf(pictures).getResultCode(), shadowOf(pictures).getResultIntent());
        run.current = editor;
        assertTrue(run.idleUntil(() -> table.getItems().size() == 1 && table.getItems().get(0).getItemId() != -1, 5000));
        assertEquals(picture.id, table.getItems().get(0).getImageId());
        tap(menu(editor), R.string.collage_menu_save);
        assertTrue(run.idleUntil(() -> run.server.store().collages.containsKey(table.getActiveId()), 5000));
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(run.idleUntil(editor::isFinishing, 10000));

        // back on the list: the saved collage, Ann its player; it shows read-only with her photo
        run.current = list;
        ListView rows = AppRun.find(list.getWindow().getDecorView(), MyDeleteListView.class);
        assertTrue(run.idleUntil(() -> rows.getChildCount() == 1 && AppRun.withText(rows, "*Ann ") != null, 5000));
        CollageItem listed = CollageListManager.getInstance().getCollage(table.getActiveId()).getItems().get(0);
        assertEquals("800.0x600.0", listed.getWidth() + "x" + listed.getHeight());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity show = run.follow();
        assertTrue(show instanceof CollageShowActivity);
        assertTrue(run.idleUntil(() -> views(show)[0] != null, 5000));
        // (the photo keeps the size it was saved with, a new photo's 800x600)
        CollageItem shown = ((CollageShowPrensentationModel) ReflectionHelpers.getField(show, "presentationModel")).getItems().get(0);
        assertEquals("800.0x600.0", shown.getWidth() + "x" + shown.getHeight());
        assertEquals(null, views(show)[1]);

        // a sideways swipe on the row asks, and the confirmed collage is gone from the server and the list
        run.current = list;
        touch(rows, MotionEvent.ACTION_DOWN, 10, 10);
        touch(rows, MotionEvent.ACTION_MOVE, rows.getWidth() - 10, 12);
        touch(rows, MotionEvent.ACTION_UP, rows.getWidth() - 10, 12);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.string.confirm);
        assertTrue(run.idleUntil(() -> run.server.store().collages.isEmpty() && rows.getChildCount() == 0, 5000));
    }

    @Test
    public void peopleOfACollageShowTheirPictures() throws Exception {
        // Ann starts a collage from the collages screen and looks at its people: her row shows a picture once it has loaded
        Activity list = run.start(new Intent(run.current, CollageListAndEntryActivity.class));
        tap(list.getWindow().getDecorView(), R.string.collage_enter);
        Activity editor = run.follow();
        tap(menu(editor), R.string.collage_menu_people);
        ListView people = AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertTrue(run.idleUntil(() -> AppRun.withText(people, "*Ann") != null, 5000));
        ImageView picture = AppRun.find((View) AppRun.withText(people, "*Ann").getParent(), ImageView.class);
        assertTrue(run.idleUntil(() -> picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap() != null, 5000));
    }

    @Test
    public void aTapBesideThePhotoEndsARemoval() throws Exception {
        // Ann starts a collage with a photo and picks "remove" under "more": her photo shows its delete button
        Activity list = run.start(new Intent(run.current, CollageListAndEntryActivity.class));
        tap(list.getWindow().getDecorView(), R.string.collage_enter);
        Activity editor = run.follow();
        assertTrue(run.idleUntil(() -> table(editor).getMode() == 2, 5000));
        photo(editor);
        tap(menu(editor), R.string.collage_menu_more);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.string.collage_more_remove);
        assertTrue(run.idleUntil(() -> views(editor)[0].deleteButton.isShown(), 5000));

        // a tap on the collage beside the photo (whose container has a double tap command too) ends it
        View container = AppRun.find(editor.getWindow().getDecorView(), MyContainer.class);
        touch(container, MotionEvent.ACTION_DOWN, container.getWidth() - 5, container.getHeight() - 5);
        touch(container, MotionEvent.ACTION_UP, container.getWidth() - 5, container.getHeight() - 5);
        assertTrue(run.idleUntil(() -> !views(editor)[0].deleteButton.isShown(), 5000));
    }

    @Test
    public void collageListNamesAPlayerWhoIsNoFriend() throws Exception {
        // a saved collage of Ann's with Dan, whom she does not know: the list asks the server his name
        StubStore.User dan = run.user("Dan");
        run.server.store().collages.put(7L, CollageMessage.newBuilder().setId(7).setOperation(-1).addU(ann.id).addU(dan.id).build());
        run.server.store().collageTimes.put(7L, System.currentTimeMillis());
        Activity list = run.start(new Intent(run.current, CollageListAndEntryActivity.class));
        ListView rows = AppRun.find(list.getWindow().getDecorView(), MyDeleteListView.class);
        assertTrue(run.idleUntil(() -> rows.getChildCount() == 1 && AppRun.withText(rows, "*Ann Dan ") != null, 5000));
    }

    /** Ann adds a photo to the editor from the camera (the add dialog's first entry); the item once the server has it. */
    CollageItem photo(Activity editor) throws Exception {
        tap(editor.getWindow().getDecorView(), R.string.collage_add_pic);
        ListView catalogs = AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        catalogs.performItemClick(catalogs.getChildAt(0), 0, 0);
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (FileOutputStream photo = new FileOutputStream(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(
                    android.graphics.Bitmap.CompressFormat.JPEG, 90, photo);
        }
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
        CollageTable table = table(editor);
        assertTrue(run.idleUntil(() -> table.getItems().size() == 1 && table.getItems().get(0).getItemId() != -1
                && AppRun.find(editor.getWindow().getDecorView(), ItemView.class) != null, 10000));
        return table.getItems().get(0);
    }

    /** Bob's app opens a collage with Ann (cmd 50); its id. */
    long bobOpensWithAnn() throws Exception {
        bobSends(50, CollageMessage.newBuilder().setOperation(-1).addU(ann.id));
        return bobApp.got(run, 200).getCollageMessage().getId();
    }

    /** The invitation Ann's app shows, naming Bob. */
    AlertDialog prompt() throws Exception {
        assertTrue(run.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle()).contains("Bob"), 10000));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static CollageMessage.Builder change(long collageId, int operation, CollageItemBase.Builder item) {
        return CollageMessage.newBuilder().setId(collageId).setOperation(operation).addCollageItemBase(item);
    }

    /** The item views of the editor (two at most). */
    static ItemView[] views(Activity editor) {
        ItemView[] views = new ItemView[2];
        android.view.ViewGroup container = AppRun.find(editor.getWindow().getDecorView(), com.melnenix.awesomecollage.view.MyContainer.class);
        for (int i = 0; i < container.getChildCount() && i < 2; i++) {
            views[i] = (ItemView) container.getChildAt(i);
        }
        return views;
    }
}
