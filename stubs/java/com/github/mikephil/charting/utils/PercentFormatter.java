// Stand-in for MPAndroidChart 2.1's PercentFormatter (not served in a usable form): labels a value as a percentage with one decimal.
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

public class PercentFormatter implements ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
