/*
 * Forwards a click on the view this listener is attached to, together with the held
 * FilterChipsView, to FilterChipsView.onResetTypeClick.
 */
package app.ui.support;

import android.view.View;

import de.selnodor.traderradar.views.FilterChipsView;

public final class FilterChipsFifthClickListener implements View.OnClickListener {
    public final FilterChipsView chipsView;

    public FilterChipsFifthClickListener(FilterChipsView chipsView) {
        this.chipsView = chipsView;
    }

    @Override
    public final void onClick(View view) {
        FilterChipsView.onResetTypeClick(chipsView, view);
    }
}
