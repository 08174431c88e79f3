package com.melnenix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.garretor.melnenix.R;
import com.melnenix.common.AppPrefs;
import com.melnenix.ui.SettingClearCacheEx;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/** The general switches, and clearing the image cache. */
public class GeneralTest extends SettingsBase {

    static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchesTurnOffAndTheCacheIsCleared() throws Exception {
        whatTab(ann).getChildAt(4).performClick();
        follow().findViewById(R.id.setting_general_layout).performClick();
        Activity general = follow();
        assertEquals(R.drawable.checkbox_pressed, icon(general, R.id.iv_sound_check_state));

        general.findViewById(R.id.setting_sound_layout).performClick();
        general.findViewById(R.id.setting_shake_layout).performClick();
        general.findViewById(R.id.setting_loading_Pic_permit_layout).performClick();
        assertFalse(AppPrefs.isSoundEnabled());
        assertFalse(AppPrefs.isShakeEnabled());
        assertFalse(AppPrefs.isLoadingPicPermitted());
        assertEquals(R.drawable.checkbox_normal, icon(general, R.id.iv_shake_check_state));
        general.findViewById(R.id.setting_sound_layout).performClick();
        assertTrue(AppPrefs.isSoundEnabled());
        assertEquals(R.drawable.checkbox_pressed, icon(general, R.id.iv_sound_check_state));

        // clear the cache: asked first, then the cached images are gone and the screen closes
        ImageLoader.getInstance().getDiskCache().save("http://127.0.0.1/image/download/1", new ByteArrayInputStream(new byte[] {1, 2}), null);
        general.findViewById(R.id.setting_clean_cache_layout).performClick();
        Activity cache = follow();
        assertTrue(cache instanceof SettingClearCacheEx);
        cache.findViewById(R.id.btn_set_clear_cache_confrim).performClick();
        answer(1);
        assertNotNull(ImageLoader.getInstance().getDiskCache().get("http://127.0.0.1/image/download/1"));
        cache.findViewById(R.id.btn_set_clear_cache_confrim).performClick();
        answer(0);
        assertTrue(run.idleUntil(cache::isFinishing, 5000));
        assertNull(ImageLoader.getInstance().getDiskCache().get("http://127.0.0.1/image/download/1"));
    }
}
