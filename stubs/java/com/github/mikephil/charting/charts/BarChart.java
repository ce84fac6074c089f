// Stand-in for MPAndroidChart 2.1's BarChart (not served in a usable form): draws each x label's bars side by
// side, one per data set, from a zero line; a tap picks the bar under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends Chart<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float groupWidth() {
        return (getWidth() - 16 * dp) / xCount();
    }

    private float barWidth() {
        // one bar's width is left free between groups
        return groupWidth() / (data.getDataSets().size() + 1);
    }

    /**
     * Draws no axes, grid lines, legend or highlight on the selected bar, although
     * MPAndroidChart's BarChart draws all of these by default. This chart also cannot be zoomed or
     * dragged.
     */
    @Override
    protected void drawData(Canvas canvas) {
        List<BarDataSet> sets = data.getDataSets();
        float[] range = valueRange();
        float top = 8 * dp + data.getValueTextSize() * dp;
        float bottom = getHeight() - 24 * dp;
        float scale = (bottom - top) / (range[1] - range[0]);
        float zeroY = top + range[1] * scale;
        float groupWidth = groupWidth();
        float barWidth = barWidth();
        paint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            List<BarEntry> entries = set.getYVals();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float left = 8 * dp + e.getXIndex() * groupWidth + barWidth * (0.5f + s);
                float y = zeroY - e.getVal() * scale;
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(y, zeroY), left + barWidth, Math.max(y, zeroY), paint);
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(data.getValueTextSize() * dp);
                canvas.drawText(data.formatValue(e.getVal()), left + barWidth / 2, Math.min(y, zeroY) - 2 * dp, paint);
            }
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(8 * dp, zeroY, getWidth() - 8 * dp, zeroY, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(10 * dp);
        List<String> labels = data.getXVals();
        for (int x = 0; x < labels.size(); x++) {
            canvas.drawText(labels.get(x), 8 * dp + (x + 0.5f) * groupWidth, bottom + 12 * dp, paint);
        }
    }

    @Override
    protected int[] valueAt(float x, float y) {
        if (data.getDataSets().isEmpty()) {
            return null;
        }
        float groupWidth = groupWidth();
        float barWidth = barWidth();
        float inChart = x - 8 * dp;
        if (inChart < 0) {
            return null;
        }
        int xIndex = (int) (inChart / groupWidth);
        float inGroup = inChart - xIndex * groupWidth - barWidth * 0.5f;
        if (inGroup < 0) {
            return null;
        }
        int dataSetIndex = (int) (inGroup / barWidth);
        if (dataSetIndex >= data.getDataSets().size()) {
            return null;
        }
        int position = positionOf(data.getDataSets().get(dataSetIndex), xIndex);
        return position < 0 ? null : new int[] {dataSetIndex, position};
    }
}
