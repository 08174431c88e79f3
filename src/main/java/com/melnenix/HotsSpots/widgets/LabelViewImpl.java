package com.melnenix.HotsSpots.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws a single line of text, optionally outlined, sized to the text plus padding.
 */
public class LabelViewImpl extends BaseLabelView {
    private Paint fillPaint;
    private Paint strokePaint;

    public LabelViewImpl(Context context) {
        super(context);
        // The paints must exist before the first measure, because both measure methods read
        // fillPaint.
        initPaints();
    }

    /**
     * Determines the width of this view
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Measure the text
            result = (int) fillPaint.measureText(text) + getPaddingLeft()
                    + getPaddingRight();
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by
                // measureSpec
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    /*
     * Initializes paint objects used to draw the label text.
     */
    private void initPaints() {
        fillPaint = new Paint();
        // Both paints use the same text size so the outline lines up with the fill.
        fillPaint.setTextSize(100);
        fillPaint.setColor(Color.BLACK);

        strokePaint = new Paint();
        strokePaint.setTextSize(100);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(2f);
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Cached here because onDraw uses it for the baseline, so drawing relies on a measure pass
        // having run first.
        ascent = (int) fillPaint.ascent();
        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Measure the text (beware: ascent is a negative number)
            result = (int) (-ascent + fillPaint.descent()) + getPaddingTop()
                    + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by
                // measureSpec
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);

        // The outline is drawn first so the fill text is painted on top of it.
        if (outlined) {
            canvas.drawText(text, getPaddingLeft(),
                    getPaddingTop() - ascent, strokePaint);
        }

        // The baseline sits one ascent below the top padding; ascent is negative, so subtracting
        // it moves the text down.
        canvas.drawText(text, getPaddingLeft(),
                getPaddingTop() - ascent, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }
}
