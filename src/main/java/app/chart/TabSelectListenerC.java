/*
 * Single shared tab configuration strategy whose onConfigureTab ignores both the tab and its
 * position, leaving each tab as created.
 */
package app.chart;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabSelectListenerC implements TabLayoutMediator.TabConfigurationStrategy {
    public final static TabSelectListenerC INSTANCE = new TabSelectListenerC();

    private TabSelectListenerC() {
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
    }
}
