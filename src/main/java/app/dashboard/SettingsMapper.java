/*
 * Function that takes a pair of time range and country and returns the LiveData<SentimentSummary>
 * made by DashboardViewModel.triggerBuyStats for the view model it holds; the pair's parts are not
 * read here.
 */
package app.dashboard;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import app.stockdata.Country;
import app.stockdata.InsiderReport;

import kotlin.Pair;

public final class SettingsMapper implements Function<Pair<TimeRange, Country>, LiveData<InsiderReport.SentimentSummary>> {
   public final DashboardViewModel owner;

   public SettingsMapper(DashboardViewModel vm) {
      this.owner = vm;
   }

   @Override
   public final LiveData<InsiderReport.SentimentSummary> apply(Pair<TimeRange, Country> p0) {
      return DashboardViewModel.triggerBuyStats(this.owner, p0);
   }
}
