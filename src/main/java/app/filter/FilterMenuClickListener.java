/*
 * Click listener that forwards the held adapter and the clicked view to
 * TradeListAdapter.forwardLoadHistoryClick.
 */
package app.filter;

import android.view.View;

public final class FilterMenuClickListener implements View.OnClickListener {
    public final TradeListAdapter adapter;

    public FilterMenuClickListener(TradeListAdapter tradeListAdapter) {
        this.adapter = tradeListAdapter;
    }

    @Override
    public final void onClick(View view) {
        TradeListAdapter.forwardLoadHistoryClick(this.adapter, view);
    }
}
