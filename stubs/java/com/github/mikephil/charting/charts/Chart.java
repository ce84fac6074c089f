// Stand-in for MPAndroidChart 2.1's Chart (not served in a usable form): a view that keeps its data, draws it
// plainly, and tells its OnChartValueSelectedListener which value a tap (or selectValue) picked.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T data;
    private String description = "";
    private OnChartValueSelectedListener listener;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** One dp in pixels. */
    protected final float dp;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public String getDescription() {
        return description;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** The stand-in does not animate: the chart is redrawn in its final state at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** The stand-in does not animate: the chart is redrawn in its final state at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /**
     * Selects the value at xIndex in data set dataSetIndex, as a tap on it does: the listener gets
     * onValueSelected with that entry, or onNothingSelected if there is no such value.
     */
    public void selectValue(int dataSetIndex, int xIndex) {
        int position = -1;
        if (data != null && dataSetIndex >= 0 && dataSetIndex < data.getDataSets().size()) {
            position = positionOf(data.getDataSets().get(dataSetIndex), xIndex);
        }
        select(position < 0 ? -1 : dataSetIndex, position);
    }

    /** Tells the listener about the entry at position entryPosition of a data set, or nothing when dataSetIndex is -1. */
    private void select(int dataSetIndex, int entryPosition) {
        if (listener == null) {
            return;
        }
        if (dataSetIndex < 0) {
            listener.onNothingSelected();
            return;
        }
        Entry e = data.getDataSets().get(dataSetIndex).getYVals().get(entryPosition);
        listener.onValueSelected(e, dataSetIndex, new Highlight(e.getXIndex(), dataSetIndex));
    }

    /** The data set index and entry position drawn under (x, y), or null if nothing is there. */
    protected abstract int[] valueAt(float x, float y);

    /** Draws the data; called only when there is at least one data set. */
    protected abstract void drawData(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int[] hit = data == null ? null : valueAt(event.getX(), event.getY());
            if (hit == null) {
                select(-1, -1);
            } else {
                select(hit[0], hit[1]);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(12 * dp);
        if (data == null || data.getDataSets().isEmpty()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawData(canvas);
        if (description != null && !description.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(9 * dp);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - 4 * dp, getHeight() - 4 * dp, paint);
        }
    }

    /** How many x positions the chart spans: the labels, or more if an entry sits further right. */
    protected int xCount() {
        int count = data.getXVals().size();
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                count = Math.max(count, e.getXIndex() + 1);
            }
        }
        return Math.max(count, 1);
    }

    /** The smallest and largest value drawn, always taking in zero. */
    protected float[] valueRange() {
        float min = 0;
        float max = 0;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        if (max == min) {
            max = min + 1;
        }
        return new float[] {min, max};
    }

    /** Finds the position in a data set of the entry at xIndex, or -1. */
    protected static int positionOf(DataSet<? extends Entry> set, int xIndex) {
        List<? extends Entry> entries = set.getYVals();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getXIndex() == xIndex) {
                return i;
            }
        }
        return -1;
    }
}
