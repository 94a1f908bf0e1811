/*
 * Forwards a click on the view this listener is attached to, together with the held
 * FilterChipsView, to the static FilterChipsView.onResetInstrumentClick.
 */
package app.ui.support;

import android.view.View;

import de.selnodor.traderradar.views.FilterChipsView;

public final class FilterChipsSixthClickListener implements View.OnClickListener {
    public final FilterChipsView chipsView;

    public FilterChipsSixthClickListener(FilterChipsView chipsView) {
        this.chipsView = chipsView;
    }

    @Override
    public final void onClick(View view) {
        FilterChipsView.onResetInstrumentClick(chipsView, view);
    }
}
