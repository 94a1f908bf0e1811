/*
 * Scroll listener that forwards every NestedScrollView scroll change, with the new and old x and y
 * offsets, to ItemDetailFragment.onScrollChangedForwarder along with its owner.
 */
package app.chart;

import androidx.core.widget.NestedScrollView;

public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final ItemDetailFragment owner;

    public ScrollChangeListener(ItemDetailFragment itemDetailFragment) {
        this.owner = itemDetailFragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        ItemDetailFragment.onScrollChangedForwarder(this.owner, nestedScrollView, i, i2, i3, i4);
    }
}
