/*
 * Draws circular progress: a full ring, an optional centered percentage, and an arc or filled
 * sector sized by progress over max. Colors, text size, ring width, max, text visibility and style
 * come from the view's styled attributes. One shared Paint draws everything, and onDraw
 * reconfigures it before each shape.
 */
package com.melnenix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.garretor.melnenix.R;

public class RoundProgressBar extends View
{
    private Paint paint;
    
    /**
     * 画笔的颜色
     */
    private int roundColor;
    
    /**
     * 进度的颜色
     */
    private int progressColor;

    /**
     * 中间文本的字体颜色
     */
    private int textColor;
    
    /**
     * 字体大小
     */
    private float textSize;
    
    /**
     * 圆弧宽度
     */
    private float roundWidth;
    
    /**
     * 总进度
     */
    private int max;
    
    /**
     * 当前进度
     */
    private int progress;
    
    /**
     * 是否显示字体
     */
    private boolean showText;
    
    /**
     * 环形的样式的int值
     */
    private int style;

    
    public RoundProgressBar (Context context)
    {
        
        this(context, null);
        
    }
    
    public RoundProgressBar (Context context, AttributeSet attrs)
    {
        
        this(context, attrs, 0);
        
    }
    
    public RoundProgressBar (Context context, AttributeSet attrs, int defStyle)
    {
        
        super(context, attrs, defStyle);
        this.paint = new Paint();
        
        // 获取自定义属性
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        
        // The defaults are a red ring, green progress and text, text size 15, ring width 5, max
        // 100, text shown and style 0.
        this.roundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
        this.progressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
        this.textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundTextColor, Color.GREEN);
        this.textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundTextSize, 15);
        this.roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
        this.max = mTypedArray.getInteger(R.styleable.RoundProgressBar_roundMax, 100);
        this.showText = mTypedArray.getBoolean(R.styleable.RoundProgressBar_roundTextIsDisplayable, true);
        this.style = mTypedArray.getInt(R.styleable.RoundProgressBar_roundStyle, 0);
        
        // The TypedArray must be recycled once read; every value has already been copied into a
        // field.
        mTypedArray.recycle();
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        
        // Half the width serves as both x and y of the center, so the ring fits a square view; the
        // radius pulls in by half the stroke so the stroke stays inside, e.g. width 100 and ring
        // width 5 give center 50 and radius 47.
        int center = this.getWidth() / 2; //获取圆心的x坐标
        int radius = (int) (center - roundWidth/2); //圆环的半径
        this.paint.setColor(this.roundColor); //设置圆环的颜色
        this.paint.setStyle(Paint.Style.STROKE); //设置空心
        this.paint.setStrokeWidth(this.roundWidth); //设置圆环的宽度
        this.paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(center, center, radius, this.paint); //画出圆环
        
        /**
         * 画进度百分比
         */
        this.paint.setStrokeWidth(0);
        this.paint.setColor(this.textColor);
        this.paint.setTextSize(this.textSize);
        this.paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        
        // E.g. progress 30 of max 200 gives 0.15 × 100 = 15.
        int percent = (int)(((float)this.progress / (float)this.max) * 100); //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth = this.paint.measureText(percent + "%"); //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        
        // Text appears only in the hollow style, and only once the rounded-down percent is above
        // zero.
        if (this.showText && percent != 0 && this.style == 0)
        {
            // A baseline half a text size below the center places the digits roughly in the
            // middle.
            canvas.drawText(percent + "%", center - textWidth / 2, center + this.textSize/2, this.paint); //画出进度百分比
        }
        
        /**
         * 画圆弧 ，画圆环的进度
         */
         
        //设置进度是实心还是空心
        this.paint.setStrokeWidth(this.roundWidth); //设置圆环的宽度
        this.paint.setColor(progressColor);  //设置进度的颜色
 
        RectF oval = new RectF(center - radius, center - radius, center
                + radius, center + radius);  //用于定义的圆弧的形状和大小的界限
        
        switch (this.style)
        {
        case 0: //空心
            this.paint.setStyle(Paint.Style.STROKE); //根据进度画圆弧
            // The sweep starts at 0 degrees, the 3 o'clock position, and uses integer math:
            // progress 30 of 200 gives 10800 / 200 = 54 degrees; max must be nonzero here.
            canvas.drawArc(oval, 0, 360 * this.progress / this.max, false, this.paint);
            break;

        case 1: //实心
            this.paint.setStyle(Paint.Style.FILL_AND_STROKE); //根据进度画圆弧
            // The filled sector joins the arc to the center and is not drawn at all at zero
            // progress.
            if(this.progress != 0)
                canvas.drawArc(oval, 0, 360 * this.progress / this.max, true, this.paint);
            break;
        }
    }

}
