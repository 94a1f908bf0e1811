/*
 * Click listener bound to one adapter position, fixed at construction. Each click forwards that
 * position and the view to TradeListAdapter.forwardToggleGroupClick.
 */
package app.filter;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final TradeListAdapter adapter;
    public final int position;

    public IndexClickListener(TradeListAdapter tradeListAdapter, int i) {
        this.adapter = tradeListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        TradeListAdapter.forwardToggleGroupClick(this.adapter, this.position, view);
    }
}
