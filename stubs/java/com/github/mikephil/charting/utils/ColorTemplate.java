// Stand-in for MPAndroidChart 2.1's ColorTemplate (not served in a usable form): a set of pastel colours for slices.
package com.github.mikephil.charting.utils;

public final class ColorTemplate {
    private ColorTemplate() {
    }

    public static final int[] VORDIPLOM_COLORS = {
            0xffb8e986, 0xfffff08c, 0xffffc98c, 0xff8cd9ff, 0xffff9aa8
    };
}
