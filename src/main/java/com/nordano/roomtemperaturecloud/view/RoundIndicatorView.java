/*
 * Draws a round temperature gauge: a coloured arc whose length follows the reading over a fixed
 * -10 to 40 range, 101 tick marks over the same sweep, the reading with one decimal and ℃ in the
 * centre, a time string above it and a position label in a box below. Callers push data through
 * setCurrentNum, which stores the reading and both strings and invalidates. onDraw then moves the
 * canvas origin to the gauge centre and calls drawRound, drawScale, drawCenterText and drawNum in
 * turn; all of them share radius and the paints. A reading of -100.0 means no data: the arc is
 * skipped and "--" is shown.
 */
package com.nordano.roomtemperaturecloud.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.nordano.roomtemperaturecloud.R;

public class RoundIndicatorView extends View {
    /**
     * Angles are in degrees and set in initAttr. As in drawArc, 0 is the positive x axis and
     * angles grow clockwise.
     */
    private int startAngle;
    private int sweepAngle;
    /**
     * Recomputed in every onDraw from the measured width, so it follows size changes.
     */
    private int radius;
    private int sweepInWidth;
    private int sweepOutWidth;
    private int maxNum;
    /**
     * drawRound and drawCenterText both treat -100.0 as no reading.
     */
    private Double currentNum = 0.0;
    private String position = "";
    private String mCa = "";//当前查询的数据是实时数据还是定时统计的平均数据。
    private String mContent;
    private int mWidth, mHeight;

    private Context context;
    private Paint paint;
    private Paint linePaint;
    private Paint paint_3;
    private Paint textPaint;
    private Paint numPaint;
    //刻度颜色数组
    private int[] indicatorColor = {0xFFFFFFFF, 0x00FFFFFF, 0x99FFFFFF, 0xFFFFFFFF};
    public Double getCurrentNum() {
        return currentNum;
    }

    /**
     * position and mCa are drawn as given, both empty until this is called; neither may be set
     * to null.
     */
    public void setCurrentNum(Double currentNum,String position,String mCa) {
        this.currentNum = currentNum;
        this.position=position;
        this.mCa=mCa;
        System.out.println("实时数据的时间为："+this.mCa);
        // invalidate only schedules a redraw; the three fields are read when onDraw next runs.
        invalidate();
    }

    public RoundIndicatorView(Context context) {
        this(context, null);
    }
    public RoundIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttr(attrs);
        initPaint();
    }

    private void initPaint() {
        //外部粗圆弧画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);//抗抖动
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffffffff);

        linePaint=new Paint(Paint.ANTI_ALIAS_FLAG);

        paint_3=new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint=new Paint(Paint.ANTI_ALIAS_FLAG);

        numPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private void initAttr(AttributeSet attrs) {
        // Values are read by index 0, 1 and 2 of the styleable array, so the declared attribute
        // order decides which default applies: 500, 150 and 240. The tick and arc widths are fixed
        // at 8dp and 3dp.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundIndicatorView);
        maxNum = array.getInt(0, 500);
        startAngle = array.getInt(1, 150);
        sweepAngle = array.getInt(2, 240);
        sweepInWidth = dp2px(8);//刻度宽度
        sweepOutWidth = dp2px(3);//弧线宽度
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Non-exact modes fall back to 300dp wide and 400dp high, but only for mWidth and mHeight;
        // the measured dimension set below is the raw spec size in every mode.
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        } else {
            mWidth = dp2px(300);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = dp2px(400);
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The integer division runs before the multiply: a 1100px width gives 1100/11*4 = 400,
        // while 1000px gives 90*4 = 360.
        radius = getMeasuredWidth() / 11 * 4;
        canvas.save();
        // Both axes use half the width, so the centre is mWidth/2 plus 10px down whatever the
        // height. All later drawing uses coordinates relative to this centre.
        canvas.translate(mWidth / 2, mWidth / 2 + 10);
        // The call order sets the layering: the arc goes under the ticks, and the text is painted
        // over both.
        drawRound(canvas);//绘制弧度 和 实时数据的表示
        drawScale(canvas);//绘制刻度
        drawCenterText(canvas);//绘制中心数字
        drawNum(canvas);//绘制最大和最小温度
        canvas.restore();
    }
    /*
     * 功       能：绘制租房的最大和最小温度的范围
     */
    private void drawNum(Canvas canvas) {
        canvas.save();
        numPaint.setTextSize(dp2px(15));
        numPaint.setColor(context.getResources().getColor(R.color.write_color));
        numPaint.setTypeface(Typeface.DEFAULT);
        // -10 ends just left of the circle and 40 starts just right of it. Both sit about radius/2
        // below the centre, level with the arc ends at 150 and 30 degrees for the default angles.
        canvas.drawText("-10",-radius + sweepOutWidth / 2 - numPaint.measureText("-10"),(radius+numPaint.measureText("-10"))/2, numPaint);
        canvas.drawText("40",radius + sweepOutWidth / 2 ,(radius+numPaint.measureText("-10"))/2, numPaint);
        // drawText resets the size to 14sp, replacing the 15dp set above, and centres 15 over the
        // top of the circle, the midpoint of the -10 to 40 range.
        drawText(canvas,"15",numPaint);
        canvas.restore();
    }
    /*
     * 功       能：在圆的中心描绘数据的时间、当前温度和房间的位置
     */

    private void drawCenterText(Canvas canvas) {
        canvas.save();
        textPaint.setTextSize(dp2px(15));//s设置字体大小
        textPaint.setColor(0xffffffff);
        // mCa stays empty until setCurrentNum is called, so a draw before the first data shows
        // no time.
        canvas.drawText(mCa,-textPaint.measureText(mCa)/2,-radius/2+dp2px(10), textPaint);

        textPaint.setTypeface(Typeface.DEFAULT_BOLD);//设置加粗。
        textPaint.setTextSize(dp2px(30));//s设置字体大小

        //设置当前的Paint颜色 和绘制当前的实际数据
        if(currentNum>=24){
            textPaint.setColor(context.getResources().getColor(R.color.detail_color3));
        }else if(currentNum>=18&&currentNum<24){
            textPaint.setColor(context.getResources().getColor(R.color.detail_color5));
        }else if(currentNum>=16&&currentNum<18){
            textPaint.setColor(context.getResources().getColor(R.color.detail_color4));
        }else if(currentNum<16){
            textPaint.setColor(context.getResources().getColor(R.color.detail_color6));
        }
        textPaint.setStrokeWidth(dp2px(2));//设置线宽
        // %.1f rounds to one decimal using the default locale, so 21.46 becomes 21.5.
        if(currentNum==-100.0) {
            mContent="--";
        } else{
            mContent = String.format("%.1f",currentNum);
        }
        canvas.drawText(mContent, -textPaint.measureText(mContent)/2, 0, textPaint);

        // The number's half-width is measured at 30dp before the size drops, so the smaller ℃
        // starts at the number's right edge, 20px above its baseline.
        float unitX = textPaint.measureText(mContent)/2;
        textPaint.setTextSize(dp2px(20));
        textPaint.setTypeface(Typeface.DEFAULT);
        canvas.drawText("℃",unitX, -20, textPaint);
        //绘制房间的位置信息
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(dp2px(14));
        textPaint.setColor(0xffffffff);
        textPaint.setStrokeWidth(dp2px(1));
        int lineColor=linePaint.getColor();
        linePaint.setColor(context.getResources().getColor(R.color.pie_color5));


        canvas.drawText(position, -textPaint.measureText(position) / 2, dp2px(40), textPaint);

        // Four lines trace an 80dp by 30dp rectangle, from y 20dp to 50dp, around the position
        // text whose baseline is at 40dp.
        canvas.drawLine(-dp2px(40),dp2px(20),dp2px(40),dp2px(20),linePaint);
        canvas.drawLine(-dp2px(40),dp2px(20),-dp2px(40),dp2px(50),linePaint);
        canvas.drawLine(-dp2px(40),dp2px(50),dp2px(40),dp2px(50),linePaint);
        canvas.drawLine(dp2px(40),dp2px(20),dp2px(40),dp2px(50),linePaint);
        // This resets paint, not linePaint, to linePaint's saved colour; linePaint keeps
        // pie_color5 after this call.
        paint.setColor(lineColor);
        canvas.restore();
    }

    /**
     * 绘制刻度
     *
     * @param canvas
     */
    private void drawScale(Canvas canvas) {
        canvas.save();
        System.out.println("传递的number为"+currentNum);
        // The sweep is split into 100 gaps so that 101 ticks cover it end to end: 240 degrees
        // gives 2.4 degrees per tick.
        float sweepAngleAverage = (float)sweepAngle / 100;
        // Each tick is drawn straight up (angle 270), and this turn brings up onto startAngle:
        // with 150 the rotation is -120.
        canvas.rotate(-270 + startAngle);//旋转画布
        for (int i = 0; i <= 100; i++) {
            // The first, middle and last ticks are long. With an 8dp sweepInWidth they run from
            // 4dp inside the radius to 8dp outside it, while the others stop 2dp outside, for a
            // length of 6dp.
            if (i == 0 || i == 50 || i == 100) {
                paint.setColor(context.getResources().getColor(R.color.write_color));
                paint.setStrokeWidth(dp2px(1));
                canvas.drawLine(0, -radius + sweepInWidth / 2, 0, -radius - sweepInWidth / 2-dp2px(4), paint);
            } else {
                paint.setStrokeWidth(dp2px(1));
                paint.setColor(context.getResources().getColor(R.color.write_color));
                canvas.drawLine(0, -radius + sweepInWidth / 2, 0, -radius - sweepInWidth / 2 + dp2px(2), paint);
            }
            // Rotations build up inside the saved state, and the restore below undoes all of them
            // at once.
            canvas.rotate(sweepAngleAverage);//旋转画布一个单位角度
        }
        canvas.restore();
    }

    /**
     * 绘制刻度上的数字
     *
     * @param canvas
     * @param text
     * @param paint
     */
    private void drawText(Canvas canvas, String text, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(sp2px(14));
        // The text is centred horizontally 15dp above the circle's top, and the paint is left in
        // STROKE style on return.
        canvas.drawText(text, -paint.measureText(text) / 2, -radius-dp2px(15), paint);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 绘制弧线
     */
    private void drawRound(Canvas canvas) {
        canvas.save();

        paint.setStrokeWidth(sweepOutWidth);
        // Nothing is drawn for the -100.0 sentinel.
        if(currentNum!=-100.0) {
            if (currentNum >= 24) {
                paint.setColor(context.getResources().getColor(R.color.detail_color3));
            } else if (currentNum >= 18 && currentNum < 24) {
                paint.setColor(context.getResources().getColor(R.color.detail_color5));
            } else if (currentNum >= 16 && currentNum < 18) {
                paint.setColor(context.getResources().getColor(R.color.detail_color4));
            } else if (currentNum < 16) {
                paint.setColor(context.getResources().getColor(R.color.detail_color6));
            }
            int arcInset=dp2px(10);
            // The arc is inset 10dp inside the ticks, and the reading is mapped from -10..40 onto
            // sweepAngle. With 240, a reading of 15.0 gives round(25) = 25 and 240*25/50 = 120
            // degrees, half the gauge; -10 gives 0 and 40 gives 240. The long division truncates,
            // and readings outside the range give a negative or longer sweep.
            canvas.drawArc(new RectF(-radius + arcInset, -radius + arcInset, radius - arcInset, radius - arcInset), startAngle, (sweepAngle * Math.round(currentNum + 10))/50, false, paint);
            canvas.restore();
        }
    }

    //转化为dp
    protected int dp2px(int dp) {
        // The cast truncates toward zero: at density 2.75, 3dp is 8.25px and becomes 8.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    //转化为sp
    protected int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * 获取屏幕的DisplayMetrics
     */
    public static DisplayMetrics getScreenMetrics(Context context)
    {
        // Fills the metrics from the window service's default display; being static, it needs no
        // view instance.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
