/*
 * Observer bound to one flops widget binding: each value is cast to SentimentSummary and passed,
 * with that binding and the fragment, to DashboardFragment.onFlopsSentimentChanged; another type
 * fails the cast.
 */
package app.dashboard;

import androidx.lifecycle.Observer;

import app.binding.WidgetFlopsBinding;
import app.stockdata.InsiderReport;

public final class ItemObserver implements Observer {
   public final WidgetFlopsBinding source;
   public final DashboardFragment viewModel;

   public ItemObserver(WidgetFlopsBinding source, DashboardFragment viewModel) {
      this.source = source;
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Object value) {
      DashboardFragment.onFlopsSentimentChanged(this.source, this.viewModel, (InsiderReport.SentimentSummary)value);
   }
}
