// Stand-in for MPAndroidChart 2.1's PieChart (not served in a usable form): draws the first data set as slices
// clockwise from the top, with an optional hole and centre text; a tap picks the slice under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private String centerText = "";

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Slices are labelled with their share of the total in percent instead of their value. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    /** In percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    public void setCenterText(String text) {
        centerText = text;
        invalidate();
    }

    public String getCenterText() {
        return centerText;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - 8 * dp;
    }

    private static float total(List<Entry> entries) {
        float total = 0;
        for (Entry e : entries) {
            total += Math.abs(e.getVal());
        }
        return total;
    }

    /**
     * Draws no legend and no highlight on the selected slice, although MPAndroidChart's PieChart
     * shows both by default.
     */
    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = data.getDataSets().get(0);
        List<Entry> entries = set.getYVals();
        float total = total(entries);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float angle = -90;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size() && total > 0; i++) {
            Entry e = entries.get(i);
            float sweep = Math.abs(e.getVal()) / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            double middle = Math.toRadians(angle + sweep / 2);
            float labelRadius = drawHole ? r * (1 + holeRadius / 100f) / 2 : r * 0.6f;
            float value = usePercentValues ? Math.abs(e.getVal()) / total * 100f : e.getVal();
            paint.setColor(data.getValueTextColor());
            paint.setTextSize(data.getValueTextSize() * dp);
            float lx = cx + (float) Math.cos(middle) * labelRadius;
            float ly = cy + (float) Math.sin(middle) * labelRadius;
            canvas.drawText(data.formatValue(value), lx, ly, paint);
            if (e.getXIndex() >= 0 && e.getXIndex() < data.getXVals().size()) {
                canvas.drawText(data.getXVals().get(e.getXIndex()), lx, ly + paint.getTextSize() * 1.2f, paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(0x66ffffff);
            canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
        if (centerText != null && !centerText.isEmpty()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(12 * dp);
            canvas.drawText(centerText, cx, cy + 4 * dp, paint);
        }
    }

    /**
     * The pie cannot be turned by dragging, unlike MPAndroidChart, where rotation is on by
     * default, so hits are always measured from the top with no rotation angle.
     */
    @Override
    protected int[] valueAt(float x, float y) {
        List<Entry> entries = data.getDataSets().get(0).getYVals();
        float total = total(entries);
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        float r = radius();
        if (total <= 0 || distance > r || (drawHole && distance < r * holeRadius / 100f)) {
            return null;
        }
        // degrees clockwise from the top, where the first slice starts
        double tapAngle = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
        float start = 0;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getVal()) / total * 360f;
            if (tapAngle >= start && tapAngle < start + sweep) {
                return new int[] {0, i};
            }
            start += sweep;
        }
        return null;
    }
}
