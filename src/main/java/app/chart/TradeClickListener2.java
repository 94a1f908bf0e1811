/*
 * Bound to one FilingWithData; each click passes the owning ItemDetailFragment, that filing and
 * the clicked view to the fragment's static view-filing handler.
 */
package app.chart;

import android.view.View;

import app.stockdata.FilingWithData;

public final class TradeClickListener2 implements View.OnClickListener {
    public final FilingWithData tradeItem;
    public final ItemDetailFragment owner;

    public TradeClickListener2(ItemDetailFragment owner, FilingWithData tradeItem) {
        this.owner = owner;
        this.tradeItem = tradeItem;
    }

    @Override
    public final void onClick(View v) {
        ItemDetailFragment.onViewFilingClickedForwarder(this.owner, this.tradeItem, v);
    }
}
