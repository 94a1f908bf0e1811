package app.dashboard;

import androidx.arch.core.util.Function;

import app.stockdata.InsiderReport;

/**
 * Stateless, so one shared instance is reused.
 */
public final class InstanceMapper implements Function {
   public static final InstanceMapper instance;

   private InstanceMapper() {
   }

   @Override
   public final Object apply(Object p0) {
      return DashboardViewModel.checkPresent((InsiderReport)p0);
   }

   static {
      instance = new InstanceMapper();
   }
}
