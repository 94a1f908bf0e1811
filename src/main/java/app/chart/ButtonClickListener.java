/*
 * Forwards each click, along with the clicked view, to the static trade-info handler of the
 * ItemDetailFragment it holds.
 */
package app.chart;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final ItemDetailFragment owner;

    public ButtonClickListener(ItemDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ItemDetailFragment.onTradeInfoClickedForwarder(this.owner, v);
    }
}
