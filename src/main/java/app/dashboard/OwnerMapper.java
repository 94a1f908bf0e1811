/*
 * Function that maps a Country to a LiveData<Boolean> by calling
 * DashboardViewModel.triggerSourceSwitch with the view model it holds.
 */
package app.dashboard;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import app.stockdata.Country;

public final class OwnerMapper implements Function<Country, LiveData<Boolean>> {
   public final DashboardViewModel owner;

   public OwnerMapper(DashboardViewModel owner) {
      this.owner = owner;
   }

   @Override
   public final LiveData<Boolean> apply(Country p0) {
      return DashboardViewModel.triggerSourceSwitch(this.owner, p0);
   }
}
