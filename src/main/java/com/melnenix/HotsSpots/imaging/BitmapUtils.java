/*
 * Static helpers for bitmap work: converting drawables, loading from a file path in full or
 * downsampled, saving as JPEG, and building bold coloured text. loadScaledBitmap first decodes
 * only the image bounds, then feeds those dimensions through computeSampleSize, which rounds the
 * raw factor from computeRawSampleSize, before decoding the pixels. Loading and saving signal the
 * failures they catch by returning null or false.
 */
package com.melnenix.HotsSpots.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    /**
     * The bitmap of a BitmapDrawable itself; any other drawable is drawn into a new bitmap of its
     * intrinsic size (at least 1x1).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The BitmapDrawable's own Bitmap instance is returned rather than a copy, so recycling
        // the result also affects the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, which max turns into a 1-pixel side so
        // createBitmap gets a valid size.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Rounds the raw factor up to a power of two while it is at most 8, otherwise up to the next
     * multiple of 8: raw 3 gives 4, raw 5 gives 8, raw 10 gives 16, raw 17 gives 24.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeRawSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * Returns null when the file cannot be opened or decoded; try-with-resources closes the stream
     * either way.
     */
    public static Bitmap loadBitmap(String filenameString) {
        Bitmap bitmap = null;
        try (FileInputStream in = new FileInputStream(filenameString)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap loadScaledBitmap(String filenameString, int minSideLength, int maxNumOfPixels) {
        Bitmap bitmap = null;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no bitmap but fills outWidth and
        // outHeight, which computeSampleSize reads.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filenameString, opts);

        opts.inSampleSize = computeSampleSize(opts, minSideLength, maxNumOfPixels);

        opts.inJustDecodeBounds = false;
        try {
            bitmap = BitmapFactory.decodeFile(filenameString, opts);
        } catch (Exception e) {
            // decoding failed; null is returned
        }
        return bitmap;
    }

    /**
     * Returns null for null text; otherwise one bold span and one colour span cover the whole
     * string, and EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the spans.
     */
    public static SpannableString buildColoredText(float fontsize, String text, int color) {
        SpannableString coloredText;
        if (text == null) {
            coloredText = null;
        } else {
            int length = text.length();
            coloredText = new SpannableString(text);
            coloredText.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            coloredText.setSpan(new ForegroundColorSpan(color), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return coloredText;
    }

    /**
     * Always writes JPEG whatever the file extension, passing quality to compress. Returns false
     * for a null bitmap or a caught error; the finally block recycles the bitmap when asked, on
     * success and failure alike.
     */
    public static boolean saveBitmap(String filename, Bitmap bitmap, int quality, boolean recycle) {
        boolean success = true;
        if (bitmap != null) {
            File f = new File(filename);
            OutputStream outStream = null;
            try {
                f.createNewFile();
                outStream = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream);
                outStream.flush();
                outStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                success = false;
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                success = false;
            } finally {
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                if (recycle && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        } else {
            success = false;
        }
        return success;
    }

    /**
     * lowerBound is the smallest factor keeping the pixel count within maxNumOfPixels, upperBound
     * the largest keeping both sides at least minSideLength, and -1 disables either limit. For
     * 4000x3000 with a 1,000,000-pixel cap, lowerBound is ceil(sqrt(12)) = 4, returned when there
     * is no side limit; with minSideLength 500, upperBound is min(8, 6) = 6 and 6 is returned.
     */
    private static int computeRawSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }
}
