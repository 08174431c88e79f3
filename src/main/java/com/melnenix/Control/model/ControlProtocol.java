package com.melnenix.Control.model;

import com.melnenix.Control.pm.PhotoSource;
import com.melnenix.entity.ImageInfoExt;

import rx.Subscription;

/**
 * Static helpers of the control code: closing subscriptions and converting between ImageInfoExt,
 * PhotoSource and ImageOrder.
 */
public class ControlProtocol {

    /**
     * Null and already closed subscriptions are skipped.
     */
    public static void closeQuietly(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * The image as it is, with its own rating.
     */
    public static ImageOrder imageOrderOf(ImageInfoExt image) {
        return toImageOrder(image, image.getRating());
    }

    /**
     * The image as a normal (type 1) cell with the given rating.
     */
    public static ImageOrder toImageOrder(ImageInfoExt image, int rating) {
        return new ImageOrder(image.getId(), 1, rating, image.getDescription(), image.getAudioURL(), image.coverId);
    }

    /**
     * Source type 30 holds the image itself. Any other source becomes a new image with the
     * source's rating and owner, and for a photo (31) its description.
     */
    public static ImageInfoExt toImageInfo(PhotoSource source) {
        if (source.sourceType == 30) {
            return source.imageInfo;
        }
        ImageInfoExt info = new ImageInfoExt();
        info.rating = source.getRating();
        info.owner = source.getOwnerId();
        if (source.sourceType == 31) {
            info.description = source.upload.getDescription();
        }
        return info;
    }

    /**
     * The image an order shows. The audio id is read back from "audio/download/<id>".
     */
    public static ImageInfoExt toImageInfo(ImageOrder order) {
        ImageInfoExt info = new ImageInfoExt();
        info.id = order.imageId;
        info.rating = order.rating;
        info.description = order.describe;
        info.coverId = order.cover;
        if (order.audioUrl != null && order.audioUrl.startsWith("audio/download/")) {
            info.audioId = Long.parseLong(order.audioUrl.substring("audio/download/".length()));
        }
        return info;
    }

    public static PhotoSource wrapImageInfo(ImageInfoExt image) {
        PhotoSource source = new PhotoSource();
        source.sourceType = 30;
        source.imageInfo = image;
        return source;
    }
}
