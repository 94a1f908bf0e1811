/*
 * Sends each click on its view to FullScreenChartActivity.finishActivity, together with the held
 * activity and the clicked view.
 */
package app.chart;

import android.view.View;

import de.selnodor.traderradar.detail.FullScreenChartActivity;

public final class FullScreenClickListener implements View.OnClickListener {
    public final FullScreenChartActivity activity;

    public FullScreenClickListener(FullScreenChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FullScreenChartActivity.finishActivity(this.activity, view);
    }
}
