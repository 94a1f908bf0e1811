package app.dashboard;

import androidx.arch.core.util.Function;

import app.stockdata.Country;

/**
 * Maps a Country to the source that triggerSourceSwitch returns.
 */
public final class OwnerMapper implements Function {
   public final DashboardViewModel owner;

   public OwnerMapper(DashboardViewModel owner) {
      this.owner = owner;
   }

   @Override
   public final Object apply(Object p0) {
      return DashboardViewModel.triggerSourceSwitch(this.owner, (Country)p0);
   }
}
