package com.melnenix.awesomecollage.geometry;

/**
 * Placement of a collage item: position, pivot, alpha, rotation in degrees and uniform scale.
 */
public class ItemData {
    public float x;
    public float y;
    public float pivotX;
    public float pivotY;
    public float alpha;
    public float rotation;
    public float scale;

    public ItemData(float x, float y, float pivotX, float pivotY, float alpha, float rotation, float scale) {
        this.x = x;
        this.y = y;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.alpha = alpha;
        this.rotation = rotation;
        this.scale = scale;
    }
}
