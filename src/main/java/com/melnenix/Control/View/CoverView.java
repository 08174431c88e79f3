package com.melnenix.Control.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.melnenix.Control.ControlService;
import com.melnenix.Control.model.TouchEvent2;
import com.melnenix.common.AppUtils;
import com.melnenix.common.Logger;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.ui.LockManager;
import com.melnenix.ui.LockManagerImpl;
import com.melnenix.share.BitmapUtil;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

/**
 * Dragable Image
 *
 */
public class CoverView extends ImageView {
    /**
     * touchX/touchY hold either a raw screen point or a sentinel. (-phoneWidth, -phoneHeight)
     * means no touch and draws the plain background, and (phoneWidth, phoneHeight) means the cover
     * fills the screen. onDraw picks the mode from touchX alone.
     */
    private Path clipPath = new Path();
    private Matrix drawMatrix = new Matrix();
    private Bitmap coverBitmap = null;
    private boolean hasOverlay = false;
    /**
     * Static, so setBackgroundBitmap or resetBackground on one instance changes what every
     * instance draws. cellSize, cellDivisor, shape and orientation are shared the same way.
     */
    private static Bitmap background;
    private int startX = -1;
    private int startY = -1;
    private int state = 0;
    private static int cellSize = 0;
    private int overlayX = -1;
    private int overlayY = -1;
    float lastTouchX = 0;
    float lastTouchY = 0;
    private static int moveThreshold = 5;
    private static int cellDivisor = 6;
    private static int shape = 0;
    private static int orientation = 0;
    private int phase = 0;
    private boolean controlled = false;
    TouchEvent2 lastPosition = new TouchEvent2(0, 0, 0, 0);
    static int phoneWidth;
    static int phoneHeight;
    LockManager theme = LockManagerImpl.getInstance();
    private int targetX = -1;
    private int targetY = -1;
    private Bitmap eyeBitmap;
    private ControlCell.CellTag stateListener;
    static Bitmap scaledBackground;
    float offset = AppUtils.dpToPx(50);
    static {
        Bitmap sourceBitmap = BitmapFactory.decodeResource(UILApplication.getAppContext().getResources(), R.drawable.bg2);
        phoneWidth = PhoneInfo.getPhoneWidth();
        phoneHeight = PhoneInfo.getPhoneHeight();
        scaledBackground = BitmapUtil.scaleBitmap(sourceBitmap, phoneWidth, phoneHeight);
    }
    boolean idle = true;

    public CoverView(Context context, int theScene) {
        super(context);
        phase = theScene;
        hasOverlay = false;
        init();
        setImageBitmap(background);
        // Path clipping in drawClipped needs a software layer where the hardware canvas does not
        // support clipPath.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        phoneWidth = PhoneInfo.getPhoneWidth();
        phoneHeight = PhoneInfo.getPhoneHeight();
    }

    // 设置参数
    private void loadConfig() {
        // Called on every handled touch, so these values override whatever setShapeConfig set. A
        // scale of 0 is replaced by 6 before it is used as a divisor.
        cellDivisor = UILApplication.from(getContext()).getControlInfo().scale;
        shape = UILApplication.from(getContext()).getControlInfo().shape;
        orientation = UILApplication.from(getContext()).getControlInfo().orientation;
    }

    /**
     * Hit test against the eye drawn at screen centre, with strict bounds. Example: phoneWidth
     * 1080 and a 120 px eye give 480 < x < 600. A hit arms the overlay, and a miss leaves the
     * state unchanged.
     */
    private void checkEyeHit(int x, int y) {
        int eyeWidth = eyeBitmap.getWidth();
        int eyeHeight = eyeBitmap.getHeight();
        int left = (phoneWidth - eyeWidth) / 2;
        int right = (phoneWidth + eyeWidth) / 2;
        int top = (phoneHeight - eyeHeight) / 2;
        int bottom = (phoneHeight + eyeHeight) / 2;
        if (x > left && x < right && y > top && y < bottom) {
            hasOverlay = true;
            idle = false;
        }
    }

    public static void setShapeConfig(int scale, int theShape, int theOrientation) {
        cellDivisor = scale;
        shape = theShape;
        orientation = theOrientation;
    }


    /**
     * This is what stores the touch point; the log lines only bracket it.
     */
    private void logMove(int x, int y, String s) {
        Log.i("CoverView", "vvvvvvvvvvvvvvvvvvvvvvvvvvvv");
        if (s != null) {
            Log.i("CoverView", s);
        }
        setTouchPoint(x, y);
        Log.i("CoverView", "^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
    }


    private int touchX;
    private int touchY;


    private void drawOverlay(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(coverBitmap, overlayX, overlayY,null);

    }

    private void handleTouch(MotionEvent event) {
        // Reads touchX/touchY, so onTouchEvent must store the new point before calling this.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            checkEyeHit(touchX, touchY);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            idle = true;
            invalidate();
        }
    }

    /**
     * The eye target defaults to off screen, which makes drawEye centre the eye. Phase 0 while the
     * lock is set is handled as phase 10. Phases other than 10, 20 and 100 only reset the target.
     */
    private void updatePhase() {
        int adjustedPhase = phase;
        targetX = -phoneWidth;
        targetY = -phoneHeight;
        if (phase == 0 && theme.isLocked()) {
            adjustedPhase = 10;
        }
        switch (adjustedPhase) {
            case 10:
                if (nearCorner) {
                    hasOverlay = true;
                    idle = false;
                    logMove(phoneWidth, phoneHeight, "tellWheatherDraw4");

                }
                break;
            case 20:
                targetX = touchX;
                targetY = touchY;
                if (nearCorner) {
                    hasOverlay = true;
                    idle = false;
                    logMove(phoneWidth, phoneHeight, "tellWheatherDraw2");
                } else {
                    logMove(-phoneWidth, -phoneHeight, "tellWheatherDraw3");
                }
                break;
            case 100:
                targetX = touchX;
                targetY = touchY;
                logMove(-phoneWidth, -phoneHeight, "tellWheatherDraw1");
                break;
        }
        // Redraws only while a drag is active; the up/cancel path redraws from handleTouch
        // instead.
        if (idle == false) {
            if (controlled) {
                dispatchPosition(touchX, touchY);
            }
            invalidate();
        }
    }

    /**
     * Sends a point only when it differs from the last one sent. With shape 2 (full-width strip)
     * only a change in Y counts. While idle, the hidden sentinel is sent instead of the point.
     * lastPosition only advances when a listener is set.
     */
    private void dispatchPosition(int x, int y) {
        if (controlled) {
            if (lastPosition.rawX != x || lastPosition.rawY != y) {
                if (shape != 2 || lastPosition.rawY != y) {
                    if (idle) {
                        x = -phoneWidth;
                        y = -phoneHeight;
                    }
                    if (moveListener != null) {
                        TouchEvent2 newTouch = new TouchEvent2(x, y, 0, 0);
                        lastPosition = newTouch;
                        moveListener.onEvent(newTouch);
                    }
                }
            }
        }
    }

    private void drawIdle(Canvas canvas) {
        canvas.drawBitmap(background, drawMatrix, null);
        drawEye(canvas);
    }


    /**
     * The first translate puts the clip shape's centre at the touch, and the second cancels it, so
     * the cover stays aligned to the screen and only the window moves. Example: phoneWidth 1080
     * and divisor 6 give cellSize 180. A touch at x 400 shifts by 220, then by -220 + overlayX.
     */
    private void drawClipped(Canvas canvas) {
        int translatePosX = 0;
        int translatePosY = 0;
        canvas.drawBitmap(background, 0, 0, null);
        translatePosX = touchX - cellSize;
        translatePosY = touchY - cellSize;
        if (shape == 2) {
            translatePosX = 0;
        }
        if (orientation > 0) {
            if(!isControlling() || ControlService.lastType == ControlService.statusCodeF || ControlService.lastType == ControlService.statusCodeE ) {
                int offsetX = (int) offset;
            }
            // With a nonzero orientation the window sits at a fixed height of offset (50 dp unless
            // setOffset changed it) instead of following the touch in Y.
            translatePosY = (int) offset;
        }


        if (orientation == 2) {
            translatePosX = 0;
        }
        canvas.translate(translatePosX, translatePosY);
        clipPath.reset();
        // Guards the division below, since loadConfig may have loaded a scale of 0.
        if (cellDivisor == 0) {
            cellDivisor = 6;
        }
        // Rebuilt on every frame because loadConfig may have changed shape or scale since init.
        cellSize = phoneWidth / cellDivisor;
        if (shape == 2) {
            RectF rect = new RectF(0, 0, phoneWidth, cellSize);
            clipPath.addRect(rect, Path.Direction.CW);
        } else if (shape == 1) {
            RectF rect = new RectF(0, 0, cellSize * 2, cellSize * 2);
            clipPath.addRect(rect, Path.Direction.CW);
        } else {
            clipPath.addCircle(cellSize, cellSize, cellSize, Path.Direction.CW);
        }
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        canvas.clipPath(clipPath);
        if (shape == 2) {
            canvas.translate(0 + overlayX, cellSize - touchY + overlayY);
        } else {
            canvas.translate(cellSize - touchX + overlayX, cellSize - touchY + overlayY);
        }
        canvas.drawBitmap(coverBitmap, drawMatrix, null);

        // lastTouchX/Y only advance after a move of more than moveThreshold px on either axis.
        if (Math.abs(touchX - lastTouchX) > moveThreshold || Math.abs(touchY - lastTouchY) > moveThreshold) {
            lastTouchX = touchX;
            lastTouchY = touchY;
        }
    }


    private boolean isControlling() {
        // True in MODE_ONE and MODE_TWO, false in any other mode.
        return active || passive;
    }

    /**
     * Builds the first clip path from the static config current at construction; drawClipped
     * rebuilds it per frame.
     */
    private void init() {
        background = scaledBackground;
        if (cellDivisor == 0) {
            cellDivisor = 6;
        }
        cellSize = phoneWidth / cellDivisor;
        if (shape == 2) {
            RectF rect = new RectF(0, 0, phoneWidth, cellSize);
            clipPath.addRect(rect, Path.Direction.CW);
        } else if (shape == 1) {
            RectF rect = new RectF(0, 0, cellSize * 2, cellSize * 2);
            clipPath.addRect(rect, Path.Direction.CW);
        } else {
            clipPath.addCircle(cellSize, cellSize, cellSize, Path.Direction.CW);
        }


        state = ControlService.getQuality();

        eyeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eye);
    }

    private void drawEye(Canvas canvas) {
        boolean eyeType = false;

        Logger.error("眼睛" + controlled + "," + (isControlling()));

        // The eye follows the target only when targetX >= 0 and targetY is at least half the eye
        // height; otherwise it is centred.
        if (targetX >= 0 && targetY >= (eyeBitmap.getHeight()) / 2) {
            eyeType = true;
        }
        // Drawn only when this view is controlled or not in a control mode, so a passive MODE_TWO
        // view shows no eye.
        if (controlled || !isControlling()) { // 控制
            if (eyeType == false) {
                canvas.drawBitmap(eyeBitmap, (phoneWidth - eyeBitmap.getWidth()) / 2, (phoneHeight - eyeBitmap.getHeight()) / 2, null);
            } else {
                canvas.drawBitmap(eyeBitmap, targetX - eyeBitmap.getWidth() / 2, targetY - eyeBitmap.getHeight() / 2, null);
            }
        }
    }


    public void setOffset(float offset) {
        this.offset = offset;
    }

    /**
     * The drawable, scaled to the screen like the default bg2, becomes the shared background.
     */
    public void setCoverResource(int resId) {
        background = BitmapUtil.scaleBitmap(BitmapFactory.decodeResource(getResources(), resId), phoneWidth, phoneHeight);
        invalidate();
    }

    public void resetBackground(int phase) {
        background = scaledBackground;
        invalidate();
    }

    public void setCoverBitmap(Bitmap coverActivity) {
        // The cover is stored tinted black and drawn from the screen origin. Nothing draws it
        // until hasOverlay is set.
        coverBitmap = BitmapUtil.tintBitmap(coverActivity, Color.BLACK);
        overlayX = 0;
        overlayY = 0;
        invalidate();
    }

    public void setMoveListener(ControlCell.CellEventListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setStateListener(ControlCell.CellTag stateListener) {
        this.stateListener = stateListener;
    }

    public void setTouchListener(ControlCell.TouchListener touchListener) {
        this.touchListener = touchListener;
    }


    private boolean nearCorner = false;

    ControlCell.CellEventListener moveListener;
    ControlCell.TouchListener touchListener;

    public void onControlMove(TouchEvent2 event) {
        // Remote moves are ignored while this view is the controller. nearCorner is set only when
        // the mapped point equals the full-cover sentinel (phoneWidth, phoneHeight).
        if (event != null) {
            if (controlled == false) {
                Logger.error("onEventMainThread--cover:" + event.mappedRawX() + "," + event.mappedRawY() + "," + controlled);
                hasOverlay = true;
                logMove(event.mappedRawX(), event.mappedRawY(), "onControlMoveEvent");
                if (event.action == MotionEvent.ACTION_UP) {
                    logMove(-phoneWidth, -phoneHeight, "onControlMoveEvent");
                    nearCorner = false;
                } else {
                    if (touchX == phoneWidth && touchY == phoneHeight) {
                        nearCorner = true;
                    } else {
                        nearCorner = false;
                    }
                }
                invalidate();
            }
        }
    }

    public void setControlled(boolean controlled) {
        this.controlled = controlled;
        // Changing control always hides the current touch point.
        logMove(-phoneWidth, -phoneHeight, "changeRight");
        invalidate();
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        // -1 is Color.WHITE as an int (0xFFFFFFFF).
        background = BitmapUtil.tintBitmap(bitmap, -1);
        invalidate();
    }


    private void setTouchPoint(int theX, int theY) {
        this.touchX = theX;
        this.touchY = theY;
    }


    boolean active;
    boolean passive;

    /**
     * Every branch ends in setControlled, which also hides the touch point and redraws.
     */
    public void setMode(int mode) {
        if (mode == ControlCell.MODE_ONE) {
            active = true;
            passive = false;
            controlled = true;
            setControlled(true);
        } else if (mode == ControlCell.MODE_TWO) {
            passive = true;
            active = false;
            controlled = false;
            setControlled(false);
        } else {
            passive = false;
            active = false;
            controlled = false;
            setControlled(false);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a cover bitmap the background is drawn even when the overlay is armed. A touchX
        // below 0 other than -phoneWidth draws nothing beyond what super.onDraw draws.
        if (hasOverlay == false || coverBitmap == null) {
            drawIdle(canvas);
        } else {
            if (touchX == -phoneWidth) {
                drawIdle(canvas);
            } else if (touchX == phoneWidth) {
                drawOverlay(canvas);
            } else if (touchX >= 0) {
                drawClipped(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch listener sees every event, including ones this view then ignores.
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        // A passive view ignores local touches but still consumes them, because this method always
        // returns true.
        if (controlled || !isControlling()) {
            // While a drag is active the parent must not intercept, or a scroll would take over
            // the gesture.
            if (idle == false) {
                this.getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                this.getParent().requestDisallowInterceptTouchEvent(false);
            }
            int action = event.getAction();
            logMove((int) event.getRawX(), (int) event.getRawY(), "onTouchEvent1");
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                // The corner zone is the bottom-right sixth on each axis: phoneWidth 1080 gives x
                // > 900.
                if (touchX > phoneWidth * 5 / 6 && touchY > phoneHeight * 5 / 6) {
                    nearCorner = true;
                } else {
                    nearCorner = false;
                }
            } else {
                logMove(-phoneWidth, -phoneHeight, "onTouchEvent2");
                nearCorner = false;
                // The touch was just hidden, so the listener also receives the hidden point.
                dispatchPosition(touchX, touchY);
            }

            // Config must be loaded before updatePhase, whose dispatch depends on shape.
            loadConfig();
            handleTouch(event);
            // run move logic below
            updatePhase();
        }
        return true;
    }


}
