/*
 * Draws a semicircular gauge whose flat edge sits near the bottom of the view: a background arc
 * over the upper half, a gradient arc for the progress, and the value as text with a percent sign
 * above the centre. The constructor reads colours and sizes from XML attributes. setProgress and
 * setValue store new values and request a redraw through postInvalidate, so they can be called
 * from any thread. A handler-driven runnable steps a drawing angle toward a fixed end angle on a
 * timer.
 */
package com.meltador.lightcube.widgget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.meltador.lightcube.R;

public class HalfCircleProgressView extends View {

    private int mBackgroudColor;
    private int mProgressColor;
    private float mCircleWidth;
    private int mTextColor;
    private int mTextSize;
    private int mPadding;
    /**
     * Sweep of the progress arc in degrees; setProgress stores its input times 1.8, so 100 becomes
     * 180, a full half circle.
     */
    private float mProgress=0;
    private float mValue=0;

    Paint mPaint,mPaintBg;
    RectF mRectF;
    SweepGradient sweepGradient ;
    final int[] SWEEP_GRADIENT_COLORS1 = {Color.GREEN,Color.GREEN,Color.BLUE,Color.RED,Color.RED};
    final int[]  SWEEP_GRADIENT_COLORS2 = {Color.GREEN,Color.GREEN,Color.BLUE,Color.RED,Color.RED};

    public HalfCircleProgressView(Context context)
    {
        this(context, null);
    }
    public HalfCircleProgressView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    /**
     * init runs first so both paints exist before any attribute is read; the defaults are 20dp for
     * the inset and text size and 2dp for the bottom padding.
     */
    public HalfCircleProgressView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
        // 获取自定义的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HalfCircleProgressView,
                defStyle, 0);

        mBackgroudColor = typedArray.getColor(R.styleable.HalfCircleProgressView_hcBgColor,
                Color.argb(32,10,10,10));

        mProgressColor = typedArray.getColor(R.styleable.HalfCircleProgressView_hcProgressColor,
                Color.BLUE);
        mCircleWidth = typedArray.getDimensionPixelSize(R.styleable.HalfCircleProgressView_hcCircleWidth,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                        getResources().getDisplayMetrics()));
        mTextColor = typedArray.getColor(R.styleable.HalfCircleProgressView_hcTextColor,
                Color.BLACK);
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.HalfCircleProgressView_hcTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                        getResources().getDisplayMetrics()));
         mPadding= typedArray.getDimensionPixelSize(R.styleable.HalfCircleProgressView_hcPadding,
                 (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                         getResources().getDisplayMetrics()));
        typedArray.recycle();
    }
    private void init() {
        mPaint = new Paint();
        mPaintBg = new Paint();
        // Both paints draw strokes 30 px wide whatever the attributes say; mCircleWidth only
        // shrinks the radius.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(30f);
        mPaint.setAntiAlias(true);

        mPaintBg.setStyle(Paint.Style.STROKE);
        mPaintBg.setStrokeWidth(30f);
        mPaintBg.setAntiAlias(true);
    }
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        int height = getHeight();

        int width = getWidth();
        int halfw= width/2;
        int halfh= height/2;
        Log.e("宽高","宽"+ SizeUtils.px2dp(width)+"高"+SizeUtils.px2dp(height));
        // The radius is limited by half the width and the full height, since only the upper half
        // is drawn; width 400, height 250 and inset 20 give min(200, 250) - 20 = 180.
        float r = Math.min(halfw, height);
        r=r-mCircleWidth;
        Log.e("半径",r+"///");
        int centre = halfw;

        // Moves the origin to the bottom centre, raised by mPadding, so the arc and text below use
        // coordinates relative to the gauge centre.
        canvas.translate(centre,height-mPadding);

        mRectF = new RectF(-r, -r, r, r);



        // Starting at -180 (the left end) and sweeping 180 degrees clockwise covers the upper
        // half, because screen y grows downward.
        mPaint.setColor(mBackgroudColor);
        mPaintBg.setColor(mBackgroudColor);
        //绘制背景
        canvas.drawArc(mRectF,-180,180,false,mPaintBg);

        //绘制进度
        if(this.mProgress>0){
            Log.e("进度条1",mProgress+"////");
            // The gradient is centred on the new origin, and with null positions the five colours
            // are spaced evenly around the full circle from the right-hand end. The visible upper
            // half therefore runs from the third colour at the left end to the last colour at the
            // right end.
            sweepGradient  = new SweepGradient(0,0,SWEEP_GRADIENT_COLORS1,null);
        }else{
            Log.e("进度条2",mProgress+"////");
            sweepGradient  = new SweepGradient(0,0,SWEEP_GRADIENT_COLORS2,null);
        }

        mPaint.setShader(sweepGradient);
        // With a progress of 90 (input 50) the arc ends at the top of the circle.
        canvas.drawArc(mRectF, -180, mProgress, false, mPaint);



        Paint paint = new Paint();
        paint.setColor(mTextColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(mTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Raises the text baseline by a third of the view height above the gauge centre; the
        // centred alignment keeps it horizontally on that point.
        canvas.translate(0,-height/3);
        // Float concatenation always shows a decimal, so 42 is drawn as "42.0%".
        canvas.drawText(this.mValue+"%",0,0,paint);
    }

    public synchronized void setProgress(float progress) {
        this.mProgress=progress*1.8f;
        postInvalidate();
    }
    public synchronized void setValue(float mValue) {
        this.mValue= mValue;
        postInvalidate();
    }

    private int mBeginAngle=0;
    private int mEndAngle=270;
    private int mRate=2;
    private int mSeq=0;
    private int mDrawingAngle=0;
    private int mInterval=70;
    private int mFactor;
    private Handler handler=new Handler();
    /**
     * Each run sets the angle to mSeq*mRate and then advances mSeq; with a rate of 2 the angle
     * reaches 270 after 135 steps. The following run sees the end angle and stops.
     */
    Runnable drawRunnable=new Runnable() {
        @Override
        public void run() {
            // Clamps to the end angle, redraws once more and removes pending callbacks so the loop
            // ends.
            if(mDrawingAngle>=mEndAngle){
                mDrawingAngle=mEndAngle;
                invalidate();
                handler.removeCallbacks(drawRunnable);
                return;
            }
            mDrawingAngle=mSeq*mRate;
            mSeq++;
            handler.postDelayed(drawRunnable,mInterval-mSeq/mFactor);
            invalidate();
        }
    };
}
