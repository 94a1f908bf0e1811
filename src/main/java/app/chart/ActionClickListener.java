/*
 * Click listener that passes its owning TradeInfoFragment2, the Trade captured at construction and
 * the clicked view to TradeInfoFragment2.onDerivateClickStatic.
 */
package app.chart;

import android.view.View;
import app.stockdata.Trade;

public final class ActionClickListener implements View.OnClickListener {
    public final Trade $action;
    public final TradeInfoFragment2 owner;

    public ActionClickListener(TradeInfoFragment2 tradeInfoFragment2, Trade trade) {
        this.owner = tradeInfoFragment2;
        this.$action = trade;
    }

    @Override
    public final void onClick(View view) {
        TradeInfoFragment2.onDerivateClickStatic(this.owner, this.$action, view);
    }
}
