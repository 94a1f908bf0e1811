/*
 * Observer that passes each value, cast to Boolean, with the held fragment to
 * DashboardFragment.onRefreshingStatic; another type fails the cast.
 */
package app.dashboard;

import androidx.lifecycle.Observer;

public final class FlagObserver implements Observer {
   public final DashboardFragment viewModel;

   public FlagObserver(DashboardFragment viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Object value) {
      DashboardFragment.onRefreshingStatic(viewModel, (Boolean)value);
   }
}
