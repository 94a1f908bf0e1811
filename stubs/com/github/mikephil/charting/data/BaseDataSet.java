// Stand-in for MPAndroidChart: label, colours and flags of a data set.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private boolean drawValues = true;
    private boolean visible = true;
    private boolean highlightEnabled = true;

    public BaseDataSet(String label) {
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    @Override public String getLabel() { return label; }

    public List<Integer> getColors() { return colors; }

    @Override public int getColor() { return colors.get(0); }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    /**
     * Copies the given colours, unlike MPAndroidChart, which keeps the caller's list itself.
     */
    public void setColors(List<Integer> newColors) {
        colors.clear();
        colors.addAll(newColors);
    }

    @Override public YAxis.AxisDependency getAxisDependency() { return axisDependency; }

    public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }

    @Override public void setDrawValues(boolean enabled) { drawValues = enabled; }

    @Override public boolean isDrawValuesEnabled() { return drawValues; }

    @Override public void setVisible(boolean visible) { this.visible = visible; }

    @Override public boolean isVisible() { return visible; }

    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }

    @Override public boolean isHighlightEnabled() { return highlightEnabled; }
}
