package com.melnenix.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.Control.View.CoverView;
import com.melnenix.Control.activity.SyncControlActivity;
import com.melnenix.data.DataProvider;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.ControlSettings;
import com.melnenix.ui.MultiSelectionActivity;
import com.melnenix.ui.SettingYqkEx;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The display settings of a show, and the group slideshow. */
public class DisplayTest extends ControlBase {

    @After
    public void defaults() {
        // the settings' subjects are the process's: the next run starts from the stored defaults
        ControlSettings.setShapeSize(0);
        ControlSettings.setShape(0);
        ControlSettings.setWindowStyle(0);
    }

    @Test
    public void settingsOfAShowChangeTheCover() throws Exception {
        store.addImage(ann.id, new byte[] {1, 2, 3}, "lake");
        logIn();
        inviteBob(run.start(new Intent(run.app, MultiSelectionActivity.class).putExtra("forWhat", "friends_control")
                .putExtra("pos", 0)));
        Activity show = run.follow();
        next(2);
        withText(show.getWindow().getDecorView(), R.string.settings).performClick();
        Activity yqk = run.follow();
        assertTrue(yqk instanceof SettingYqkEx);

        // each choice is shown, and the show tells the others its new display attribute
        String[] sizes = yqk.getResources().getStringArray(R.array.settingYQKWindowShapeSizeArray);
        choose(yqk, R.id.ly_set_yqk_window_style_size, 1);
        assertEquals(sizes[1], ((TextView) yqk.findViewById(R.id.tv_set_yqk_show_shape_size)).getText().toString());
        choose(yqk, R.id.ly_set_yqk_window_shape, 1);
        choose(yqk, R.id.ly_set_yqk_window_style, 2);
        // (the runs before this one left their apps subscribed to the process's settings: only the last attribute counts)
        String attribute;
        do {
            attribute = next(3).getContent();
        } while (!"5,1,2".equals(attribute));
        choose(yqk, R.id.ly_set_yqk_wait_time, 2);
        assertEquals(yqk.getResources().getStringArray(R.array.settingYQKControlTimeArray)[2],
                ((TextView) yqk.findViewById(R.id.tv_set_yqk_wait_time)).getText().toString());

        // back in the show, the cover opens a square window, a fifth of the screen, at the fixed height
        yqk.findViewById(R.id.actionbar_menu_back).performClick();
        run.current = show;
        CoverView cover = AppRun.find(show.getWindow().getDecorView(), CoverView.class);
        touch(cover, MotionEvent.ACTION_DOWN, 160, 235);
        assertEquals(1, (int) ReflectionHelpers.getStaticField(CoverView.class, "shape"));
        assertEquals(5, (int) ReflectionHelpers.getStaticField(CoverView.class, "cellDivisor"));
        assertEquals(2, (int) ReflectionHelpers.getStaticField(CoverView.class, "orientation"));
    }

    @Test
    public void groupSlideshowShowsEachImageFiveSeconds() throws Exception {
        StubStore.Group hikers = run.group("Hikers", ann, 2, bob);
        logIn();
        Activity sync = run.start(new Intent(run.app, SyncControlActivity.class).putExtra("Type", "Controller")
                .putParcelableArrayListExtra("ImageList", new ArrayList<>(DataProvider.getInstance().getImageInfoList(hikers.id)))
                .putExtra("GroupInfo", DataProvider.getInstance().getGroup(hikers.id)));
        // the effect picker; Play starts the show
        long start = SystemClock.uptimeMillis();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        playsTenSeconds(sync, start);

        // the invited side plays the group's list without the picker
        start = SystemClock.uptimeMillis();
        playsTenSeconds(run.start(new Intent(run.app, SyncControlActivity.class).putExtra("Type", "Controlled")
                .putExtra("PlayType", 1).putExtra("GroupId", hikers.id)), start);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void groupSlideshowShowsThePicture() throws Exception {
        StubStore.Group hikers = run.group("Hikers", ann, 0, bob);
        hikers.images.add(store.addImage(ann.id, AppRun.png(0xff00ff00, 40, 40), "green").id);
        logIn();
        run.start(new Intent(run.app, SyncControlActivity.class).putExtra("Type", "Controlled")
                .putExtra("PlayType", 1).putExtra("GroupId", hikers.id));
        // the screen's middle shows the green picture
        assertTrue(run.idleUntil(() -> {
            android.graphics.Bitmap frame = run.frame();
            return frame != null && frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2) == 0xff00ff00;
        }, 4000));
    }

    /** The show, started at this time, ends after its two images, 5 s each. */
    void playsTenSeconds(Activity show, long start) throws Exception {
        assertTrue(run.idleUntil(show::isFinishing, 20000));
        long took = SystemClock.uptimeMillis() - start;
        assertTrue("took " + took, took >= 10000 && took < 10500);
    }

    /** Opens a settings row's choice dialog and picks a row. */
    static void choose(Activity screen, int setting, int row) {
        screen.findViewById(setting).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.ls_set_dialog_menu);
        list.getAdapter().getView(row, null, list).findViewById(R.id.ly_set_dialog_menu_parent).performClick();
    }
}
