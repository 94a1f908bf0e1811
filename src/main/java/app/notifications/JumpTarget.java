/*
 * Maps each place a notification can open to a bottom navigation tab; Topic assigns one per topic
 * and NotificationSender puts it in the launch intent.
 */
package app.notifications;

import app.terms.BaseFragment;

public enum JumpTarget {
    DASHBOARD(BaseFragment.NavigationTab.DASHBOARD),
    TRADES(BaseFragment.NavigationTab.TRADES),
    FAVORITES(BaseFragment.NavigationTab.FAVORITES);

    private final BaseFragment.NavigationTab bottomNavigationItem;

    JumpTarget(BaseFragment.NavigationTab bottomNavigationItem) {
        this.bottomNavigationItem = bottomNavigationItem;
    }

    public final BaseFragment.NavigationTab getBottomNavigationItem() {
        return this.bottomNavigationItem;
    }
}
