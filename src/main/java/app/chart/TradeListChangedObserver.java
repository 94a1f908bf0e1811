/*
 * Observer that casts each emitted value to List and passes it with the captured
 * TradeInfoFragment2 to onTradeListChanged, unchanged and without copying.
 */
package app.chart;

import androidx.lifecycle.Observer;

import java.util.List;

public final class TradeListChangedObserver implements Observer {
    public final TradeInfoFragment2 fragment;

    public TradeListChangedObserver(TradeInfoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        TradeInfoFragment2.onTradeListChanged(this.fragment, (List) value);
    }
}
