/*
 * Each click passes the captured adapter and the clicked view to
 * TradeListAdapter.onEdgarExpandClick; no row item is captured.
 */
package app.favorites;

import android.view.View;

public final class OptionsClickListener implements View.OnClickListener {
    public final TradeListAdapter owner;

    public OptionsClickListener(TradeListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        TradeListAdapter.onEdgarExpandClick(this.owner, view);
    }
}
