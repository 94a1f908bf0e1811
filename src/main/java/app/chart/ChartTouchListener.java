/*
 * Passes each touch event on its view to ChartWithTabsFragment.handleChartTouch and returns that
 * result, which tells Android whether the event was consumed.
 */
package app.chart;

import android.view.MotionEvent;
import android.view.View;

public final class ChartTouchListener implements View.OnTouchListener {
    public final ChartWithTabsFragment fragment;

    public ChartTouchListener(ChartWithTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return ChartWithTabsFragment.handleChartTouch(this.fragment, view, event);
    }
}
