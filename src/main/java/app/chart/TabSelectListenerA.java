/*
 * Single shared tab configuration strategy whose onConfigureTab does nothing, so tabs created
 * through it are left exactly as the mediator makes them.
 */
package app.chart;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabSelectListenerA implements TabLayoutMediator.TabConfigurationStrategy {
    public final static TabSelectListenerA INSTANCE = new TabSelectListenerA();

    private TabSelectListenerA() {
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
    }
}
