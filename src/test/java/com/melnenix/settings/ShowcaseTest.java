package com.melnenix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.SelectImageInMyFavorite;
import com.melnenix.ui.SettingMyFavorite;
import com.melnenix.ui.ViewerActivityMyFavorite;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/** The showcase of favourite pictures, chosen from one's own public pictures, at most 12. */
public class ShowcaseTest extends SettingsBase {

    long image(int rating) {
        StubStore.Image image = store.addImage(ann.id, new byte[] {(byte) 0x89, 'P', 'N', 'G'}, "p");
        image.rating = rating;
        return image.id;
    }

    Activity hub;

    SettingMyFavorite showcase() throws Exception {
        if (hub == null) {
            whatTab(ann).getChildAt(4).performClick();
            hub = follow();
        }
        hub.findViewById(R.id.setting_my_favorite_layout).performClick();
        SettingMyFavorite showcase = (SettingMyFavorite) follow();
        assertTrue(run.idleUntil(() -> ((TextView) showcase.findViewById(R.id.tv_set_head_title)).getText().toString().endsWith("/12)"), 5000));
        return showcase;
    }

    static void title(Activity a, int id, String text) {
        assertTrue(((TextView) a.findViewById(id)).getText().toString().endsWith(text));
    }

    /** Opens the picker from the showcase and taps its first n pictures. */
    SelectImageInMyFavorite choose(SettingMyFavorite showcase, int n) throws Exception {
        showcase.findViewById(R.id.add).performClick();
        SelectImageInMyFavorite picker = (SelectImageInMyFavorite) follow();
        GridView grid = picker.findViewById(R.id.gridview);
        for (int i = 0; i < n; i++) {
            grid.performItemClick(null, i, i);
        }
        return picker;
    }

    /** Confirms the picker's choice and hands it back to the showcase. */
    void confirm(SettingMyFavorite showcase, SelectImageInMyFavorite picker) throws Exception {
        picker.findViewById(R.id.ok_button).performClick();
        assertTrue(run.idleUntil(picker::isFinishing, 5000));
        result(showcase, picker);
    }

    @Test
    public void picturesAreAddedToTheShowcase() throws Exception {
        long shown = image(0);
        image(100);
        long second = image(0);
        long third = image(0);
        store.showCase(ann.id).add(shown);
        SettingMyFavorite showcase = showcase();
        title(showcase, R.id.tv_set_head_title, "(1/12)");

        // the picker offers the public pictures; the one shown already stays as it is
        SelectImageInMyFavorite picker = choose(showcase, 3);
        assertEquals(3, ((GridView) picker.findViewById(R.id.gridview)).getCount());
        title(picker, R.id.title_text, "(2/11)");
        confirm(showcase, picker);
        assertEquals(new HashSet<>(Arrays.asList(shown, second, third)), new HashSet<>(store.showCase(ann.id)));
        SettingMyFavorite again = showcase();
        assertEquals(3, ((GridView) again.findViewById(R.id.gridview)).getCount());
        title(again, R.id.tv_set_head_title, "(3/12)");

        ((GridView) again.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        assertEquals(ViewerActivityMyFavorite.class.getName(), run.nextActivity(10000).getComponent().getClassName());
    }

    @Test
    public void noMoreThanTwelve() throws Exception {
        for (int i = 0; i < 13; i++) {
            long id = image(0);
            if (i < 11) {
                store.showCase(ann.id).add(id);
            }
        }
        SettingMyFavorite showcase = showcase();
        title(showcase, R.id.tv_set_head_title, "(11/12)");
        SelectImageInMyFavorite picker = choose(showcase, 13);
        assertEquals(String.format(picker.getString(R.string.max_selected_img_count), 1), toast());
        confirm(showcase, picker);
        assertEquals(12, store.showCase(ann.id).size());

        // a full showcase opens no picker
        SettingMyFavorite full = showcase();
        full.findViewById(R.id.add).performClick();
        assertEquals(full.getString(R.string.favorite_image_max), toast());
        assertNull(run.nextActivity(10000));
    }
}
