package com.melnenix.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.CloudAlbumActivity;
import com.melnenix.ui.ViewerActivityCloud;

import org.junit.Test;

public class ViewerTest extends AlbumBase {

    static String texts(View view) {
        StringBuilder sb = new StringBuilder(view instanceof TextView && view.isShown() ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The shown view with this content description. */
    static View described(Activity screen, int description) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : found) {
            if (v.isShown() && screen.getString(description).contentEquals(v.getContentDescription())) {
                return v;
            }
        }
        throw new AssertionError("no " + screen.getString(description));
    }

    @Test
    public void cloudViewer() throws Exception {
        StubStore.Image first = picture(ann, 0xffff0000);
        StubStore.Image second = picture(ann, 0xff00ff00);
        second.description = "Sunset";
        login(ann);
        Activity album = run.start(new Intent(run.current, CloudAlbumActivity.class));
        GridView grid = album.findViewById(R.id.scrollGridView);
        assertTrue(run.idleUntil(() -> grid.getChildCount() == 2, 5000));
        grid.getChildAt(0).performClick();
        Activity viewer = run.follow();
        assertTrue(viewer instanceof ViewerActivityCloud);
        View root = viewer.getWindow().getDecorView();
        assertTrue(run.idleUntil(() -> texts(root).contains("Sunset"), 2000));
        ViewPager pager = viewer.findViewById(R.id.vp_photos);
        pager.setCurrentItem(1);
        assertTrue(run.idleUntil(() -> !texts(root).contains("Sunset"), 2000));
        StubStore.Image shown = store.image(((ViewerActivityCloud) viewer).currentImage().getId());

        org.robolectric.shadows.ShadowLog.stream = System.out;
        // the level: the icon opens the row of levels
        described(viewer, R.string.viewer_level).performClick();
        described(viewer, R.string.level_part).performClick();
        assertTrue(run.idleUntil(() -> shown.rating == 80, 5000));

        // more, edit: the description
        described(viewer, R.string.viewer_more).performClick();
        ListView more = (ListView) ((ViewGroup) shadowOf(run.app).getLatestPopupWindow().getContentView()).getChildAt(0);
        more.performItemClick(more.getChildAt(3), 3, 3);
        AppRun.find(root, TextView.class);
        System.out.println("TEXTS " + texts(root));
        System.out.println("RATING " + shown.rating);
    }
}
