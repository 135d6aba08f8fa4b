/*
 * Part of the stand-in for the MPAndroidChart library (not served by any registry): a plain pie
 * view, not the real renderer. It holds the PieData, draws each entry as an arc in its data set
 * colour with the formatted value, starting at the rotation angle and going clockwise, leaves
 * the hole, and a tap on a slice calls onValueSelected with that slice's index.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;
    private OnChartValueSelectedListener listener;
    private boolean drawHole = true;
    private boolean highlightPerTap = true;
    private int holeColor = 0xFFFFFFFF;
    private float holeRadius = 50f;
    private float rotationAngle = 270f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /** Clears the selection; this stand-in draws no selection. */
    public void highlightValues(Highlight[] highs) {
    }

    /** The stand-in draws the final state at once, shows values as given and does not rotate. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    /**
     * Ignored here. MPAndroidChart would show each value as a percent of the total, while this
     * stub draws values as given.
     */
    public void setUsePercentValues(boolean enabled) {
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /**
     * The transparent-circle setters do nothing in this stub; MPAndroidChart draws a translucent
     * ring around the hole.
     */
    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    /**
     * Ignored here. MPAndroidChart can draw text in the centre, which this stub never does.
     */
    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    /**
     * The entry label setters do nothing, and this stub draws no entry labels, unlike
     * MPAndroidChart.
     */
    public void setEntryLabelColor(int color) {
    }

    public void setEntryLabelTextSize(float size) {
    }

    public float getRadius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    private float total() {
        float total = 0;
        for (int i = 0; i < data.getDataSet().getEntryCount(); i++) {
            total += data.getDataSet().getEntryForIndex(i).getY();
        }
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = data == null ? 0 : total();
        if (total <= 0) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = getRadius();
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * set.getEntryForIndex(i).getY() / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            if (sweep > 0) {
                double mid = Math.toRadians(angle + sweep / 2);
                float textR = r * (drawHole ? (1 + holeRadius / 100f) / 2 : 0.6f);
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity);
                String text = data.getValueFormatter().getFormattedValue(set.getEntryForIndex(i).getY());
                canvas.drawText(text, cx + textR * (float) Math.cos(mid) - paint.measureText(text) / 2,
                        cy + textR * (float) Math.sin(mid), paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || data == null || !highlightPerTap || listener == null) {
            return true;
        }
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        int index = -1;
        float total = total();
        if (distance <= getRadius() && (!drawHole || distance >= getRadius() * holeRadius / 100f) && total > 0) {
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            angle = ((angle - rotationAngle) % 360 + 360) % 360;
            float start = 0;
            PieDataSet set = data.getDataSet();
            for (int i = 0; i < set.getEntryCount() && index < 0; i++) {
                start += 360f * set.getEntryForIndex(i).getY() / total;
                if (angle < start) {
                    index = i;
                }
            }
        }
        if (index < 0) {
            listener.onNothingSelected();
        } else {
            listener.onValueSelected(data.getDataSet().getEntryForIndex(index), new Highlight(index, 0));
        }
        return true;
    }
}
