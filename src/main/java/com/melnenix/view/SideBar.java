/*
 * A vertical index bar of 29 entries: an up arrow, '#', A to Z and a down arrow, spaced evenly
 * down the view. A touch maps the finger's height to an entry, highlights it, tells the listener
 * and shows it in an optional hint view. Lifting or cancelling clears the highlight and hides the
 * hint.
 */
package com.melnenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garretor.melnenix.R;

public class SideBar extends View {
	
	public static String[] letters = new String[] {
		"\u2191", "#", "A", "B", "C", "D", "E", "F",
		"G", "H", "I", "J", "K", "L", "M", "N",
		"O", "P", "Q", "R", "S", "T", "U", "V",
		"W", "X", "Y", "Z", "\u2193"}
	;						

	private OnLetterChangedListener letterListener;
	private int selectedIndex = -1;
	private Paint paint = new Paint();

	private TextView hintView;
	/**
	 * Read once at construction and read again from the same resource by setHintView.
	 */
	private float textSize = getContext().getResources().getDimension(R.dimen.sidebar_text_size);
	
	public SideBar(Context context) {
		super(context);
	}
	
	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setHintView(TextView hintView) {
		this.hintView = hintView;
		this.textSize = getContext().getResources().getDimension(R.dimen.sidebar_text_size); 
	}

	public void setOnLetterChangedListener(OnLetterChangedListener listener) {
		this.letterListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelectedItem = selectedIndex;
		final OnLetterChangedListener listener = letterListener;

		// The finger's share of the height times the entry count; e.g. height 580 and y 100 give
		// 5, the entry "D". Indexes outside 0 to 28, from touches well beyond the view's ends, are
		// ignored.
		final int index = (int) (y / getHeight() * letters.length);

		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(0x10ffffff);
			selectedIndex = -1;
			invalidate();
			if (null != hintView) {
				hintView.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			setBackgroundResource(R.drawable.sidebar_background);
			// Only a change of entry notifies, so sliding within one entry fires the listener
			// once.
			if (oldSelectedItem != index) {
				if (index >= 0 && index < letters.length) {
					if (null != listener) {
						listener.onLetterChanged(letters[index]);
					}

					if (null != hintView) {
						hintView.setText(letters[index]);
						hintView.setVisibility(View.VISIBLE);
					}

					selectedIndex = index;
					invalidate();
				}
			}
			break;
		}
		// Every event is consumed, and none is passed to View's own handling.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final int h = getHeight();
		final int w = getWidth();
		// Integer row height, e.g. 580 / 29 = 20, so entry i's baseline sits at (i + 1) × 20 and
		// "A" sits at 60; any remainder is left empty at the bottom.
		final int eachH = h / letters.length;

		for (int i = 0; i < letters.length; i++) {
			paint.setColor(Color.rgb(130, 130, 130));
			paint.setTypeface(Typeface.DEFAULT);
			paint.setAntiAlias(true);
			paint.setTextSize(textSize);
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}

			float xPos = w / 2 - paint.measureText(letters[i]) / 2;
			float yPos = i * eachH + eachH;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// Reset clears the highlight color and fake bold so they do not carry over to the next
			// entry.
			paint.reset();
		}
	}

	public static interface OnLetterChangedListener {
		void onLetterChanged(String letter);
	}

}
