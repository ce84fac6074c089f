// Stand-in for MPAndroidChart 2.1's PieData (not served in a usable form): the one slice set of a pie chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieData extends ChartData<PieDataSet> {
    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, new ArrayList<PieDataSet>());
        getDataSets().add(dataSet);
    }
}
