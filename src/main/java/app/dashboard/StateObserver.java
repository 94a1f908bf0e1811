/*
 * Observer bound to one sentiment widget binding: each value is cast to SentimentSummary and
 * passed, with that binding and the fragment, to DashboardFragment.onSentimentChanged; another
 * type fails the cast.
 */
package app.dashboard;

import androidx.lifecycle.Observer;

import app.binding.WidgetSentimentBinding;
import app.stockdata.InsiderReport;

public final class StateObserver implements Observer {
   public final WidgetSentimentBinding source;

   public final DashboardFragment viewModel;

   public StateObserver(WidgetSentimentBinding source, DashboardFragment viewModel) {
      this.source = source;
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Object value) {
      DashboardFragment.onSentimentChanged(this.source, this.viewModel, (InsiderReport.SentimentSummary)value);
   }
}
