package com.melnenix.Control.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melnenix.Control.ControlService;
import com.melnenix.Control.model.TouchEvent2;
import com.melnenix.entity.GeneralMessage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Registers with the service's EventBus in the constructor and on attach, and unregisters on detach,
 * so a view reattached after detach is registered again. EventBus delivers posted TouchEvent2 objects to
 * onEventMainThread on the main thread.
 */
public class GestureImageView extends ImageView {
	private Paint paint;
	private float touchX;
	private float touchY;
	private GestureStroke currentStroke = new GestureStroke();
	private EventBus eventBus;
	private ArrayList<GestureStroke> strokes = new ArrayList<GestureStroke>();

	public GestureImageView(Context context) {
		super(context);
		eventBus = ControlService.getEventBus();

		paint = new Paint();
		int color = Color.YELLOW;
		paint.setColor(color);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		float strokeWidth = 8;
		paint.setStrokeWidth(strokeWidth);
		if (!eventBus.isRegistered(this)) {
			eventBus.register(this);
		}
	}

	private void drawStroke(Canvas canvas, GestureStroke stroke) {
		for (int i = 0; i < stroke.points.size() - 1; i++) {
			float s_x = stroke.points.get(i).posX;
			float s_y = stroke.points.get(i).posY;
			float e_x = stroke.points.get(i + 1).posX;
			float e_y = stroke.points.get(i + 1).posY;
			canvas.drawLine(s_x, s_y, e_x, e_y, paint);
		}
	}
	
	private void postMessage(String eventCode1, String eventCode2, Object object) {
		// A null payload selects the two-argument message.
		GeneralMessage message = object != null
				? new GeneralMessage(eventCode1, eventCode2, object) : new GeneralMessage(eventCode1, eventCode2);
		eventBus.post(message);
	}

	public class GesturePoint {
		float posX;
		float posY;
	}

	public class GestureStroke {
		ArrayList<GesturePoint> points = new ArrayList<GesturePoint>();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!eventBus.isRegistered(this)) {
			eventBus.register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (eventBus.isRegistered(this)) {
			eventBus.unregister(this);
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < strokes.size(); i++) {
			drawStroke(canvas, strokes.get(i));
		}
		drawStroke(canvas, currentStroke);
	}

	/**
	 * Remote points extend the same current stroke as local touches, so interleaved local and
	 * remote input joins into one line.
	 */
	public void onEventMainThread(TouchEvent2 event) {
		touchX = event.mappedFirstX();
		touchY = event.mappedFirstY();
		if (event.action == MotionEvent.ACTION_DOWN) { // 按下
			invalidate();
		} else if (event.action == MotionEvent.ACTION_MOVE) { // 移动
			GesturePoint gesturePoint = new GesturePoint();
			gesturePoint.posX = touchX;
			gesturePoint.posY = touchY;
			currentStroke.points.add(gesturePoint);
			invalidate();
		} else if (event.action == MotionEvent.ACTION_UP) {
			strokes.add(currentStroke);
			currentStroke = new GestureStroke();
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The parent must be a ControlCell; a hidden cell consumes events without drawing.
		ControlCell cell = (ControlCell) this.getParent();
		if (!cell.isVisible()) {
			return true;
		} else {
			touchX = event.getX();
			touchY = event.getY();
			// Posted for every action, including cancel, before the action is handled.
			postMessage("Control_Mod", "GestureTouchPosition",
					new TouchEvent2(event, 0, 0));
			// DOWN and MOVE return true so the following events keep arriving; UP and other
			// actions fall through to super.
			if (event.getAction() == MotionEvent.ACTION_DOWN) { // 按下
				invalidate();
				postMessage("Control_Mod", "SendTouchEvent", MotionEvent.ACTION_DOWN);
				return true;
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) { // 移动
				// save points, redraw canvas
				GesturePoint gesturePoint = new GesturePoint();
				gesturePoint.posX = touchX;
				gesturePoint.posY = touchY;
				currentStroke.points.add(gesturePoint);
				invalidate();
				return true;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				strokes.add(currentStroke);
				currentStroke = new GestureStroke();
				postMessage("Control_Mod", "SendTouchEvent", MotionEvent.ACTION_UP);
				invalidate();
			}

			return super.onTouchEvent(event);
		}

	}
}
