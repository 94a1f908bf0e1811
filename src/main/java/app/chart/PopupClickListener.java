/*
 * Click listener that passes the owning TradeInfoFragment2, an Observer and a PopupWindow, all
 * fixed at construction, together with the clicked view to TradeInfoFragment2.onPopupDismissed.
 */
package app.chart;

import android.view.View;
import android.widget.PopupWindow;
import androidx.lifecycle.Observer;

public final class PopupClickListener implements View.OnClickListener {
    public final Observer $observer$inlined;
    public final PopupWindow $popup$inlined;
    public final TradeInfoFragment2 owner;

    public PopupClickListener(TradeInfoFragment2 tradeInfoFragment2, Observer observer, PopupWindow popupWindow) {
        this.owner = tradeInfoFragment2;
        this.$observer$inlined = observer;
        this.$popup$inlined = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        TradeInfoFragment2.onPopupDismissed(this.owner, this.$observer$inlined, this.$popup$inlined, view);
    }
}
