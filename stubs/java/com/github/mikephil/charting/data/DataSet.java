// Stand-in for MPAndroidChart 2.1's DataSet (not served in a usable form): a labelled list of entries and its colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> yVals;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();

    /** Keeps the caller's list itself, so entries added to it later are shown too. */
    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals != null ? yVals : new ArrayList<T>();
        this.label = label;
        colors.add(0xff8cb4ff);
    }

    public List<T> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(int[] newColors) {
        colors.clear();
        for (int c : newColors) {
            colors.add(c);
        }
    }

    /** The colour of the entry at position index, going round the colour list. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
