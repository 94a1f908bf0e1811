/*
 * Click listener that forwards a click, with the adapter and the item position captured at
 * construction, to TradeListAdapter.onExpandClick.
 */
package app.chart;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
    public final int position$inlined;
    public final TradeListAdapter this_$inlined;

    public ItemClickListener2(TradeListAdapter tradeListAdapter, int i) {
        this.this_$inlined = tradeListAdapter;
        this.position$inlined = i;
    }

    @Override
    public final void onClick(View view) {
        TradeListAdapter.onExpandClick(this.this_$inlined, this.position$inlined, view);
    }
}
