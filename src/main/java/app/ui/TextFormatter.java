/*
 * Builds display strings for numbers and dates from patterns and templates held in string
 * resources. Money and count values pass through formatAmount (two decimals) or formatInteger (no
 * decimals). With shorten set, AmountScale.Companion scales the value down by a power of a
 * thousand and appends a suffix string. formatDollars or formatEuros then wrap the result in a
 * currency template, chosen by formatByCountry or formatByCurrency. Each NumberFormat and
 * SimpleDateFormat is built on its first use in a thread and kept in a ThreadLocal, because these
 * classes must not be shared between threads. The pattern and Locale.getDefault() are captured at
 * that first use and are not refreshed for that thread afterwards.
 */
package app.ui;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import de.selnodor.traderradar.R;
import app.stockdata.Country;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TextFormatter {

    /**
     * Used for every string lookup: date patterns when a thread first needs a format, and currency
     * templates and scale suffixes on every call that uses them.
     */
    private final Context context;

    // Formats are cached per thread
    private final ThreadLocal<DateFormat> listHeaderDateFormat = new ThreadLocal<>();
    private final ThreadLocal<DateFormat> tradeDateFormat = new ThreadLocal<>();
    private final ThreadLocal<DateFormat> dashboardRangeFormat = new ThreadLocal<>();
    private final ThreadLocal<DateFormat> markerDateFormat = new ThreadLocal<>();
    private final ThreadLocal<DateFormat> plainDateFormat = new ThreadLocal<>();
    private final ThreadLocal<DateFormat> timeFormat = new ThreadLocal<>();
    private final ThreadLocal<DateFormat> fullDateTimeFormat = new ThreadLocal<>();
    private final ThreadLocal<DateFormat> fullDateFormat = new ThreadLocal<>();
    private final ThreadLocal<NumberFormat> amountFormat = new ThreadLocal<>();
    private final ThreadLocal<NumberFormat> integerFormat = new ThreadLocal<>();
    /**
     * The three chart caches are typed as SimpleDateFormat and the rest as DateFormat, but all of
     * them are filled with SimpleDateFormat instances built from a resource pattern.
     */
    private final ThreadLocal<SimpleDateFormat> chartMonthDateFormat = new ThreadLocal<>();
    private final ThreadLocal<SimpleDateFormat> overallChartDateFormat = new ThreadLocal<>();
    private final ThreadLocal<SimpleDateFormat> intradayChartDateFormat = new ThreadLocal<>();

    public TextFormatter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
    }

    // The static variants below apply the defaults of the parameters flagged in the mask
    public static String formatAmount$default(TextFormatter formatter, Number number, boolean shorten, int mask, Object marker) {
        // Bit 2 flags shorten, the second parameter. When it is set, the passed shorten is ignored
        // and false is used, so mask 2 with shorten true still formats in full. marker is never
        // read.
        return formatter.formatAmount(number, (mask & 2) != 0 ? false : shorten);
    }

    public static String formatByCountry$default(TextFormatter formatter, Number number, Country country, boolean shorten, int mask, Object marker) {
        // Here shorten is the third parameter, so its flag is bit 4. With mask 0 the given shorten
        // is passed through unchanged.
        return formatter.formatByCountry(number, country, (mask & 4) != 0 ? false : shorten);
    }

    public static String formatByCurrency$default(TextFormatter formatter, Number number, Currency currency, boolean shorten, int mask, Object marker) {
        return formatter.formatByCurrency(number, currency, (mask & 4) != 0 ? false : shorten);
    }

    public static String formatDollars$default(TextFormatter formatter, Number number, boolean shorten, int mask, Object marker) {
        return formatter.formatDollars(number, (mask & 2) != 0 ? false : shorten);
    }

    public static String formatEuros$default(TextFormatter formatter, Number number, boolean shorten, int mask, Object marker) {
        return formatter.formatEuros(number, (mask & 2) != 0 ? false : shorten);
    }

    public static String formatInteger$default(TextFormatter formatter, Number number, boolean shorten, int mask, Object marker) {
        return formatter.formatInteger(number, (mask & 2) != 0 ? false : shorten);
    }

    // Kotlin callers leave out shorten, which then defaults to false
    public String formatAmount(Number number) { return formatAmount(number, false); }
    public String formatByCountry(Number number, Country country) { return formatByCountry(number, country, false); }
    public String formatByCurrency(Number number, Currency currency) { return formatByCurrency(number, currency, false); }
    public String formatDollars(Number number) { return formatDollars(number, false); }
    public String formatEuros(Number number) { return formatEuros(number, false); }
    public String formatInteger(Number number) { return formatInteger(number, false); }

    public enum AmountScale {

        NONE(1, R.string.amount_abbr_none),
        THOUSAND(1000, R.string.amount_abbr_thousand),
        MILLION(1000000, R.string.amount_abbr_million),
        BILLION(1000000000L, R.string.amount_abbr_billion),
        /**
         * From TRILLION on, the factors exceed the int range, so they are long literals and the
         * factor field is a long.
         */
        TRILLION(1000000000000L, R.string.amount_abbr_trillion),
        QUADRILLION(1000000000000000L, R.string.amount_abbr_quadrillion);

        /**
         * Holds amountAbbreviation, reached as AmountScale.Companion. The private constructor
         * keeps this the only instance.
         */
        public static final Companion Companion = new Companion();

        private final long factor;

        private final int suffixRes;

        AmountScale(long factor, int suffixRes) {
            this.factor = factor;
            this.suffixRes = suffixRes;
        }

        public final long getFactor() {
            return factor;
        }

        public final int getSuffixRes() {
            return suffixRes;
        }

        public static final class Companion {

            private Companion() {}

            // Divides by the largest scale whose factor does not exceed the absolute value
            public final String amountAbbreviation(Context context, Number number, NumberFormat formatter) {

                final AmountScale scale;

                // The absolute value of the truncated long picks the scale, so negatives scale
                // like positives: -2500 is below MILLION but not below THOUSAND, giving THOUSAND.
                // Fractions are cut before comparing, so 999.9 counts as 999 and stays at NONE.
                // Any value of a quadrillion or more uses QUADRILLION, since there is no larger
                // step.
                if (Math.abs(number.longValue()) < AmountScale.QUADRILLION.getFactor())
                    if (Math.abs(number.longValue()) < AmountScale.TRILLION.getFactor())
                        if (Math.abs(number.longValue()) < AmountScale.BILLION.getFactor())
                            if (Math.abs(number.longValue()) < AmountScale.MILLION.getFactor())
                                if (Math.abs(number.longValue()) < AmountScale.THOUSAND.getFactor())
                                    scale = AmountScale.NONE;
                                else
                                    scale = AmountScale.THOUSAND;
                            else
                                scale = AmountScale.MILLION;
                        else
                            scale = AmountScale.BILLION;
                    else
                        scale = AmountScale.TRILLION;
                else
                    scale = AmountScale.QUADRILLION;

                // The division happens in double. For example, 1234567 with MILLION becomes
                // 1.234567, which a two-decimal format prints as "1.23" before the suffix string
                // is appended; no separator is added here. The sign survives because the original
                // value, not its absolute value, is divided.
                return formatter.format(number.doubleValue() / scale.getFactor())
                        + context.getString(scale.getSuffixRes());
            }
        }
    }

    public String formatAmount(Number number, boolean shorten) {
        Intrinsics.checkNotNullParameter(number, "number");

        // Built once per thread and reused, so later calls on the same thread skip the setup
        // below.
        NumberFormat formatter = amountFormat.get();
        if (formatter == null) {
            formatter = NumberFormat.getNumberInstance(Locale.getDefault());
            // Exactly two decimals with half-up rounding: 2.5 prints as "2.50" and 1234.5 as
            // "1,234.50" under an English locale. Grouping and decimal signs follow the default
            // locale.
            formatter.setMinimumFractionDigits(2);
            formatter.setMaximumFractionDigits(2);
            formatter.setRoundingMode(RoundingMode.HALF_UP);
            amountFormat.set(formatter);
        }

        // The same two-decimal formatter is handed to the abbreviation, so shortened amounts also
        // show two decimals, such as "2.50" plus the thousand suffix for 2500.
        return (shorten) ?
                AmountScale.Companion.amountAbbreviation(context, number, formatter) :
                formatter.format(number);
    }

    public String formatChartMonth(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");

        SimpleDateFormat format = chartMonthDateFormat.get();
        if (format == null) {
            format = new SimpleDateFormat(
                    context.getString(R.string.chart_timestamp_pattern_month),
                    Locale.getDefault());
            chartMonthDateFormat.set(format);
        }
        return format.format(date);
    }

    public String formatIntradayChart(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");

        SimpleDateFormat format = intradayChartDateFormat.get();
        // Shares the item_timestamp_pattern resource with formatTime but keeps its own per-thread
        // cache.
        if (format == null) {
            format = new SimpleDateFormat(
                    context.getString(R.string.item_timestamp_pattern),
                    Locale.getDefault());
            intradayChartDateFormat.set(format);
        }
        return format.format(date);
    }

    public String formatOverallChart(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");

        SimpleDateFormat format = overallChartDateFormat.get();
        if (format == null) {
            format = new SimpleDateFormat(
                    context.getString(R.string.chart_timestamp_pattern_overall),
                    Locale.getDefault());
            overallChartDateFormat.set(format);
        }
        return format.format(date);
    }

    public String formatByCountry(Number number, Country country, boolean shorten) {
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(country, "country");

        // Only USA selects the dollar template; any other Country value falls to the euro branch.
        return switch (country) {
            case USA -> formatDollars(number, shorten);
            default -> formatEuros(number, shorten);
        };
    }

    public String formatByCurrency(Number number, Currency currency, boolean shorten) {
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(currency, "currency");

        // Only DOLLAR is matched, and EURO or any other value goes to the euro branch.
        return switch (currency) {
            case DOLLAR  -> formatDollars(number, shorten);
            default -> formatEuros(number, shorten);
        };
    }

    public String formatDashboardRange(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");

        DateFormat format = dashboardRangeFormat.get();
        if (format == null) {
            format = new SimpleDateFormat(
                    context.getString(R.string.dashboard_activity_date_range),
                    Locale.getDefault());
            dashboardRangeFormat.set(format);
        }
        return format.format(date);
    }

    public String formatFullDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");

        DateFormat format = fullDateFormat.get();
        if (format == null) {
            format = new SimpleDateFormat(
                    context.getString(R.string.item_detail_date_pattern),
                    Locale.getDefault());
            fullDateFormat.set(format);
        }
        return format.format(date);
    }

    public String formatFullDateTime(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");

        DateFormat format = fullDateTimeFormat.get();
        if (format == null) {
            format = new SimpleDateFormat(
                    context.getString(R.string.item_detail_date_time_pattern),
                    Locale.getDefault());
            fullDateTimeFormat.set(format);
        }
        return format.format(date);
    }

    public String formatTradeDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");

        DateFormat format = tradeDateFormat.get();
        if (format == null) {
            format = new SimpleDateFormat(
                    context.getString(R.string.item_detail_date_pattern_trade),
                    Locale.getDefault());
            tradeDateFormat.set(format);
        }
        return format.format(date);
    }

    public String formatDollars(Number number, boolean shorten) {
        Intrinsics.checkNotNullParameter(number, "number");

        // The formatted amount is the format argument of the dollar_amount template, so the
        // template decides where the number and the symbol sit.
        return context.getString(R.string.dollar_amount, formatAmount(number, shorten));
    }

    public String formatEuros(Number number, boolean shorten) {
        Intrinsics.checkNotNullParameter(number, "number");

        // Same path as formatDollars but with the euro_amount template. Rounding and shortening
        // both come from formatAmount.
        return context.getString(R.string.euro_amount, formatAmount(number, shorten));
    }

    public String formatInteger(Number number, boolean shorten) {

        NumberFormat formatter = integerFormat.get();
        if (formatter == null) {
            formatter = NumberFormat.getNumberInstance(Locale.getDefault());
            // Zero fraction digits with half-up rounding: 2.5 becomes "3" and 1234.4 becomes
            // "1,234" under an English locale.
            formatter.setMinimumFractionDigits(0);
            formatter.setMaximumFractionDigits(0);
            formatter.setRoundingMode(RoundingMode.HALF_UP);
            integerFormat.set(formatter);
        }

        // Shortening reuses the zero-decimal formatter. For example, 1234567 is divided to
        // 1.234567 and printed as "1" followed by the million suffix.
        return (shorten) ?
                AmountScale.Companion.amountAbbreviation(context, number, formatter) :
                formatter.format(number);
    }

    public String formatListHeader(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");

        DateFormat format = listHeaderDateFormat.get();
        if (format == null) {
            format = new SimpleDateFormat(
                    context.getString(R.string.item_header_date_pattern),
                    Locale.getDefault());
            listHeaderDateFormat.set(format);
        }
        return format.format(date);
    }

    public String formatMarkerDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");

        DateFormat format = markerDateFormat.get();
        if (format == null) {
            format = new SimpleDateFormat(
                    context.getString(R.string.item_detail_date_pattern_marker),
                    Locale.getDefault());
            markerDateFormat.set(format);
        }
        return format.format(date);
    }

    public String formatPercent(Number number) {
        Intrinsics.checkNotNullParameter(number, "number");

        // The fraction is scaled to percent and rounded to a whole number: 0.125 becomes 12.5 and
        // then "13 %". The space and the sign are fixed text, not taken from the locale. Because
        // shorten is false, no scale suffix is ever added.
        return formatInteger(number.doubleValue() * 100, false) + " %";
    }

    public String formatPlainDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");

        DateFormat format = plainDateFormat.get();
        if (format == null) {
            format = new SimpleDateFormat(
                    context.getString(R.string.item_detail_date_pattern_plain),
                    Locale.getDefault());
            plainDateFormat.set(format);
        }
        return format.format(date);
    }

    public String formatTime(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");

        DateFormat format = timeFormat.get();
        if (format == null) {
            format = new SimpleDateFormat(
                    context.getString(R.string.item_timestamp_pattern),
                    Locale.getDefault());
            timeFormat.set(format);
        }
        return format.format(date);
    }

    /**
     * The currency choice read by formatByCurrency and its mask-based static variant.
     */
    public enum Currency {
        EURO,
        DOLLAR
    }
}
