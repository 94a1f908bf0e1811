/*
 * Single shared tab configuration strategy with an empty onConfigureTab; tabs configured through
 * it receive no text, icon or other change.
 */
package app.chart;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabSelectListenerB implements TabLayoutMediator.TabConfigurationStrategy {
    public final static TabSelectListenerB INSTANCE = new TabSelectListenerB();

    private TabSelectListenerB() {
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
    }
}
