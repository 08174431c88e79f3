package com.melnenix.album;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.Control.pm.ActionItem;
import com.melnenix.Control.pm.MorePM;
import com.melnenix.stub.StubStore;
import com.melnenix.login.Login;
import com.melnenix.ui.CloudAlbumActivity;
import com.melnenix.ui.EditImageSecretCoverAcvitity;
import com.melnenix.ui.GroupActivity;
import com.melnenix.ui.ImageDetailActivity;
import com.melnenix.ui.SettingMyFavorite;
import com.melnenix.ui.ViewerActivityBase;
import com.melnenix.ui.ViewerActivityCloud;
import com.melnenix.ui.ViewerActivityOtherFavorite;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import uk.co.senab.photup.audio.AudioRecorder;

public class ViewerTest extends AlbumBase {

    static String texts(View view) {
        StringBuilder sb = new StringBuilder(view instanceof TextView && view.isShown() ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The shown view with this content description or text. */
    static View shown(View root, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION | View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && (label.contentEquals(v.getContentDescription() + "") || v instanceof TextView && label.contentEquals(((TextView) v).getText()))) {
                return v;
            }
        }
        throw new AssertionError("no " + label);
    }

    static View described(Activity screen, int label) {
        return shown(screen.getWindow().getDecorView(), screen.getString(label));
    }

    /** Taps the item of the viewer's "more" menu. */
    void more(Activity viewer, int item) {
        described(viewer, R.string.viewer_more).performClick();
        ListView menu = (ListView) ((ViewGroup) shadowOf(run.app).getLatestPopupWindow().getContentView()).getChildAt(0);
        for (int i = 0; i < menu.getCount(); i++) {
            Object o = menu.getItemAtPosition(i); // (the group viewer's menu has labels)
            if (viewer.getString(item).equals(o instanceof ActionItem ? ((ActionItem) o).label : viewer.getString(((MorePM.OperateItem) o).title))) {
                menu.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + viewer.getString(item));
    }

    /** The cloud album, its first picture opened in the viewer. */
    Activity cloudViewer(int pictures) throws Exception {
        Activity album = run.start(new Intent(run.current, CloudAlbumActivity.class));
        GridView grid = album.findViewById(R.id.scrollGridView);
        assertTrue(run.idleUntil(() -> grid.getChildCount() == pictures, 5000));
        grid.getChildAt(0).performClick();
        Activity viewer = run.follow();
        assertTrue(viewer instanceof ViewerActivityCloud);
        return viewer;
    }

    /** The viewer's details screen (its "more" item), its delete confirmed, the result back to the viewer. */
    Activity detailsDeleted(Activity viewer, int item) throws Exception {
        more(viewer, item);
        Intent asked = run.nextActivity(10000);
        Activity details = run.start(asked);
        assertTrue(details instanceof ImageDetailActivity);
        View delete = details.findViewById(R.id.delete_image);
        // tapped as the owner sees it: shown, with a size
        assertTrue(run.idleUntil(() -> delete.isShown() && delete.getWidth() > 0 && delete.getHeight() > 0, 5000));
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lineLayout_confirm_ok).performClick();
        assertTrue(details.isFinishing());
        returnResult(viewer, asked, details);
        return details;
    }

    /** The viewer's voice note editor (more, edit), a note recorded in it. */
    View recorded(Activity viewer, byte[] note) throws Exception {
        more(viewer, R.string.edit);
        shown(viewer.getWindow().getDecorView(), "Record audio").performClick();
        View edit = shadowOf(run.app).getLatestPopupWindow().getContentView();
        View mic = shown(edit, viewer.getString(R.string.audio_record));
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // the microphone fills the recorder's file; a note under a second (wall clock) is too short
        Object recorder = ReflectionHelpers.getField(AudioRecorder.getInstance(run.app), "recorder");
        Files.write(Paths.get((String) ReflectionHelpers.getField(recorder, "path")), note);
        Thread.sleep(1100);
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return edit;
    }

    @Test
    public void cloudViewerLevelAndDescription() throws Exception {
        picture(ann, 0xffff0000).time -= 60000;
        picture(ann, 0xff00ff00).description = "Sunset"; // the newer, shown first
        run.login(ann);
        Activity viewer = cloudViewer(2);
        View root = viewer.getWindow().getDecorView();
        assertTrue(run.idleUntil(() -> texts(root).contains("Sunset"), 10000));
        ((ViewPager) viewer.findViewById(R.id.vp_photos)).setCurrentItem(1);
        assertTrue(run.idleUntil(() -> !texts(root).contains("Sunset"), 10000));
        StubStore.Image image = store.image(((ViewerActivityBase) viewer).currentImage().getId());

        // the level: the icon opens the row of levels
        described(viewer, R.string.viewer_level).performClick();
        described(viewer, R.string.level_part).performClick();
        assertTrue(run.idleUntil(() -> image.rating == 80, 5000));

        // more, edit: the description
        more(viewer, R.string.edit);
        shown(root, "Edit description").performClick();
        View edit = shadowOf(run.app).getLatestPopupWindow().getContentView();
        ((EditText) AppRun.find(edit, EditText.class)).setText("Beach");
        AppRun.find(edit, android.widget.Button.class).performClick();
        assertTrue(run.idleUntil(() -> "Beach".equals(image.description), 5000));
    }

    @Test
    public void voiceNoteRecordedAndDeleted() throws Exception {
        picture(ann, 0xffff0000);
        run.login(ann);
        Activity viewer = cloudViewer(1);
        StubStore.Image image = store.image(((ViewerActivityBase) viewer).currentImage().getId());
        byte[] note = "#!AMR\n voice".getBytes();
        View edit = recorded(viewer, note);
        shown(edit, viewer.getString(R.string.confirm_ok)).performClick();
        assertTrue(run.idleUntil(() -> image.audio != null, 5000));
        assertArrayEquals(note, image.audio);
        // the note is on the server: the editor, opened again, offers to delete it
        more(viewer, R.string.edit);
        shown(viewer.getWindow().getDecorView(), "Record audio").performClick();
        shown(shadowOf(run.app).getLatestPopupWindow().getContentView(), viewer.getString(R.string.audio_delete)).performClick();
        assertTrue(run.idleUntil(() -> image.audio == null, 5000));
    }

    @Test
    public void voiceNoteRefusedIsShownAsFailed() throws Exception {
        picture(ann, 0xffff0000);
        run.login(ann);
        Activity viewer = cloudViewer(1);
        long id = ((ViewerActivityBase) viewer).currentImage().getId();
        View edit = recorded(viewer, "#!AMR\n voice".getBytes());
        // the picture is gone from the server meanwhile: the note is refused, and the editor says so
        store.removeImage(id);
        shown(edit, viewer.getString(R.string.confirm_ok)).performClick();
        assertTrue(run.idleUntil(() -> texts(edit).contains("上传失败, 点击重新上传"), 5000));
    }

    @Test
    public void detailsAndDelete() throws Exception {
        long[] ids = {picture(ann, 0xffff0000).id, picture(ann, 0xff00ff00).id};
        run.login(ann);
        Activity viewer = cloudViewer(2);
        long id = ((ViewerActivityBase) viewer).currentImage().getId();
        long other = ids[0] == id ? ids[1] : ids[0];
        // both pictures have a custom cover stored
        EditImageSecretCoverAcvitity.saveCustomCovers(new java.util.ArrayList<>(java.util.Arrays.asList(id, other)), viewer);
        more(viewer, R.string.details);
        Activity details = run.start(run.nextActivity(10000));
        View root = details.getWindow().getDecorView();
        assertTrue(run.idleUntil(() -> texts(root).contains("8x8|"), 5000));
        assertTrue(texts(root).contains("Ann|"));
        details.finish();

        detailsDeleted(viewer, R.string.details);
        assertTrue(run.idleUntil(() -> store.image(id) == null, 5000));
        assertEquals(1, store.imagesOf(ann.id).size());
        assertFalse(viewer.isFinishing());
        // only the deleted picture's cover is gone
        assertTrue(run.idleUntil(() -> EditImageSecretCoverAcvitity.loadCustomCovers(viewer).size() < 2, 5000));
        assertEquals(java.util.Arrays.asList(other), EditImageSecretCoverAcvitity.loadCustomCovers(viewer));
    }

    @Test
    public void favouriteLeavesTheShowcase() throws Exception {
        StubStore.Image image = picture(ann, 0xffff0000);
        store.showCase(ann.id).add(image.id);
        run.login(ann);
        Activity showcase = run.start(new Intent(run.current, SettingMyFavorite.class).putExtra("FromWhere", "Setting"));
        GridView grid = showcase.findViewById(R.id.gridview);
        assertTrue(run.idleUntil(() -> grid.getCount() == 1, 5000));
        grid.performItemClick(null, 0, 0);
        Activity viewer = run.follow();
        detailsDeleted(viewer, R.string.details);
        assertTrue(run.idleUntil(viewer::isFinishing, 5000));
        assertTrue(store.showCase(ann.id).isEmpty());
        assertEquals(image, store.image(image.id));
    }

    @Test
    public void othersFavouriteIsReadOnly() throws Exception {
        StubStore.User bob = store.addUser("13800000022", null, "pw2222", "Bob");
        store.showCase(bob.id).add(picture(bob, 0xffff0000).id);
        run.login(ann);
        Activity showcase = run.start(new Intent(run.current, SettingMyFavorite.class)
                .putExtra("FromWhere", "peopleDetailsOther").putExtra("friendId", bob.id));
        GridView grid = showcase.findViewById(R.id.gridview);
        assertTrue(run.idleUntil(() -> grid.getCount() == 1, 5000));
        grid.performItemClick(null, 0, 0);
        Activity viewer = run.follow();
        assertTrue(viewer instanceof ViewerActivityOtherFavorite);
        more(viewer, R.string.details);
        Activity details = run.start(run.nextActivity(10000));
        assertFalse(details.findViewById(R.id.delete_image).isShown());
    }

    @Test
    public void groupPictureLeavesTheGroup() throws Exception {
        StubStore.Group g = run.group("Hikers", ann, 1);
        run.login(ann);
        Activity album = run.start(new Intent(run.current, GroupActivity.class).putExtra("GROUP_ID", g.id));
        GridView grid = album.findViewById(R.id.group_fragment_main);
        assertTrue(run.idleUntil(() -> grid.getChildCount() == 1, 5000));
        grid.getChildAt(0).performClick();
        detailsDeleted(run.follow(), R.string.detail);
        assertTrue(run.idleUntil(g.images::isEmpty, 5000));
    }

    @Test
    public void guestIsPrompted() throws Exception {
        picture(store.user(3), 0xffff0000);
        run.start(new Intent(run.app, Login.class)).findViewById(R.id.login_guest_tv).performClick();
        run.follow();
        run.follow();
        Activity viewer = cloudViewer(1);
        described(viewer, R.string.viewer_level).performClick();
        described(viewer, R.string.level_private).performClick();
        more(viewer, R.string.share);
        assertEquals(viewer.getString(R.string.guest_prompt_title), texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).split("\\|")[0]);
        assertEquals(0, store.imagesOf(3).get(0).rating);
        assertTrue(store.squareImages().isEmpty());
    }
}
