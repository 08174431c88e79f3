package com.melnenix.hotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.HotsSpots.audio.AudioCallout;
import com.melnenix.HotsSpots.audio.RecoredActivity;
import com.melnenix.HotsSpots.core.markers.BaseMark;
import com.melnenix.HotsSpots.text.TextCallout;
import com.melnenix.HotsSpots.widgets.PhotoView;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.GroupsActivity;
import com.melnenix.ui.IMapActivity;
import com.melnenix.view.ImageCallout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HotSpotTest {
    AppRun run;
    StubStore store;
    StubStore.User ann;
    StubStore.User bob;
    StubStore.Group hikers;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        store = run.server.store();
        ann = store.addUser("13800000031", null, "pw3131", "Ann");
        bob = store.addUser("13800000032", null, "pw3232", "Bob");
        hikers = run.group("Hikers", bob, 2, ann);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void close() {
        run.close();
    }

    /** Ann's way to the notes of a group image: her groups, the group's album, the group-image picker, the editor. */
    IMapActivity openNotes() throws Exception {
        run.login(ann);
        Activity groups = run.start(new Intent(run.app, GroupsActivity.class));
        ListView list = groups.findViewById(R.id.ls_group_images);
        assertTrue(run.idleUntil(() -> list.getChildCount() == 1, 5000));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity album = run.follow();
        // the album opens the editor on the image its picker returns (request 2); nothing in the album asks yet
        Intent picking = new Intent("garretor.android.vnet.action.getGroupImage").putExtra("GroupId", hikers.id);
        album.startActivityForResult(picking, 2);
        Activity scan = child(run.nextActivity(10000));
        GridView grid = scan.findViewById(R.id.child_grid);
        assertTrue(run.idleUntil(() -> grid.getChildCount() == 2, 5000));
        grid.getChildAt(0).findViewById(R.id.imap_child_image).performClick();
        result(album, picking, scan);
        return (IMapActivity) run.follow();
    }

    /** Starts the screen of a request the app made (a copy: Robolectric stamps the component on the intent it starts). */
    Activity child(Intent request) throws Exception {
        assertNotNull(request);
        return run.start(new Intent(request));
    }

    /** Waits for the child to finish and hands its result to the parent. */
    void result(Activity parent, Intent request, Activity child) throws Exception {
        assertTrue(run.idleUntil(child::isFinishing, 5000));
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Taps the editor's menu icon, then the menu's item; the request the item makes, if any. */
    Intent menu(IMapActivity notes, int item) throws Exception {
        ViewGroup layout = (ViewGroup) ((ViewGroup) notes.findViewById(android.R.id.content)).getChildAt(0);
        tap(layout.getChildAt(2));
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        return run.nextActivity(10000);
    }

    /** Holds the recorder's button and lets go (Robolectric's recorder stands in for the microphone). */
    static void hold(Activity recorder) {
        View button = recorder.findViewById(R.id.record_btn);
        button.performLongClick();
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** The views of the marks on the editor's image. */
    static <T extends View> List<T> marks(IMapActivity notes, Class<T> type) {
        List<T> found = new ArrayList<>();
        ViewGroup layer = (ViewGroup) notes.mediaView.getChildAt(1);
        for (int i = 0; i < layer.getChildCount(); i++) {
            if (type.isInstance(layer.getChildAt(i))) {
                found.add(type.cast(layer.getChildAt(i)));
            }
        }
        return found;
    }

    /** A mark Bob put on an image of the group earlier: a text (resource null) or a file's. */
    void bobsMark(long image, int mode, String type, byte[] resource) {
        StubStore.ImapMark m = new StubStore.ImapMark();
        m.groupId = hikers.id;
        m.imageId = image;
        m.mode = mode;
        m.type = type;
        m.text = "Summit";
        m.sortKey = bob.id;
        m.resource = resource;
        m.resourceId = 1000000 + store.imapMarks.size();
        store.imapMarks.add(m);
    }

    @Test
    public void notesOnAGroupImage() throws Exception {
        for (long image : hikers.images) {
            bobsMark(image, 20, "Text", null);
        }
        IMapActivity notes = openNotes();
        assertTrue(run.idleUntil(() -> marks(notes, BaseMark.class).size() == 1, 5000));

        // read Bob's mark: its pin, then its callout
        tap(marks(notes, BaseMark.class).get(0));
        TextCallout callout = AppRun.find(notes.mediaView, TextCallout.class);
        callout.performClick();
        assertEquals("Summit", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.imap_text_)).getText().toString().trim());

        // a text
        Intent writing = menu(notes, R.id.imap_text);
        Activity writer = child(writing);
        ((EditText) writer.findViewById(R.id.text_editor_input)).setText("Lake");
        writer.findViewById(R.id.text_editor_ok).performClick();
        result(notes, writing, writer);

        // a photo of the phone: its folder, then the photo
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "lake.jpg");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        row.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
        Uri uri = run.app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        File photo;
        try (Cursor c = run.app.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            photo = new File(c.getString(0));
        }
        photo.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent picking = menu(notes, R.id.imap_image_local);
        Activity folders = child(picking);
        ListView list = folders.findViewById(R.id.main_list);
        assertTrue(run.idleUntil(() -> list.getChildCount() == 1, 5000));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent showing = run.nextActivity(10000);
        Activity photos = child(showing);
        GridView grid = photos.findViewById(R.id.child_grid);
        assertTrue(run.idleUntil(() -> grid.getChildCount() == 1, 5000));
        grid.getChildAt(0).findViewById(R.id.imap_child_image).performClick();
        result(folders, showing, photos);
        result(notes, picking, folders);

        // a voice note (the recorder's microphone wrote the file)
        Intent recording = menu(notes, R.id.imap_voice);
        Activity recorder = child(recording);
        hold(recorder);
        recorder.findViewById(R.id.recored_ok).performClick();
        result(notes, recording, recorder);
        String voice = shadowOf(recorder).getResultIntent().getStringExtra("audio_path");
        Files.write(new File(voice).toPath(), new byte[] {'#', '!', 'A', 'M', 'R'});

        // another group image
        picking = menu(notes, R.id.imap_image_group);
        Activity scan = child(picking);
        GridView images = scan.findViewById(R.id.child_grid);
        assertTrue(run.idleUntil(() -> images.getChildCount() == 2, 5000));
        images.getChildAt(1).findViewById(R.id.imap_child_image).performClick();
        result(notes, picking, scan);
        assertEquals(4, marks(notes, PhotoView.class).size());

        // the text was a slip: tap it, delete it
        tap(marks(notes, PhotoView.class).get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.imap_text_save_item).performClick();
        assertEquals(3, marks(notes, PhotoView.class).size());

        menu(notes, R.id.imap_save_btn);
        assertTrue(run.idleUntil(() -> store.imapMarks.size() == 5, 10000));
        java.util.TreeSet<String> saved = new java.util.TreeSet<>();
        for (StubStore.ImapMark m : store.imapMarks.subList(2, 5)) {
            saved.add(m.type + (m.sortKey == ann.id ? "/ann" : "/bob") + (m.resource == null ? "" : " " + m.resource.length));
        }
        assertEquals("[audio/ann 5, groupImg/ann, localImg/ann " + photo.length() + "]", saved.toString());
    }

    @Test
    public void aPhotoTakenAndCroppedIsNotedAsCropped() throws Exception {
        IMapActivity notes = openNotes();
        // the camera writes its photo where the app asked, then the cropper its part of it there
        Intent taking = menu(notes, R.id.imap_image_camera);
        File photo = jpeg(taking.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 40, 30);
        shadowOf(notes).receiveResult(taking, Activity.RESULT_OK, null);
        Intent cropping = run.nextActivity(10000);
        File part = jpeg(cropping.getParcelableExtra("output"), 8, 8);
        shadowOf(notes).receiveResult(cropping, Activity.RESULT_OK, null);
        assertEquals(1, marks(notes, PhotoView.class).size());

        menu(notes, R.id.imap_save_btn);
        assertTrue(run.idleUntil(() -> store.imapMarks.size() == 1, 10000));
        assertTrue(part.length() != photo.length());
        assertEquals("localImg " + part.length(), store.imapMarks.get(0).type + " " + store.imapMarks.get(0).resource.length);
    }

    /** A JPEG picture of this size written to the file of this uri. */
    static File jpeg(Uri uri, int width, int height) throws Exception {
        File file = new File(uri.getPath());
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void marksTheServerRefusesAreReportedAsNotSent() throws Exception {
        IMapActivity notes = openNotes();
        Intent writing = menu(notes, R.id.imap_text);
        Activity writer = child(writing);
        ((EditText) writer.findViewById(R.id.text_editor_input)).setText("Lake");
        writer.findViewById(R.id.text_editor_ok).performClick();
        result(notes, writing, writer);
        Intent taking = menu(notes, R.id.imap_image_camera);
        jpeg(taking.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 40, 30);
        shadowOf(notes).receiveResult(taking, Activity.RESULT_OK, null);
        Intent cropping = run.nextActivity(10000);
        jpeg(cropping.getParcelableExtra("output"), 8, 8);
        shadowOf(notes).receiveResult(cropping, Activity.RESULT_OK, null);

        // Bob deletes the group's pictures meanwhile: the server refuses the text (addImap) and the photo (setImap)
        for (long image : new ArrayList<>(hikers.images)) {
            store.removeImage(image);
        }
        int shown = ShadowToast.shownToastCount();
        menu(notes, R.id.imap_save_btn);
        assertTrue(run.idleUntil(() -> ShadowToast.shownToastCount() == shown + 2, 10000));
        assertEquals(notes.getString(R.string.send_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(store.imapMarks.isEmpty());
    }

    @Test
    public void groupImageScanModes() throws Exception {
        long mine = store.addImage(ann.id, new byte[] {(byte) 0x89, 'P', 'N', 'G'}, "mine").id;
        run.login(ann);
        Intent browsing = new Intent("garretor.android.vnet.action.getGroupImage").putExtra("GroupId", hikers.id).putExtra("IMap", 1);

        // the images with notes (1): none yet; the way to add notes to one without (2)
        Activity browse = run.start(new Intent(browsing));
        GridView grid = browse.findViewById(R.id.child_grid);
        assertTrue(run.idleUntil(() -> grid.getAdapter() != null, 5000));
        assertEquals(0, grid.getCount());
        browse.findViewById(R.id.add_imap).performClick();
        Activity adding = child(run.nextActivity(10000));
        GridView without = adding.findViewById(R.id.child_grid);
        assertTrue(run.idleUntil(() -> without.getChildCount() == 2, 5000));
        View first = without.getChildAt(0).findViewById(R.id.imap_child_image);
        long noted = ((ImageInfoExt) first.getTag()).getId();
        first.performClick();
        assertTrue(adding.isFinishing());
        IMapActivity notes = (IMapActivity) run.follow();
        assertEquals(noted, ((ImageInfoExt) notes.getIntent().getParcelableExtra("ImageInfo")).getId());
        // as a user waits for the picture and its notes (none yet) to load
        assertTrue(run.idleUntil(() -> ReflectionHelpers.getField(notes, "imapItems") != null, 5000));

        // my images (4): one becomes a user-image mark, saved on the way out
        Intent picking = menu(notes, R.id.imap_image_lib);
        Activity pick = child(picking);
        GridView images = pick.findViewById(R.id.child_grid);
        assertTrue(run.idleUntil(() -> images.getChildCount() == 1, 5000));
        images.getChildAt(0).findViewById(R.id.imap_child_image).performClick();
        result(notes, picking, pick);
        notes.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(run.idleUntil(() -> store.imapMarks.size() == 1 && notes.isFinishing(), 10000));
        assertEquals("userImg " + mine + " " + noted, store.imapMarks.get(0).type + " " + store.imapMarks.get(0).resourceId + " " + store.imapMarks.get(0).imageId);

        // now the image has notes
        GridView noteds = run.start(new Intent(browsing)).findViewById(R.id.child_grid);
        assertTrue(run.idleUntil(() -> noteds.getChildCount() == 1, 5000));
        assertEquals(noted, ((ImageInfoExt) noteds.getChildAt(0).findViewById(R.id.imap_child_image).getTag()).getId());
    }

    @Test
    public void savedMarksOpenToViewAndPlay() throws Exception {
        List<DataSource> played = AppRun.mediaPlayed();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        for (long image : hikers.images) {
            bobsMark(image, 10, "localImg", jpeg.toByteArray());
            bobsMark(image, 30, "audio", new byte[] {'#', '!', 'A', 'M', 'R'});
        }
        IMapActivity notes = openNotes();
        assertTrue(run.idleUntil(() -> marks(notes, BaseMark.class).size() == 2, 5000));

        tap(marks(notes, BaseMark.class).get(0));
        AppRun.find(notes.mediaView, ImageCallout.class).performClick();
        ImageView shown = ShadowDialog.getLatestDialog().findViewById(R.id.imap_show_image);
        assertTrue(run.idleUntil(() -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 40, 5000));
        ShadowDialog.getLatestDialog().dismiss();

        // a touch beside the open callout closes it; then the voice mark plays from the server
        tap(notes.mediaView.getChildAt(2));
        assertTrue(run.idleUntil(() -> !notes.mediaView.hasCallouts(), 10000));
        tap(marks(notes, BaseMark.class).get(1));
        assertNotNull(AppRun.find(notes.mediaView, AudioCallout.class));
        assertTrue(run.idleUntil(() -> !played.isEmpty(), 5000));
    }

    @Test
    public void recorderHoldPlayAndReturn() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity recorder = run.start(new Intent(run.app, RecoredActivity.class));
        View play = recorder.findViewById(R.id.record_play_btn);
        TextView hint = recorder.findViewById(R.id.recored_tv);
        hold(recorder);
        assertEquals("长按重新录制", hint.getText().toString());
        assertEquals(View.VISIBLE, play.getVisibility());

        play.performClick();
        assertEquals("正在播放中...", hint.getText().toString());
        assertTrue(run.idleUntil(() -> "长按重新录音".equals(hint.getText().toString()), 5000));

        recorder.findViewById(R.id.recored_ok).performClick();
        String path = shadowOf(recorder).getResultIntent().getStringExtra("audio_path");
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        assertTrue(path, path.matches(".*/hotsSpotData/\\d+\\.amr"));

        Activity again = run.start(new Intent(run.app, RecoredActivity.class));
        again.findViewById(R.id.recored_cancel).performClick();
        assertEquals(null, shadowOf(again).getResultIntent().getStringExtra("audio_path"));
    }

    @Test
    public void recordingKeptAfterLeavingTheApp() throws Exception {
        List<DataSource> played = AppRun.mediaPlayed();
        ActivityController<RecoredActivity> screen = Robolectric.buildActivity(RecoredActivity.class).setup();
        RecoredActivity recorder = screen.get();
        TextView hint = recorder.findViewById(R.id.recored_tv);
        hold(recorder);
        recorder.findViewById(R.id.record_play_btn).performClick();
        assertTrue(run.idleUntil(() -> "长按重新录音".equals(hint.getText().toString()), 5000));

        // the user leaves the app and comes back, plays the recording again, then goes back with it
        screen.pause().stop().restart().start().resume();
        recorder.findViewById(R.id.record_play_btn).performClick();
        assertTrue(run.idleUntil(() -> played.size() == 2, 5000));
        assertEquals(played.get(0), played.get(1));
        recorder.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(played.get(0), DataSource.toDataSource(shadowOf(recorder).getResultIntent().getStringExtra("audio_path")));
    }
}

