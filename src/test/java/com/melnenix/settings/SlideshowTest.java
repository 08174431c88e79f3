package com.melnenix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.melnenix.common.AppPrefs;
import com.melnenix.ui.SettingAutoPlayEx;
import com.melnenix.ui.SettingIndexNewEx;
import com.melnenix.ui.setting.SetAutoPlayBackMusic;
import com.melnenix.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Slideshow settings and the choice of background music from the device's songs. */
public class SlideshowTest extends SettingsBase {

    /** The host's media store: the songs on the device (and a recording, which is no mp3). */
    public static class Songs extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor songs = new MatrixCursor(columns);
            String[] names = {"Zebra.mp3", "voice.amr", "apple.mp3", "Moon.mp3"};
            for (int i = 0; i < names.length; i++) {
                songs.addRow(new Object[] {names[i], i + 1, "/sdcard/Music/" + names[i]});
            }
            return songs;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Picks a row of the settings option dialog (MenuListDialog). */
    static void choose(int row) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.ls_set_dialog_menu);
        list.getAdapter().getView(row, null, list).findViewById(R.id.ly_set_dialog_menu_parent).performClick();
    }

    @Test
    public void optionsAreStoredAndMusicIsChosenFromTheSongs() throws Exception {
        Robolectric.setupContentProvider(Songs.class, MediaStore.AUTHORITY);
        main(ann);
        run.start(new Intent(run.app, SettingIndexNewEx.class)).findViewById(R.id.setting_auto_play_layout).performClick();
        SettingAutoPlayEx play = (SettingAutoPlayEx) follow();

        play.findViewById(R.id.ly_set_auto_play_effect).performClick();
        choose(2);
        assertEquals(2, PrefsUtil.getInt(play, "ly_auto_play_effect", 0));
        assertEquals("Zoom", ((TextView) play.findViewById(R.id.tv_set_auto_play_effect)).getText().toString());
        play.findViewById(R.id.tv_set_auto_play_kuai).performClick();
        assertEquals(90, ((SeekBar) play.findViewById(R.id.sb_set_auto_play_sudu)).getProgress());
        assertEquals(90, PrefsUtil.getInt(play, "ly_auto_play_sudu", 0));
        AppPrefs.initDefaults(); // as the app's next start does: the choices stay
        assertEquals(2, PrefsUtil.getInt(play, "ly_auto_play_effect", 0));

        // background music: the device's mp3 songs A-Z, searched, one chosen
        play.findViewById(R.id.ly_set_auto_play_sound_music).performClick();
        choose(1);
        assertEquals(1, PrefsUtil.getInt(play, "ly_auto_play_sound_music", 0));
        Activity music = follow();
        assertTrue(music instanceof SetAutoPlayBackMusic);
        ListView songs = music.findViewById(R.id.lv_auto_play_music);
        assertEquals(3, songs.getCount());
        assertEquals("apple.mp3", title(songs, 0));
        assertEquals("Zebra.mp3", title(songs, 2));
        ((EditText) music.findViewById(R.id.edt_auto_play_music_search)).setText("moo");
        assertEquals(1, songs.getCount());
        songs.performItemClick(null, 0, 0);
        assertEquals("/sdcard/Music/Moon.mp3", PrefsUtil.getString(music, "ly_auto_play_music_item", ""));
        assertTrue(music.isFinishing());
    }

    static String title(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_music_item_title)).getText().toString();
    }
}
