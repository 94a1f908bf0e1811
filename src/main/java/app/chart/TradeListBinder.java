/*
 * Observer that forwards each emitted value, cast to List, to
 * TradeInfoFragment2.onPopupTradesChanged along with the fragment and the
 * IncludeDerivateInfoBinding captured at construction, so the handler receives the same binding on
 * every emission.
 */
package app.chart;

import androidx.lifecycle.Observer;

import java.util.List;

import app.binding.IncludeDerivateInfoBinding;

public final class TradeListBinder implements Observer {
    public final TradeInfoFragment2 fragment;
    public final IncludeDerivateInfoBinding binding;

    public TradeListBinder(TradeInfoFragment2 fragment, IncludeDerivateInfoBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object value) {
        TradeInfoFragment2.onPopupTradesChanged(this.fragment, this.binding, (List) value);
    }
}
