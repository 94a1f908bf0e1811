/*
 * Observer bound to one activity widget binding: each value is cast to InsiderActivity and passed,
 * with that binding and the fragment, to DashboardFragment.onActivityChanged; another type fails
 * the cast.
 */
package app.dashboard;

import androidx.lifecycle.Observer;

import app.binding.WidgetActivityBinding;
import app.stockdata.InsiderReport;

public final class SourceObserver implements Observer {
   public final WidgetActivityBinding source;
   public final DashboardFragment viewModel;

   public SourceObserver(WidgetActivityBinding source, DashboardFragment viewModel) {
      this.source = source;
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Object value) {
      DashboardFragment.onActivityChanged(this.source, this.viewModel, (InsiderReport.InsiderActivity)value);
   }
}
