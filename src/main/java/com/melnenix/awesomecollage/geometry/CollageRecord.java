/*
 * Holds one collage's id, creation time and encoded data plus a thumbnail. Records order by
 * createTime ascending, so sorting puts the oldest first. compareTo casts its argument, so
 * comparing with any other type throws ClassCastException.
 */
package com.melnenix.awesomecollage.geometry;

import android.graphics.Bitmap;

public class CollageRecord implements Comparable {
    public long collageId;
    public long createTime;
    public String data;
    // made here, not read from the server's records (Gson skips it)
    transient Bitmap thumbnail;

    public int compareByTime(CollageRecord other) {
        return createTime < other.createTime ? -1 : (createTime == other.createTime ? 0 : 1);
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public int compareTo(Object another) {
        return compareByTime((CollageRecord)another);
    }
}
