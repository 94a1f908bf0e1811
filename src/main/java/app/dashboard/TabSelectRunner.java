/*
 * Runnable that, when run, passes the fragment and tab it captured to DashboardFragment.selectTab,
 * so the selection can happen later on whatever runs it.
 */
package app.dashboard;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectRunner implements Runnable {
   public final DashboardFragment viewModel;
   public final TabLayout.Tab tab;

   public TabSelectRunner(DashboardFragment viewModel, TabLayout.Tab tab) {
      this.viewModel = viewModel;
      this.tab = tab;
   }

   @Override
   public final void run() {
      DashboardFragment.selectTab(this.viewModel, this.tab);
   }
}
