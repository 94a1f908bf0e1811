/*
 * Fixed time spans, each with a stable index and a length in days. fromIndex maps a stored index
 * back to a range and falls back to WEEK, the default, when no range matches. The static methods
 * forward to Companion.
 */
package app.dashboard;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum TimeRange {
   WEEK(0, 7),
   MONTH(1, 30),
   QUARTER(2, 90),
   YEAR(3, 365);

   public static final Companion Companion = new Companion(null);
   private final int days;
   private final int index;


   TimeRange(int index, int days) {
      this.index = index;
      this.days = days;
   }

   public final int getDays() {
      return this.days;
   }

   public final int getIndex() {
      return this.index;
   }

   public static TimeRange fromIndex(int index) {
      return Companion.ofIndex(index);
   }

   public static TimeRange getDefault() {
      return Companion.getDefault();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      // Falls back to the default range when no range has the given index.
      public final TimeRange ofIndex(int index) {
         // Matching on the index field, not the ordinal, keeps stored indices valid if the
         // constants are reordered. Example: index 2 gives QUARTER (90 days), while 4 or -1 match
         // nothing and return WEEK.
         TimeRange result = null;
         TimeRange[] ranges = TimeRange.values();
         int i = 0;

         for (int length = ranges.length; i < length; ++i) {
            TimeRange range = ranges[i];
            if (range.getIndex() == index) {
               result = range;
               break;
            }
         }

         if (result == null) {
            result = this.getDefault();
         }

         return result;
      }

      public final TimeRange getDefault() {
         return TimeRange.WEEK;
      }
   }
}
