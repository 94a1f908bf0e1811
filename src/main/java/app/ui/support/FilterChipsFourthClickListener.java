/*
 * Forwards a click on the view this listener is attached to, together with the held
 * FilterChipsView, to the static FilterChipsView.onResetPositionClick.
 */
package app.ui.support;

import android.view.View;

import de.selnodor.traderradar.views.FilterChipsView;

public final class FilterChipsFourthClickListener implements View.OnClickListener {
    public final FilterChipsView chipsView;

    public FilterChipsFourthClickListener(FilterChipsView chipsView) {
        this.chipsView = chipsView;
    }

    @Override
    public final void onClick(View view) {
        FilterChipsView.onResetPositionClick(chipsView, view);
    }
}
