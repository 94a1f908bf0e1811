// Stand-in for MPAndroidChart: data set with a line width and a fill.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public abstract class LineRadarDataSet<T extends Entry> extends LineScatterCandleRadarDataSet<T> {
    private int fillColor = Color.rgb(140, 234, 255);
    private boolean drawFilled;
    private float lineWidth = 2.5f;

    public LineRadarDataSet(List<T> entries, String label) {
        super(entries, label);
    }

    public void setFillColor(int color) { fillColor = color; }

    public int getFillColor() { return fillColor; }

    public void setDrawFilled(boolean filled) { drawFilled = filled; }

    public boolean isDrawFilledEnabled() { return drawFilled; }

    /**
     * Kept as given, whereas MPAndroidChart caps the width at 10 and converts it from dp to
     * pixels.
     */
    public void setLineWidth(float width) { lineWidth = width; }

    public float getLineWidth() { return lineWidth; }
}
