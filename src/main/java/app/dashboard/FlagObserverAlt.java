/*
 * Observer that passes each value, cast to Boolean, with the held fragment to
 * DashboardFragment.onUpdateStatusChanged; another type fails the cast.
 */
package app.dashboard;

import androidx.lifecycle.Observer;

public final class FlagObserverAlt implements Observer {
   public final DashboardFragment viewModel;

   public FlagObserverAlt(DashboardFragment viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Object value) {
      DashboardFragment.onUpdateStatusChanged(this.viewModel, (Boolean)value);
   }
}
