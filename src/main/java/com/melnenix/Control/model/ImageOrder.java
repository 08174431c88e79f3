package com.melnenix.Control.model;

import android.content.Context;

import com.melnenix.common.AppUtils;
import com.garretor.protobuf.SocketMessage;

import uk.co.senab.photup.model.PhotoUpload;

/**
 * What a control cell shows: the image, its cell type (1 normal, 2 doodle, bit 7 a flag), its
 * rating (0 public ... 100 private), description, audio and cover image. Travels as
 * SocketMessage.BaseImageOrder.
 */
public class ImageOrder {
    public long imageId;
    public int type;
    public int rating;
    public String describe;
    public String audioUrl;
    public long cover;
    /**
     * Set only for a local photo; server images are addressed by imageId.
     */
    String localUrl;

    public ImageOrder(long imageId, int type, int rating, String describe, String audioUrl) {
        this(imageId, type, rating, describe, audioUrl, 0);
    }

    public ImageOrder(long imageId, int type, int rating, String describe, String audioUrl, long cover) {
        this.imageId = imageId;
        this.type = type;
        this.rating = rating;
        this.describe = describe;
        this.audioUrl = audioUrl;
        this.cover = cover;
    }

    public ImageOrder(Context context, PhotoUpload upload) {
        this(context, upload, upload.getRating());
    }

    public ImageOrder(Context context, PhotoUpload upload, int rating) {
        this(upload.getMediaId(), 1, rating, upload.getDescription(), upload.getAudioPath());
        this.localUrl = "local://" + upload.getExistingPath(context);
    }

    /**
     * Empty when there is neither a local photo nor a server id, so the cell loads nothing.
     */
    public String getImageUrl() {
        if (localUrl != null)
            return localUrl;
        return imageId > 0 ? AppUtils.getImageUrl(imageId) : "";
    }

    public SocketMessage.BaseImageOrder toProto() {
        SocketMessage.BaseImageOrder.Builder b = SocketMessage.BaseImageOrder.newBuilder();
        b.setImageId(imageId);
        b.setType(type);
        b.setRating(rating);
        b.setCover(cover);
        // protobuf refuses null strings
        if (describe != null)
            b.setDescribe(describe);
        if (audioUrl != null)
            b.setAudioUrl(audioUrl);
        return b.build();
    }

    @Override
    public String toString() {
        return "ImageOrder{" + imageId + "," + type + "," + rating + "," + cover + "}";
    }
}
