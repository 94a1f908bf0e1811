/*
 * Computes the start of the chart window, in epoch millis, for each selectable range. Most
 * constants step the current time back by one unit of their Calendar field and then apply
 * CalendarUtils.clearTime. TOTAL always starts at 0. INTRADAY with data starts at the earliest
 * entry on the latest day found in the given map.
 */
package app.ui.support;

import de.selnodor.traderradar.backend.ChartApi;

import app.ui.ChartDataMap;
import app.util.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public enum ChartRange {
    INTRADAY(Calendar.DAY_OF_YEAR),
    ONE_WEEK(Calendar.WEEK_OF_YEAR),
    ONE_MONTH(Calendar.MONTH),
    ONE_YEAR(Calendar.YEAR),
    TOTAL(Calendar.YEAR),
    ;

    /**
     * Calendar field that is stepped back by one. ONE_YEAR and TOTAL share YEAR, but TOTAL never
     * reaches the step.
     */
    private final int calField;

    ChartRange(int calField) {
        this.calField = calField;
    }

    /**
     * The map must be non-null. It is only read when the range is INTRADAY.
     */
    public final long startMillis(ChartDataMap<Date, ChartApi.ChartItem> valuesIntraday) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valuesIntraday, "valuesIntraday");
        // Epoch zero, so every data point falls inside the window.
        if (this == TOTAL){
            return 0;
        }
        Calendar calendar;
        // An INTRADAY range with an empty map falls through to the generic branch. That branch
        // subtracts one DAY_OF_YEAR from now.
        if ((this == INTRADAY) && (!valuesIntraday.isEmpty())) {
            SimpleDateFormat df = new SimpleDateFormat("dd.MM", Locale.getDefault());

            // Filter data for most recent day
            Set<Date> allDates = valuesIntraday.keySet();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(allDates, "valuesIntraday.keys");
            Iterator<Date> dateIterator = allDates.iterator();
            Date lastValue = null;
            // Linear scan for the largest key timestamp, so the key set's iteration order does not
            // matter.
            if (dateIterator.hasNext()) {
                lastValue = dateIterator.next();
                long lastTime = lastValue.getTime();
                while (dateIterator.hasNext()) {
                    Date candidate = dateIterator.next();
                    long candidateTime = candidate.getTime();
                    if (lastTime < candidateTime) {
                        lastValue = candidate;
                        lastTime = candidateTime;
                    }
                }
            }
            if (lastValue == null) {
                lastValue = new Date();
            }
            // Days are compared only by their day-and-month text in the default locale, not by raw
            // millis.
            String lastDate = df.format(lastValue);
            Set<Date> intradayDates = valuesIntraday.keySet();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intradayDates, "valuesIntraday.keys");
            Iterator<Date> iterator = intradayDates.iterator();
            Collection<Date> intradayDestination = new ArrayList<>();

            Date element;
            while(iterator.hasNext()) {
                element = iterator.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual(df.format(element), lastDate)) {
                    intradayDestination.add(element);
                }
            }
            // The earliest key sharing the latest key's day. Example: keys at 14.03 09:00, 14.03
            // 17:30 and 13.03 16:00 give 17:30 as the latest key. That leaves 09:00 and 17:30, so
            // 09:00 is returned, with its time of day intact.
            Date today = kotlin.collections.CollectionsKt.minOrNull(intradayDestination);
            if (today == null) {
                calendar = new GregorianCalendar();
                calendar.setTime(lastValue);
            } else {
                return today.getTime();
            }
        } else {
            // Example for ONE_WEEK: the clock is set to now, moved back one week, then passed
            // through clearTime below.
            calendar = new GregorianCalendar();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add(calField, -1);
        }
        // Only the calendar-based paths reach this step. The earliest-entry path for INTRADAY
        // returns before it.
        CalendarUtils.clearTime(calendar);
        return calendar.getTimeInMillis();
    }
}
