/*
 * Tab configuration strategy for a TabLayoutMediator that passes each tab and its position to
 * configureFilingTab on the ItemDetailFragment it holds.
 */
package app.chart;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabSelectListener implements TabLayoutMediator.TabConfigurationStrategy {
    public final ItemDetailFragment owner;

    public TabSelectListener(ItemDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        this.owner.configureFilingTab(tab, position);
    }
}
