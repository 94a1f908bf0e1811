/*
 * Stateless function with one shared instance, built in the static initializer, that maps an
 * InsiderReport to a Boolean through DashboardViewModel.checkPresent.
 */
package app.dashboard;

import androidx.arch.core.util.Function;

import app.stockdata.InsiderReport;

public final class InstanceMapper implements Function<InsiderReport, Boolean> {
   public static final InstanceMapper instance;

   private InstanceMapper() {
   }

   @Override
   public final Boolean apply(InsiderReport p0) {
      return DashboardViewModel.checkPresent(p0);
   }

   static {
      instance = new InstanceMapper();
   }
}
