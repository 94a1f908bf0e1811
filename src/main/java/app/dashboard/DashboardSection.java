/*
 * Dashboard sections, each with a fixed index and a string resource that DashboardItemAdapter
 * shows as its row title; the saved order and hidden set are lists of these constants.
 */
package app.dashboard;

import de.selnodor.traderradar.R;

public enum DashboardSection {
   TOP_COMPANIES(0, R.string.dashboard_title_top_companies),
   TOP_INSIDERS(1, R.string.dashboard_title_top_insiders),
   SENTIMENT(2, R.string.dashboard_title_sentiment),
   ACTIVITY(3, R.string.dashboard_title_activity),
   TOPS(4, R.string.dashboard_title_tops),
   FLOPS(5, R.string.dashboard_title_flops);
   private final int index;
   private final int nameRes;


   private DashboardSection(int index, int nameRes) {
      this.index = index;
      this.nameRes = nameRes;
   }

   public final int getIndex() {
      return this.index;
   }

   public final int getNameRes() {
      return this.nameRes;
   }
}
