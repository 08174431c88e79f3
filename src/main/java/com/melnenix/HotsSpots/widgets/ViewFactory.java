/*
 * Builds a PhotoView, StickerView or LabelViewImpl from an integer type code and returns it as the
 * caller's type.
 */
package com.melnenix.HotsSpots.widgets;

import android.content.Context;

public class ViewFactory {
    // 0 = photo, 1 = sticker, 2 = label; any other type yields null
    public static  <T extends SpotItem> T create(int type, Context context)
    {
        SpotItem item = null;

        switch (type)
        {
            case 0:
                item =  new PhotoView(context);
                break;
            case 1:
                item =  new StickerView(context);
                break;
            case 2:
                item =  new LabelViewImpl(context);
                break;
        }

        // The cast is unchecked, so a type mismatch fails only where the caller uses the result.
        return (T)item;
    }
}
