/*
 * Draws one line of text on a transparent SurfaceView, either once or scrolled sideways by a
 * background thread. surfaceCreated stores the holder and either draws a single frame or sets a
 * start position and starts run(), which calls drawFrame under the holder's lock and sleeps
 * frameDelayMs between frames until surfaceDestroyed clears running.
 */
package com.melnenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melnenix.common.Logger;

public class TextSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private boolean running;
    private SurfaceHolder surfaceHolder;

	// 影响效果
	private String text;
    private String colorHex;
    private int alpha;
    private long frameDelayMs;
	private float textSize;
	private float textX;
	private boolean scrolling;
	private int direction;

    protected TextSurfaceView(Context context) {
        super(context);
    }

	/**
	 * Each frame clears, draws the text at textX near the vertical middle, posts, then moves textX
	 * 20 px; with a 480 px view and 100 px text moving left, textX wraps back to 480 once it drops
	 * below -100.
	 */
	private void drawFrame() {
		Canvas canvas = surfaceHolder.lockCanvas();
		if (surfaceHolder == null || canvas == null) {
			return;
		}
		Paint paint = new Paint();
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		paint.setAntiAlias(true);
        paint.setTypeface(Typeface.SANS_SERIF);
		paint.setTextSize(textSize);
		paint.setColor(Color.parseColor(colorHex));
		paint.setAlpha(alpha); // 设置Alpha值, 透明效果
		canvas.drawText(text, textX, getHeight() / 2 + 5, paint);
		surfaceHolder.unlockCanvasAndPost(canvas);
		if (scrolling) {
			float textWidth = paint.measureText(text);
			int screenWidth = getWidth();
			if (direction == 0) {
				// 从右向左走
				if (textX < -textWidth)
					textX = screenWidth;
				else
					textX -= 20;
			} else if (direction == 1) {
				// 从左向右走
				if (textX >= screenWidth)
					textX = -textWidth;
				else
					textX += 20;
			}
		}
	}

	@Override
	public void run() {
		while (running) {
			synchronized (surfaceHolder) {
				drawFrame();
			}
			try {
				Thread.sleep(frameDelayMs);
			} catch (InterruptedException e) {
				Logger.error(e.getMessage() + "\n" + e);
			}
		}
        text = null;
	}

    @Override
	public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (scrolling) {
            // 从右向左
            if (direction == 0) {
                textX = getWidth();
            } else {
                // Starts left of the view by about 10 px per character, e.g. -120 for 12
                // characters.
                textX = -text.length() * 10;
            }
            running = true;
            new Thread(this).start();
        } else {
            drawFrame();
        }

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		running = false;
	}
	
}
