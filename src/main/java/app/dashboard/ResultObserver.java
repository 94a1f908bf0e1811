/*
 * Observer bound to one top-companies widget binding: each value is cast to TradeCountAndVolume
 * and passed, with that binding and the fragment, to DashboardFragment.onCompaniesSummaryChanged;
 * another type fails the cast.
 */
package app.dashboard;

import androidx.lifecycle.Observer;

import app.binding.WidgetTopCompaniesBinding;
import app.stockdata.TradeCountAndVolume;

public final class ResultObserver implements Observer {
   public final WidgetTopCompaniesBinding source;

   public final DashboardFragment viewModel;

   public ResultObserver(WidgetTopCompaniesBinding source, DashboardFragment viewModel) {
      this.source = source;
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Object value) {
      DashboardFragment.onCompaniesSummaryChanged(this.source, this.viewModel, (TradeCountAndVolume)value);
   }
}
