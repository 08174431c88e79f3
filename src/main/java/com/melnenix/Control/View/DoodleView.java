package com.melnenix.Control.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.melnenix.Control.model.TouchEvent2;
import com.garretor.melnenix.R;

import java.util.ArrayList;

/**
 * Stored strokes are drawn only while the rotation view's editMode is 2. setRotationView must be
 * called before the first draw or touch, because getMode and getControlListener dereference it.
 */
public class DoodleView extends View {
    static int instanceCount = 0;
    private Paint paint;
    private float touchX;
    private float touchY;

    float startX = 0;
    float startY = 0;
    PointF firstPoint = new PointF();
    PointF secondPoint = new PointF();
    float scale = 1;
    float rotation = 0;
    Matrix imageMatrix = new Matrix();
    Matrix tempMatrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    int mode = 0;
    boolean dirty = false;
    private DoodleStroke currentStroke = new DoodleStroke();
    private ArrayList<DoodleStroke> strokes = new ArrayList<DoodleStroke>();
    int count = 0;
    Bitmap transparentBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.transparent);
    int slotRow;
    int slotCol;
    private RotationImageView rotationView;
    private int instanceId;

    public DoodleView(Context context, int theRow, int theCol) {
        super(context);
        slotRow = theRow;
        slotCol = theCol;
        imageMatrix = new Matrix();
        // Ids follow construction order across all instances.
        instanceId = DoodleView.instanceCount;
        DoodleView.instanceCount++;

        initPaint();
        onInit();
    }

    private void drawStrokes(Canvas canvas) {

        canvas.save();
        canvas.drawBitmap(transparentBitmap, imageMatrix, null);
        // In any other mode the stored strokes are discarded on every draw, so leaving mode 2
        // erases them. The in-progress stroke is kept.
        if (getMode() == 2) { // 画笔
            for (int i = 0; i < strokes.size(); i++) {
                drawStroke(canvas, strokes.get(i));
            }
            drawStroke(canvas, currentStroke);
        } else {
            // clear data
            strokes = new ArrayList<DoodleStroke>();
        }
        canvas.restore();
    }

    private void drawStroke(Canvas canvas, DoodleStroke stroke) {
        // A stroke with fewer than two points draws nothing. Points are only added on MOVE, so a
        // tap leaves an empty stroke.
        for (int i = 0; i < stroke.points.size() - 1; i++) {
            float s_x = stroke.points.get(i).posX;
            float s_y = stroke.points.get(i).posY;
            float e_x = stroke.points.get(i + 1).posX;
            float e_y = stroke.points.get(i + 1).posY;
            canvas.drawLine(s_x, s_y, e_x, e_y, paint);
        }
    }


    private void dispatchToControl(String eventCode1, String eventCode2, Object object) {
        // Only the two position codes reach the control listener; SendTouchEvent calls are dropped
        // here.
        if (eventCode2 == "GestureTouchPosition" || eventCode2 == "ImageTouchPosition") {
            TouchEvent2 event = (TouchEvent2) object;
            ControlCell.CellEventListener controlListener = getControlListener();
            if (controlListener != null) {
                controlListener.onEvent(event);
            }
        }
    }

    private void initPaint() {
        paint = new Paint();
        int color = Color.YELLOW;
        paint.setColor(color);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        float strokeWidth = 6;
        paint.setStrokeWidth(strokeWidth);
    }

    void onInit() {

    }

    public void handleTouch(MotionEvent event) {
        if (getMode() == 2) {
            // In drawing mode the parent is kept from intercepting, so a scroll cannot take over a
            // stroke.
            this.getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            this.getParent().requestDisallowInterceptTouchEvent(false);
        }
        touchX = event.getX();
        touchY = event.getY();
        // Every action, including cancel, is forwarded as a position before the action itself is
        // handled.
        dispatchToControl("Control_Mod", "GestureTouchPosition", new TouchEvent2(event, 0, 0));

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            invalidate();
            dispatchToControl("Control_Mod", "SendTouchEvent", MotionEvent.ACTION_DOWN);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // save points, redraw canvas
            DoodlePoint doodlePoint = new DoodlePoint();
            doodlePoint.posX = touchX;
            doodlePoint.posY = touchY;
            currentStroke.points.add(doodlePoint);
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Added even when empty. CANCEL leaves the current stroke open, so it continues into
            // the next gesture.
            strokes.add(currentStroke);
            currentStroke = new DoodleStroke();
            dispatchToControl("Control_Mod", "SendTouchEvent", MotionEvent.ACTION_UP);
            invalidate();
        }
    }

    public void setRotationView(RotationImageView rotationView) {
        this.rotationView = rotationView;
    }

    protected void onControlEvent(TouchEvent2 event) {
        touchX = event.mappedFirstX();
        touchY = event.mappedFirstY();
        // Events with action 100 are skipped entirely. Remote strokes are recorded here but not
        // forwarded.
        if (event.action != 100) {
            if (event.action == MotionEvent.ACTION_DOWN) { // 按下
                invalidate();
            } else if (event.action == MotionEvent.ACTION_MOVE) { // 移动
                DoodlePoint doodlePoint = new DoodlePoint();
                doodlePoint.posX = touchX;
                doodlePoint.posY = touchY;
                currentStroke.points.add(doodlePoint);
                invalidate();
            } else if (event.action == MotionEvent.ACTION_UP) {
                strokes.add(currentStroke);
                currentStroke = new DoodleStroke();
                invalidate();
            }
        }
    }

    public class DoodlePoint {
        float posX;
        float posY;
    }

    public class DoodleStroke {
        ArrayList<DoodlePoint> points = new ArrayList<DoodlePoint>();
    }

    public int getMode() {
        return  rotationView.editMode;
    }

    public ControlCell.CellEventListener getControlListener() {
        return rotationView.getCellListener();
    }


    public void clearStrokes() {
        // The in-progress stroke survives.
        strokes.clear();
        invalidate();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawStrokes(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent must be a ControlCell. A hidden cell swallows events, and outside mode 2
        // returning false lets views beneath receive them.
        ControlCell cell = (ControlCell) this.getParent();
        if (!cell.isVisible()) {
            return true;
        } else if (getMode() == 2) {
            handleTouch(event);
            return true;
        }
        return false;
    }


}
