/*
 * Holds the state of one picture on a collage: its position, pivot, rotation, scale, alpha, size,
 * stacking order and the ids that tie it to a table, an image and an owner. Most members are plain
 * getters and setters. setItemId also reports the new id to the owning table. The id fields start
 * at -1, which hasImage and reset treat as "not set".
 */
package com.melnenix.awesomecollage.model2;

import java.util.Random;

public class CollageItem {

    public int mode;
    public int state;
    /**
     * Set only by syncId, which copies itemId into it.
     */
    long ownId;
    int layer;
    /**
     * -1 until setTableId runs. setItemId passes it to the table as the table side of the id
     * mapping.
     */
    long tableId = -1;
    long itemId = -1;
    /**
     * -1 means no image is attached; hasImage tests exactly this value.
     */
    long imageId = -1;
    float x;
    float y;
    /**
     * 100 by 100 until setWidth or setHeight runs. reset changes the size to 800 by 600.
     */
    float width = 100;
    float height = 100;
    float pivotX;
    float pivotY;
    float rotation;
    float scale;
    float alpha;
    int zOrder;
    long ownerId = -1;
    CollageTable collage;
    String imageData;

    public CollageItem() {
    }

    CollageItem(long id) {
        itemId = id;
    }

    public long getItemId() {
        return itemId;
    }

    public void setX(float cx) {

        x = cx;
    }

    public void setPosition(float cx, float cy) {
        x = cx;
        y = cy;
    }

    /**
     * collage must already be set through setCollage, because the new id and the current tableId
     * are passed straight to its mapIdIndex.
     */
    public void setItemId(long id) {
        itemId = id;
        collage.mapIdIndex(itemId, tableId);
    }

    public void setCollage(CollageTable collage) {
        this.collage = collage;
    }

    public void setImageData(String data) {
        imageData = data;
    }

    /**
     * The return value reports whether the stored order changed. With zOrder 3, a call with 3
     * returns false and a call with 5 stores 5 and returns true.
     */
    public boolean setZOrderIfChanged(int z) {
        boolean changed = false;

        if (zOrder != z) {
            zOrder = z;
            changed = true;
        }

        return changed;
    }

    public float getX() {
        return x;
    }

    public void setY(float cy) {

        y = cy;
    }

    // 65-70 are item modes, 144-147 are item states; other values are ignored
    public void setMode(int m) {
        switch (m) {
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
                mode = m;
                break;
            case 144:
            case 145:
            case 146:
            case 147:
                this.state = m;
                break;
        }
    }

    public void setImageId(long id) {
        this.imageId = id;
    }

    public float getY() {
        return y;
    }

    public void setRotation(float angle) {
        rotation = angle;
    }

    public void setLayer(int l) {
        layer = l;
    }

    public void syncId(long id) {
        ownId = itemId;
    }

    public float getRotation() {
        return rotation;
    }

    public void setScale(float v) {

        scale = v;
    }

    public void setOwnerId(long id) {
        ownerId = id;
    }

    public float getScale() {
        return scale;
    }

    public void setAlpha(float v) {

        alpha = v;
    }

    public void setTableId(long id) {
        tableId = id;
    }

    public float getAlpha() {
        return alpha;
    }

    /**
     * Writes the same single scale field as setScale; there is no separate horizontal scale.
     */
    public void setScaleX(float v) {

        scale = v;
    }

    public long getImageId() {
        return imageId;
    }

    /**
     * Writes the same field as setRotation.
     */
    public void setRotationAngle(float angle) {
        rotation = angle;
    }

    public int getZOrder() {
        return zOrder;
    }

    public void setWidth(float w) {

        width = w;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setHeight(float h) {

        height = h;
    }

    public String getImageData() {
        return imageData;
    }

    public void setPivotX(float x) {

        pivotX = x;
    }

    public boolean hasImage() {
        return imageId != -1;
    }

    public void setPivotY(float y) {

        pivotY = y;
    }

    public long getTableId() {
        return this.tableId;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * One random draw v in [0,1) sets both coordinates. For example, v = 0.5 gives x = 275 and y =
     * 475, so x stays in [270,280) and y in (470,480].
     */
    public void reset() {
        Random random = new Random();
        double v = random.nextDouble();
        itemId = -1;
        x = (float) (270 + v * 10);
        y = (float) (480 - v * 10);
        // The rotation starts in [0,90) and is moved to [270,360) in about half of the calls, so
        // the tilt lands within 90 degrees either side of upright.
        rotation = (float) (random.nextDouble() * 90);
        if (random.nextDouble() > 0.5) {
            rotation += 270;
        }
        scale = 1;
        alpha = 1;
        // tableId, layer, pivot, mode, state and the collage reference are left as they were; only
        // the fields below are restored.
        zOrder = 0;
        width = 800;
        height = 600;
        imageId = -1;
        ownerId = -1;
    }

    public int getLayer() {
        return layer;
    }

    public float getPivotX() {
        return pivotX;
    }


    public float getPivotY() {
        return pivotY;
    }

}
