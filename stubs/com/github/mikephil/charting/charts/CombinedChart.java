// Stand-in for MPAndroidChart (a renderer): a chart of lines and bars together that holds its data and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {
    private boolean highlightFullBar;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isHighlightFullBarEnabled() { return highlightFullBar; }

    public void setHighlightFullBarEnabled(boolean enabled) { highlightFullBar = enabled; }
}
