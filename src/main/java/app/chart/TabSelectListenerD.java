/*
 * Single shared tab configuration strategy with an empty onConfigureTab; neither the tab nor its
 * position is read or changed.
 */
package app.chart;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabSelectListenerD implements TabLayoutMediator.TabConfigurationStrategy {
    public final static TabSelectListenerD INSTANCE = new TabSelectListenerD();

    private TabSelectListenerD() {
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
    }
}
