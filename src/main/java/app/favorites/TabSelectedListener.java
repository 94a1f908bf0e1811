/*
 * TabLayoutMediator strategy: the mediator calls onConfigureTab for each tab it creates, and this
 * passes the tab and its position with the captured fragment to
 * FavoritesFragment.callConfigureTabTitle.
 */
package app.favorites;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabSelectedListener implements TabLayoutMediator.TabConfigurationStrategy {
    public final FavoritesFragment owner;

    public TabSelectedListener(FavoritesFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        FavoritesFragment.callConfigureTabTitle(this.owner, tab, position);
    }
}
