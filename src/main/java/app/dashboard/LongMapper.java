package app.dashboard;

import androidx.arch.core.util.Function;

/**
 * Stateless shared mapper from Long values.
 */
public final class LongMapper implements Function {
   public static final LongMapper instance;

   private LongMapper() {
   }

   @Override
   public final Object apply(Object p0) {
      return DashboardViewModel.checkPositive((Long)p0);
   }

   static {
      instance = new LongMapper();
   }
}
