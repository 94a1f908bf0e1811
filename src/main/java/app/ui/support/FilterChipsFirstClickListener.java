/*
 * Forwards a click on the view this listener is attached to, together with the held
 * FilterChipsView, to FilterChipsView.onResetVolumeClick.
 */
package app.ui.support;

import android.view.View;

import de.selnodor.traderradar.views.FilterChipsView;

public final class FilterChipsFirstClickListener implements View.OnClickListener {
    public final FilterChipsView chipsView;

    public FilterChipsFirstClickListener(FilterChipsView chipsView) {
        this.chipsView = chipsView;
    }

    @Override
    public final void onClick(View view) {
        FilterChipsView.onResetVolumeClick(chipsView, view);
    }
}
