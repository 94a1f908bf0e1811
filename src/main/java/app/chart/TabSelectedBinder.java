/*
 * Adapts a TabLayoutMediator callback so that each tab the mediator creates is configured by the
 * held ItemDetailFragment's configureTradeTab, with the tab and its position.
 */
package app.chart;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabSelectedBinder implements TabLayoutMediator.TabConfigurationStrategy {
    public final ItemDetailFragment fragment;

    public TabSelectedBinder(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        this.fragment.configureTradeTab(tab, position);
    }
}
