package uk.co.senab.photup.views;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

/**
 * The crop area drawn over a CropImageView. The area is kept in image coordinates; matrix maps it
 * to the view. A touch near an edge grows the area from that edge, a touch inside moves it.
 */
public class CropOverlay {

    public enum CropDragMode {
        None, Move, Grow
    }

    public static final int GROW_NONE = 1;
    public static final int GROW_LEFT_EDGE = 2;
    public static final int GROW_RIGHT_EDGE = 4;
    public static final int GROW_TOP_EDGE = 8;
    public static final int GROW_BOTTOM_EDGE = 16;
    public static final int MOVE = 32;

    private static final float HYSTERESIS = 20f;
    private static final float MIN_SIZE = 25f;

    public final Matrix matrix = new Matrix();

    private final View view;
    private final RectF imageRect;
    private final RectF cropRect;
    private Rect drawRect;
    private CropDragMode mode = CropDragMode.None;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint focusPaint = new Paint();

    /**
     * imageRect is the whole image, cropRect the starting area, both in image coordinates.
     */
    public CropOverlay(View view, Matrix imageMatrix, RectF imageRect, RectF cropRect) {
        this.view = view;
        this.matrix.set(imageMatrix);
        this.imageRect = new RectF(imageRect);
        this.cropRect = new RectF(cropRect);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3f);
        outlinePaint.setColor(0xFFFF8A00);
        focusPaint.setColor(0x7F000000);
        drawRect = computeLayout();
    }

    public void setMode(CropDragMode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            view.invalidate();
        }
    }

    /**
     * Recomputes the area on screen after the matrix changed.
     */
    public void invalidate() {
        drawRect = computeLayout();
        view.invalidate();
    }

    public void draw(Canvas canvas) {
        canvas.save();
        Path path = new Path();
        path.addRect(new RectF(drawRect), Path.Direction.CW);
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), focusPaint);
        canvas.restore();
        outlinePaint.setAlpha(mode == CropDragMode.None ? 0xB0 : 0xFF);
        canvas.drawRect(drawRect, outlinePaint);
    }

    /**
     * Which part of the area a touch at (x, y) in view coordinates takes: an OR of GROW_*_EDGE
     * flags, MOVE inside the area, GROW_NONE outside it.
     */
    public int getHit(float x, float y) {
        Rect r = computeLayout();
        boolean verticalCheck = (y >= r.top - HYSTERESIS) && (y < r.bottom + HYSTERESIS);
        boolean horizCheck = (x >= r.left - HYSTERESIS) && (x < r.right + HYSTERESIS);
        int retval = GROW_NONE;
        if (Math.abs(r.left - x) < HYSTERESIS && verticalCheck) {
            retval |= GROW_LEFT_EDGE;
        }
        if (Math.abs(r.right - x) < HYSTERESIS && verticalCheck) {
            retval |= GROW_RIGHT_EDGE;
        }
        if (Math.abs(r.top - y) < HYSTERESIS && horizCheck) {
            retval |= GROW_TOP_EDGE;
        }
        if (Math.abs(r.bottom - y) < HYSTERESIS && horizCheck) {
            retval |= GROW_BOTTOM_EDGE;
        }
        if (retval == GROW_NONE && r.contains((int) x, (int) y)) {
            retval = MOVE;
        }
        return retval;
    }

    /**
     * Applies a drag of (dx, dy) view pixels to the part given by edge, as getHit returned it.
     */
    public void handleMotion(int edge, float dx, float dy) {
        Rect r = computeLayout();
        if (edge == GROW_NONE || r.width() == 0 || r.height() == 0) {
            return;
        }
        // View pixels to image pixels.
        dx = dx * (cropRect.width() / r.width());
        dy = dy * (cropRect.height() / r.height());
        if (edge == MOVE) {
            cropRect.offset(dx, dy);
            cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
            cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
        } else {
            if ((edge & GROW_LEFT_EDGE) != 0) {
                cropRect.left = Math.max(imageRect.left, Math.min(cropRect.left + dx, cropRect.right - MIN_SIZE));
            }
            if ((edge & GROW_RIGHT_EDGE) != 0) {
                cropRect.right = Math.min(imageRect.right, Math.max(cropRect.right + dx, cropRect.left + MIN_SIZE));
            }
            if ((edge & GROW_TOP_EDGE) != 0) {
                cropRect.top = Math.max(imageRect.top, Math.min(cropRect.top + dy, cropRect.bottom - MIN_SIZE));
            }
            if ((edge & GROW_BOTTOM_EDGE) != 0) {
                cropRect.bottom = Math.min(imageRect.bottom, Math.max(cropRect.bottom + dy, cropRect.top + MIN_SIZE));
            }
        }
        invalidate();
    }

    private Rect computeLayout() {
        RectF r = new RectF(cropRect);
        matrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }
}
