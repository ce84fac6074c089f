// Stand-in for MPAndroidChart 2.1's LineChart (not served in a usable form): draws one line per data set across
// the x labels (filled below when the set asks for it); a tap picks the nearest point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    private float top() {
        return (xAxis.getPosition() == XAxis.XAxisPosition.TOP ? 24 : 8) * dp;
    }

    private float bottom() {
        return getHeight() - (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? 24 : 16) * dp;
    }

    private float step() {
        int count = xCount();
        return count > 1 ? (getWidth() - 32 * dp) / (count - 1) : 0;
    }

    private float xOf(int xIndex) {
        return xCount() > 1 ? 16 * dp + xIndex * step() : getWidth() / 2f;
    }

    private float yOf(float val, float[] range) {
        return top() + (range[1] - val) * (bottom() - top()) / (range[1] - range[0]);
    }

    /**
     * Draws only the lines, the optional fill and the x labels. MPAndroidChart by default also
     * draws a circle and value text at each point, y axes with grid lines, and a legend.
     */
    @Override
    protected void drawData(Canvas canvas) {
        float[] range = valueRange();
        float zeroY = yOf(0, range);
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getYVals();
            if (entries.isEmpty()) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float x = xOf(entries.get(i).getXIndex());
                float y = yOf(entries.get(i).getVal(), range);
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(xOf(entries.get(entries.size() - 1).getXIndex()), zeroY);
                fill.lineTo(xOf(entries.get(0).getXIndex()), zeroY);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor((set.getColor(0) & 0x00ffffff) | 0x55000000);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * dp);
            paint.setColor(set.getColor(0));
            canvas.drawPath(line, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(10 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        float labelY = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? 14 * dp : bottom() + 14 * dp;
        List<String> labels = data.getXVals();
        for (int x = 0; x < labels.size(); x++) {
            canvas.drawText(labels.get(x), xOf(x), labelY, paint);
        }
    }

    /**
     * Picks the nearest point by x index, then by height. This chart cannot be zoomed or dragged
     * and draws no highlight lines, unlike MPAndroidChart's LineChart, which offers all of these
     * by default.
     */
    @Override
    protected int[] valueAt(float x, float y) {
        int xIndex = xCount() > 1 ? Math.round((x - 16 * dp) / step()) : 0;
        float[] range = valueRange();
        int[] best = null;
        float bestDistance = Float.MAX_VALUE;
        List<LineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            int position = positionOf(sets.get(s), xIndex);
            if (position >= 0) {
                float distance = Math.abs(yOf(sets.get(s).getYVals().get(position).getVal(), range) - y);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new int[] {s, position};
                }
            }
        }
        return best;
    }
}
