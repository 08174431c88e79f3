/*
 * Static access to the app's settings and saved login. Reads go through one lazily created
 * SharedPreferences held in the static prefs field; the constructor fills it from the application
 * context, so each getter first calls new AppPrefs() while it is still null. Writes go through
 * PrefsUtil. Per-user passwords and ids live in ConfigStore keyed by username, and the USERNAME
 * preference names which entry is current, so saveCredentials has to run before
 * getDecryptedPassword(Context) or getSavedUserId can reach a user's entry. initImageLoader sets
 * up the shared image loader, taking its bitmap format from getBitmapConfig.
 */
package com.melnenix.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.melnenix.util.PrefsUtil;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;
import com.garretor.security.ConfigStore;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AppPrefs {

    /**
     * Shared by every getter; null until the first constructor call, then it holds the default
     * preferences of the application context.
     */
    private static SharedPreferences prefs = null;
    /**
     * Screen densityDpi cached by getBitmapConfig; 0 means it has not been read yet.
     */
    private static int cachedDensityDpi = 0;

    /**
     * Instances carry no state; constructing one only assigns the static prefs field.
     */
    public AppPrefs() {
        prefs = PreferenceManager.getDefaultSharedPreferences(UILApplication.getAppContext());
    }

    /**
     * Looks up the password for the name in the USERNAME preference; with no saved name, or no
     * ConfigStore entry for it, returns an empty string rather than null.
     */
    public static String getDecryptedPassword(final Context context) {
        final String username = getUsername();
        if (username.isEmpty()) {
            return "";
        } else {
            final String password = new ConfigStore(context).getConfig(username);
            return password == null ? "" : password;
        }
    }

    /**
     * Returns the ConfigStore entry stored under the given username. Empty input or a missing
     * entry yields "", and null input is not accepted.
     */
    public static String getDecryptedPassword(final Context context, final String username) {
        if (username.isEmpty()) {
            return "";
        } else {
            final String password = new ConfigStore(context).getConfig(username);
            return password == null ? "" : password;
        }
    }

    /**
     * Reads 0 when app_first was never written; setAppFirst never stores less than 1, so a 0
     * cannot come from it.
     */
    public static int getAppFirst() {
        if (prefs == null) new AppPrefs();
        return prefs.getInt("app_first", 0);
    }

    public static void setAppFirst(int first) {
        // Zero and negative values are raised to 1, e.g. setAppFirst(-5) stores 1.
        if (first <= 0) first = 1;
        PrefsUtil.setInt(UILApplication.getAppContext(), "app_first", first);
    }

    /**
     * Stores the password and id under the username first, then turns auto-login on and makes this
     * name current, so getUsername-based lookups reach the new entry.
     */
    public static void saveCredentials(final String userName, final String pwd, final long userId) {
        new ConfigStore(UILApplication.getAppContext()).putConfig(userName, pwd, userId);
        setAutoLogin(true);
        setUsername(userName);
    }

    /**
     * A key that was never written reads as 0 and so counts as disabled.
     */
    public static boolean isFlagDisabled(final String settingName) {
        int setDef = PrefsUtil.getInt(UILApplication.getAppContext(), settingName, 0);
        return setDef == 0;
    }

    /**
     * Always returns true; the result of PrefsUtil.setInt is not passed on.
     */
    public static boolean setIntPref(final String key, final int value) {
        PrefsUtil.setInt(UILApplication.getAppContext(), key, value);
        return true;
    }

    public static boolean setBooleanPref(final String key, final boolean value) {
        // Booleans are stored as ints with true as 0 and false as 1, so isFlagDisabled on the same
        // key returns true after storing true.
        return setIntPref(key, value ? 0 : 1);
    }

    // setters
    public static boolean setAutoLogin(final boolean value) {
        return PrefsUtil.setBoolean(UILApplication.getAppContext(), "AutoLogin", value);
    }

    /**
     * Null is stored as an empty string, which getDecryptedPassword treats as no user.
     */
    public static boolean setUsername(String value) {
        if (value == null) {
            value = "";
        }
        return PrefsUtil.setString(UILApplication.getAppContext(), "USERNAME", value);
    }

    public static void initDefaults() {
        // Runs the block once: set_default_val reads 0 until the block sets it to 1, so later
        // calls skip it.
        if (isFlagDisabled("set_default_val")) {
            setBooleanPref("sw_auto_play_lists", true);
            setBooleanPref("sw_auto_play_random", false);
            setBooleanPref("sw_auto_play_music", true);
            setBooleanPref("sw_auto_play_sound", true);
            setIntPref("set_default_val", 1);
            /*轮播速度*/
            setIntPref("ly_auto_play_speed", 0);
            /*轮播效果*/
            setIntPref("ly_auto_play_effect", 1);
            /*轮播音乐*/
            setIntPref("ly_auto_play_sound_music", 0);
            /*渐变速度*/
            setIntPref("ly_auto_play_sudu", 1);
            /*渐变速度*/
            setIntPref("ly_auto_play_sudu", 0);
            /*是否加载网络图片*/
            setBooleanPref("ly_network_flow", false);
            /*遥控器等待时间*/
            setIntPref("control_wait_time", 0);
            /*控制悬浮窗样式*/
            setIntPref("control_window_style", 0);
            /*控制按钮悬浮窗显示形状*/
            setIntPref("control_shape", 0);
            /*控制按钮悬浮窗显示形状大小*/
            setIntPref("control_shape_size", 0);
        }
    }

    /**
     * Images are cached in memory and on disk, the stub drawable shows while loading, for empty
     * URIs and on failure, and images are stretched to the exact target size.
     */
    public static void initImageLoader(Context context) {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.ic_stub)
                .showImageOnFail(R.drawable.ic_stub)
                .bitmapConfig(getBitmapConfig())
                .showImageOnLoading(R.drawable.ic_stub)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();

        // Disk cache capped at 100 MB with MD5 file names; the LRU memory cache gets a sixth of
        // the maximum heap, e.g. 32 MB of a 192 MB heap; LIFO order starts the most recently
        // requested image first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .diskCacheSize(100 * 1024 * 1024)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new LruMemoryCache((int) (Runtime.getRuntime().maxMemory() / 6)))
                .defaultDisplayImageOptions(options)
                // "local://" + path (the photo pickers, viewers and collages) names a file on the device
                .imageDownloader(new BaseImageDownloader(context) {
                    @Override
                    protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
                        return imageUri.startsWith("local://") ? new FileInputStream(imageUri.substring("local://".length()))
                                : super.getStreamFromOtherSource(imageUri, extra);
                    }
                })
                .build();

        ImageLoader.getInstance().init(config);
    }

    /**
     * Permitted unless ly_permit_loading_pic holds 0 or less; an unset key counts as 1.
     */
    public static boolean isLoadingPicPermitted() {
        if (prefs == null) new AppPrefs();
        return prefs.getInt("ly_permit_loading_pic", 1) > 0;
    }

    /**
     * An unset key reads as true. This reads a boolean preference, whereas setBooleanPref stores
     * an int.
     */
    public static boolean getBooleanPref(String key) {
        if (prefs == null) new AppPrefs();
        return prefs.getBoolean(key, true);
    }

    public static void resetBooleanPref(final String key) {
        PrefsUtil.setBoolean(UILApplication.getAppContext(), key, false);
    }

    /**
     * Enabled unless ly_sound holds 0 or less; an unset key counts as 1.
     */
    public static boolean isSoundEnabled() {
        if (prefs == null) new AppPrefs();
        return prefs.getInt("ly_sound", 1) > 0;
    }

    // getters
    public static boolean isShakeEnabled() {
        // Same rule as isSoundEnabled, for ly_shake.
        if (prefs == null) new AppPrefs();
        return prefs.getInt("ly_shake", 1) > 0;
    }

    /**
     * Empty string when no name has been saved.
     */
    public static String getUsername() {
        if (prefs == null) new AppPrefs();
        return prefs.getString("USERNAME", "");
    }

    // getters
    public static boolean isAutoLogin() {
        if (prefs == null) new AppPrefs();
        return prefs.getBoolean("AutoLogin", false);
    }

    /**
     * Blanks the current user's stored password and sets its id to 0, but leaves the USERNAME
     * preference, so getUsername still returns the same name.
     */
    public static void clearCredentials() {
        new ConfigStore(UILApplication.getAppContext()).putConfig(getUsername(), "", 0L);
        setAutoLogin(false);
    }

    public static String[] getSavedUsernames() {
        List<String> listUser = new ConfigStore(UILApplication.getAppContext()).listKeys();
        return listUser.toArray(new String[listUser.size()]);
    }

    public static long getSavedUserId() {
        return new ConfigStore(UILApplication.getAppContext()).getLongConfig(getUsername());
    }

    /**
     * High-density screens (densityDpi 240 and up) get 32-bit ARGB_8888 and lower ones 16-bit
     * RGB_565, e.g. 160 dpi gives RGB_565; the density is read once and cached.
     */
    public static Bitmap.Config getBitmapConfig() {
        if (cachedDensityDpi == 0)
            cachedDensityDpi = UILApplication.getAppContext().getResources().getDisplayMetrics().densityDpi;
        return (cachedDensityDpi >= DisplayMetrics.DENSITY_HIGH) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
    }

    public static boolean isGuestUser() {
        // Compares the application's current user id with the fixed id 3.
        return UILApplication.getCurrentUserId() == 3L;
    }

    public static String getGuestName() {
        return "guest";
    }

    public static String getDefaultPassword() {
        return "123456";
    }
}
