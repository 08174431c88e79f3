/*
 * Helpers used across the app for dp, px and sp conversion, bitmap effects and JPEG saving, date
 * and file-size formatting, regular-expression input checks, package and manifest queries, and
 * URLs built on AppConfig's server base. Most methods stand alone; the channel name comes from
 * manifest metadata, the error-code and error-message names delegate to isInRange and
 * bytesToUtf8String, and formatFileSize reads the static unit and suffix fields. limitDecimalInput
 * keeps acting after it returns, through the TextWatcher it attaches to the field.
 */
package com.melnenix.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.melnenix.entity.PhoneInfo;
import com.melnenix.fregment.AppConfig;
import com.melnenix.view.UILApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Rounds by adding 0.5 before truncating, e.g. 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px; the
     * density comes from PhoneInfo, not a context.
     */
    public static int dpToPx(final int dp) {
        return (int) (dp * PhoneInfo.getDensity() + 0.5f);
    }

    /**
     * Divides by scaledDensity, which includes the user's font scale, and rounds the same way,
     * e.g. 30 px at 1.5 gives 20 sp.
     */
    public static int pxToSp(final Context context, final float pxVal) {
        return (int) (pxVal / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Same rounding as dpToPx(int), with the density read from the given context.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5);
    }

    /**
     * Draws the source through a colour matrix with saturation 0 onto a new bitmap of the same
     * size; the copy is RGB_565, so it has no alpha channel, and the original is left unchanged.
     */
    public static Bitmap toGrayscale(final Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter colorMatrixGrey = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(colorMatrixGrey);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

    public static String formatShortDateTime(long millis) {
        Date date;
        // A zero or negative time formats the current moment instead; the pattern uses the default
        // time zone.
        if (millis > 0) {
            date = new Date(millis);
        } else {
            date = new Date();
        }
        return new SimpleDateFormat("MM-dd HH:mm").format(date);

    }

    /**
     * Returns the manifest meta-data value as text, or null when the name is absent or any
     * exception occurs, including when the app has no metadata at all.
     */
    public static String getMetaDataString(Context context, String name) {
        String value;
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object metaValue = ai.metaData.get(name);
            value = (metaValue != null) ? metaValue.toString() : null;
        } catch (Exception e) {
            value = null;
        }
        return value;
    }

    public static String buildHtmlLabel(String label, String value) {
        return "<u><font color=#4dbac9 >" + label + "</font></u> <font>" + value + "</font>";
    }

    /**
     * Joins the items into a parenthesised comma list, e.g. [4, 7] gives (4,7); a null or empty
     * list gives (0).
     */
    public static <T> String toTupleString(List<T> ids) {
        StringBuffer joined = new StringBuffer();
        if (ids == null || ids.isEmpty()) {
            return "(0)";
        }
        for (T id : ids) {
            joined.append(id);
            joined.append(",");
        }
        // Cuts the trailing comma the loop leaves after the last item.
        return "(" + joined.toString().substring(0, joined.toString().length() - 1) + ")";
    }

    /**
     * Binary units for formatFileSize: each is 1024 times the previous, so mega is 1,048,576.
     */
    static long kilo = 1024;
    static long mega = kilo * kilo;
    static long giga = mega * kilo;
    static long tera = giga * kilo;

    static String suffixByte = " B";
    static String suffixKb = " KB";
    static String suffixMb = " MB";
    static String suffixGb = " GB";
    static String suffixTb = " TB";

    /**
     * UTF-8 is a charset every Java platform must support, so the null branch is not expected to
     * run.
     */
    public static String bytesToUtf8String(final byte[] buf) {
        String temp;
        try {
            temp = new String(buf, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            temp = null;
        }
        return temp;
    }

    /*
     * Names callers use for bytesToUtf8String on an error's response data.
     */
    public static String getErrorMessage(final byte[] buf) {
        return bytesToUtf8String(buf);
    }

    /**
     * Same result as getErrorMessage.
     */
    public static String parseErrorMessage(final byte[] buf) {
        return bytesToUtf8String(buf);
    }

    /**
     * 小数点前7位
     * 小数点后2位
     */
    public static void limitDecimalInput(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // pointIndex is taken before any trimming below and is -1 when there is no dot.
                int pointIndex = s.toString().indexOf(".");
                // Without a dot, keeps the first 7 characters, e.g. 12345678 becomes 1234567, with
                // the caret at the end; setText runs this watcher again on the shortened text.
                if (!s.toString().contains(".") && s.length() > 7) {
                    s = s.subSequence(0, 7);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
                if (s.toString().contains(".")) {
                    // With a dot, trims when more than 2 digits follow it or more than 7 precede
                    // it; the kept range starts 7 before the dot when the integer part is too long
                    // and ends 2 after it, e.g. 1.234 becomes 1.23 and 12345678.9 becomes
                    // 2345678.9.
                    if (s.length() - 1 - pointIndex > 2 ||
                            pointIndex > 7) {
                        int start2 = (pointIndex > 7)
                                ? pointIndex - 7 : 0;
                        s = s.toString().subSequence(start2, Math.min(pointIndex + 3, s.length()));
                        editText.setText(s);
                        editText.setSelection(start);
                    }
                }
                // A lone dot becomes 0. with the caret after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading 0 may only be followed by a dot: 05 is cut back to 0, while 0.5 is
                // kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static boolean isSdCardMounted() {
        // True only when external storage is mounted read-write; a read-only mount counts as not
        // mounted.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * No active network gives null and so false; an active network that is not yet connected also
     * gives false.
     */
    public static boolean isNetworkAvailable(final Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return (info != null && info.isConnected());
    }

    /**
     * Creates the file when missing and writes JPEG at quality 100; returns false when the file
     * cannot be created or opened, and an opened stream is flushed and closed in the finally
     * block.
     */
    public static boolean saveBitmapAsJpeg(Bitmap bitmap, String fileName) {
        boolean result = false;
        File f = new File(fileName);
        try {
            if (!f.exists()) f.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
            return result;
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        return result;
    }

    public static boolean isValidEmail(String email) {
        // Local part of letters, digits, underscore, hyphen and dot; the domain is dotted labels
        // or a bracket with three dotted numbers; it ends in 2 to 4 letters or 1 to 3 digits, with
        // an optional closing bracket.
        String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        return Pattern.compile(strPattern).matcher(email).matches();
    }

    /**
     * Draws an opaque oval the size of the bitmap, then the bitmap with SRC_IN, so only pixels
     * inside the oval keep the image and the rest stays transparent; a non-square bitmap gives an
     * ellipse.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        canvas.drawOval(rectF, paint);

        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rectF, paint);
        return output;
    }

    /**
     * Each date formatter builds a new SimpleDateFormat per call and uses the default time zone.
     */
    public static String getCurrentDateTime() {
        Date currDate = new Date();
        return new SimpleDateFormat("yyyy.MM.dd HH:mm").format(currDate);
    }

    public static String formatDate(long milis) {
        Date date = new Date(milis);
        return new SimpleDateFormat("yyyy.MM.dd").format(date);
    }

    public static boolean isInRange(int code) {
        // Inclusive at both ends: 200000 and 300000 count, 199999 and 300001 do not.
        return code >= 200000 && code <= 300000;
    }

    /*
     * The name callers use for isInRange: whether an error code is a server errorState (its
     * response data then holds the server's message text).
     */
    public static boolean isServerErrorCode(int code) {
        return isInRange(code);
    }

    /**
     * Same test as isServerErrorCode.
     */
    public static boolean hasErrorMessage(int code) {
        return isInRange(code);
    }

    /**
     * True when the top activity's class name begins with com.melnenix and does not end with
     * com.melnenix.login; false when no name is found.
     */
    public static boolean isMelnenixTopActivity(final Context context) {
        String classname = AppUtils.getTopActivityClassName(context);
        return "com.melnenix" != null && classname != null && classname.startsWith("com.melnenix")
                && !classname.endsWith("com.melnenix.login");
    }

    public static boolean isValidPhone(final String mobile) {
        // Accepts 11-character strings: 13, 15 or 18, one more character from the bracketed set,
        // then 8 digits; after 15 a third digit of 4 is rejected.
        return Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$").matcher(mobile).matches();
    }

    /**
     * The CHANNEL meta-data entry of the application context, or Unknown.
     */
    public static String getChannel() {
        return getChannelName(UILApplication.getAppContext());
    }

    public static String formatDateTimeSeconds(long milis) {
        Date date = new Date(milis);
        return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(date);
    }

    public static String getTopActivityClassName(final Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for the single topmost task only and returns its top activity's class; null when
        // the list is null.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (taskInfo != null) {
            return taskInfo.get(0).topActivity.getClassName();
        }
        return null;
    }

    public static boolean isValidPassword(String pwd) {
        // Any 4 to 16 characters, spaces and line breaks included; matches() requires the whole
        // string to fit.
        return Pattern.compile("([\\s\\S]{4,16})").matcher(pwd).matches();
    }

    public static String formatDateTimeMinutes(long milis) {
        Date date = new Date(milis);
        return new SimpleDateFormat("yyyy.MM.dd HH:mm").format(date);
    }

    public static boolean isDebuggableApp() {
        return isDebuggable(UILApplication.getAppContext());
    }

    public static String getPackageName(final Context context) {
        return context.getPackageName();
    }

    /**
     * Encodes with the platform default charset and decodes as UTF-8; where the default is UTF-8,
     * as on Android, the text comes back unchanged.
     */
    public static String reEncodeUtf8(final String oldStr) {
        String temp;
        try {
            temp = new String(oldStr.getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            temp = null;
        }
        return temp;
    }

    /**
     * 0 when the package manager cannot find this package.
     */
    public static int getVersionCode(final Context context) {
        int vc = 0;
        try {
            vc = context.getPackageManager().getPackageInfo(getPackageName(context), 0).versionCode;
        } catch (PackageManager.NameNotFoundException name) {
            name.printStackTrace();
        }
        return vc;
    }

    /**
     * Absolute URL on the configured server, e.g. id 42 gives baseUrl followed by
     * image/download/42.
     */
    public static String getImageUrl(long imageId) {
        return AppConfig.ServerAddress.baseUrl + "image/download/" + imageId;
    }

    /**
     * Drops the first and last characters and splits on commas, so [3,8] or toTupleString's (3,8)
     * both give 3 and 8; null or 2 characters or fewer gives an empty list, and a space between
     * items makes Long.parseLong throw NumberFormatException.
     */
    public static List<Long> parseLongList(final String string) {
        List<Long> result = new ArrayList<>();
        if (string != null && string.length() > 2) {
            String string_all = string.substring(1, string.length() - 1);
            String[] array;
            array = string_all.split(",");
            for (String anArray : array) {
                result.add(Long.parseLong(anArray));
            }
        }
        return result;
    }

    /**
     * Same URL as getImageUrl with type=small as a query parameter.
     */
    public static String getSmallImageUrl(final long imageId) {
        return AppConfig.ServerAddress.baseUrl + "image/download/" + imageId + "?type=small";
    }

    /**
     * Tests FLAG_DEBUGGABLE in the application flags; any exception yields false.
     */
    public static boolean isDebuggable(final Context context) {
        boolean debuggable = false;
        try {
            debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            /* ignore */
        }
        return debuggable;
    }

    public static String getChannelName(final Context context) {
        String channel = getMetaDataString(context, "CHANNEL");
        return (channel != null) ? channel : "Unknown";
    }

    /**
     * A relative path only, without the server base that the image URL helpers add.
     */
    public static String getAudioDownloadUrl(final long id) {
        return "audio/download/" + id;
    }

    /**
     * Uses the largest unit not above the size with two decimals in the default locale, e.g. 1536
     * gives 1.50 KB and 1048576 gives 1.00 MB; under 1024 prints whole bytes, and from 1 TB up
     * prints > 1T.
     */
    public static String formatFileSize(long bytes) {
        DecimalFormat dec = new DecimalFormat("#.00");
        if (bytes < kilo) {
            return bytes + suffixByte;
        } else if (bytes < mega) {
            return dec.format(Double.valueOf(bytes) / kilo) + suffixKb;
        } else if (bytes < giga) {
            return dec.format(Double.valueOf(bytes) / mega) + suffixMb;
        } else if (bytes < tera) {
            return dec.format(Double.valueOf(bytes) / giga) + suffixGb;
        } else {
            return "> 1T";
        }
    }
}
