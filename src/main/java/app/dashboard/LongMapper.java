/*
 * Stateless function with one shared instance that maps a Long to a Boolean through
 * DashboardViewModel.checkPositive.
 */
package app.dashboard;

import androidx.arch.core.util.Function;

public final class LongMapper implements Function<Long, Boolean> {
   public static final LongMapper instance;

   private LongMapper() {
   }

   @Override
   public final Boolean apply(Long p0) {
      return DashboardViewModel.checkPositive(p0);
   }

   static {
      instance = new LongMapper();
   }
}
