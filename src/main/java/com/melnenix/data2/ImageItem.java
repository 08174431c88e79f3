/*
 * Read-only accessors for one image: URL, audio id, position, description, selection, rating and
 * owner.
 */
package com.melnenix.data2;

public interface ImageItem {
    String getImageUrlSmall();
    long getAudioId();

    int getPosition();
    String getDescription();

    boolean isSelect();

    int getRating();

    //拥有者的用户id
    long getOwner();
}
