// Stand-in for MPAndroidChart 2.1's ValueFormatter (not served in a usable form): turns a drawn value into its label.
package com.github.mikephil.charting.utils;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
