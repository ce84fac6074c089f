// Stand-in for MPAndroidChart 2.1's XAxis (not served in a usable form): where a chart draws its x labels.
package com.github.mikephil.charting.components;

public class XAxis {
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
