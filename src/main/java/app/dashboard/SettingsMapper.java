package app.dashboard;

import androidx.arch.core.util.Function;

import kotlin.Pair;

/**
 * Maps a settings Pair through triggerBuyStats on the owner.
 */
public final class SettingsMapper implements Function {
   public final DashboardViewModel owner;

   public SettingsMapper(DashboardViewModel vm) {
      this.owner = vm;
   }

   @Override
   public final Object apply(Object p0) {
      return DashboardViewModel.triggerBuyStats(this.owner, (Pair)p0);
   }
}
