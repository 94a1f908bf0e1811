/*
 * Passes the index fixed at construction, with the clicked view, to
 * TradeListAdapter.onBafinExpandClick; the index does not follow later list changes.
 */
package app.favorites;

import android.view.View;

public final class IndexedRemoveListener implements View.OnClickListener {
    public final TradeListAdapter owner;
    public final int index;

    public IndexedRemoveListener(TradeListAdapter adapter, int i) {
        this.owner = adapter;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        TradeListAdapter.onBafinExpandClick(this.owner, this.index, view);
    }
}
