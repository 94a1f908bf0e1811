/*
 * Models an insider trading report parsed by Gson. It holds one PeriodSummary per window of 7, 30,
 * 90 and 365 days, and SerializedName maps those digit-led JSON keys to legal Java field names.
 * Each summary bundles an activity series, a buy/sell sentiment tally and volume summaries for top
 * insiders, top issuers, net winners and net losers. forRange is the entry point that picks the
 * summary for a dashboard TimeRange.
 */
package app.stockdata;

import app.dashboard.TimeRange;
import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class InsiderReport {
    @SerializedName("7days")
    private PeriodSummary sevenDays;
    @SerializedName("30days")
    private PeriodSummary thirtyDays;
    @SerializedName("90days")
    private PeriodSummary ninetyDays;
    @SerializedName("365days")
    private PeriodSummary yearDays;

    /**
     * Its fields are set only by deserialization; any key absent from the JSON leaves the matching
     * getter returning null.
     */
    public static final class PeriodSummary {
        @SerializedName("insiderActivity")
        private InsiderActivity insiderActivity;
        @SerializedName("insiderSentiment")
        private SentimentSummary insiderSentiment;
        @SerializedName("netLosers")
        private VolumeSummary netLosers;
        @SerializedName("netWinners")
        private VolumeSummary netWinners;
        @SerializedName("topInsiders")
        private VolumeSummary topInsiders;
        @SerializedName("topIssuers")
        private VolumeSummary topIssuers;

        public final InsiderActivity getInsiderActivity() {
            return this.insiderActivity;
        }

        public final SentimentSummary getInsiderSentiment() {
            return this.insiderSentiment;
        }

        public final VolumeSummary getNetLosers() {
            return this.netLosers;
        }

        public final VolumeSummary getNetWinners() {
            return this.netWinners;
        }

        public final VolumeSummary getTopInsiders() {
            return this.topInsiders;
        }

        public final VolumeSummary getTopIssuers() {
            return this.topIssuers;
        }
    }

    public static final class InsiderActivity {
        @SerializedName("entries")
        private final List<ActivityEntry> entries;

        public InsiderActivity(List<ActivityEntry> entries) {
            Intrinsics.checkNotNullParameter(entries, "entries");
            this.entries = entries;
        }

        public final List<ActivityEntry> getEntries() {
            return this.entries;
        }
    }

    /**
     * One point of the activity series: a timestamp in epoch seconds, a trade count and a total
     * volume.
     */
    public static final class ActivityEntry {
        @SerializedName("firstDate")
        private final long firstDate;
        @SerializedName("totalTrades")
        private final long totalTrades;
        @SerializedName("totalVolume")
        private final double totalVolume;

        public ActivityEntry(long firstDate, long totalTrades, double totalVolume) {
            this.firstDate = firstDate;
            this.totalTrades = totalTrades;
            this.totalVolume = totalVolume;
        }

        // firstDate holds epoch seconds.
        public final Date getDate() {
            // Multiplying by 1000 gives the milliseconds that Date expects; 60 becomes 60000, one
            // minute past the epoch.
            return new Date(this.firstDate * 1000);
        }

        public final long getFirstDate() {
            return this.firstDate;
        }

        public final long getTotalTrades() {
            return this.totalTrades;
        }

        public final double getTotalVolume() {
            return this.totalVolume;
        }
    }

    public static final class SentimentSummary {
        @SerializedName("buyVolume")
        private final double buyVolume;
        @SerializedName("numberBuy")
        private final long numberBuy;
        @SerializedName("numberSell")
        private final long numberSell;
        @SerializedName("sellVolume")
        private final double sellVolume;

        /**
         * Takes the sell count and sell volume before the buy pair, which reverses the field
         * declaration order, so positional callers must follow this signature.
         */
        public SentimentSummary(long numberSell, double sellVolume, long numberBuy, double buyVolume) {
            this.numberSell = numberSell;
            this.sellVolume = sellVolume;
            this.numberBuy = numberBuy;
            this.buyVolume = buyVolume;
        }

        public final long getNumberBuy() {
            return this.numberBuy;
        }

        public final long getNumberSell() {
            return this.numberSell;
        }

        public final double getBuyVolume() {
            return this.buyVolume;
        }

        public final double getSellVolume() {
            return this.sellVolume;
        }
    }

    /**
     * Aggregate for one category: its entries plus the trade count and the total, sell and buy
     * volumes read from JSON.
     */
    public static final class VolumeSummary {
        @SerializedName("entries")
        private List<VolumeEntry> entries;
        @SerializedName("totalTrades")
        private long totalTrades;
        @SerializedName("totalVolume")
        private double totalVolume;
        @SerializedName("sellVolume")
        private double sellVolume;
        @SerializedName("buyVolume")
        private double buyVolume;

        public final List<VolumeEntry> getEntries() {
            return this.entries;
        }

        public final long getTotalTrades() {
            return this.totalTrades;
        }

        public final double getTotalVolume() {
            return this.totalVolume;
        }
    }

    public static final class VolumeEntry {
        /**
         * Gson fills name from either reporterName or issuerName, so the same entry type works for
         * both the insider lists and the issuer lists.
         */
        @SerializedName(alternate = "issuerName", value = "reporterName")
        private String name;
        @SerializedName("volume")
        private double volume;

        public final String getName() {
            return this.name;
        }

        public final double getVolume() {
            return this.volume;
        }
    }

    public final PeriodSummary forRange(TimeRange timeRange) {
        Intrinsics.checkNotNullParameter(timeRange, "range");
        // WEEK, MONTH, QUARTER and YEAR map to the 7, 30, 90 and 365 day summaries; the result is
        // null when that period was missing from the JSON.
        switch (timeRange) {
            case WEEK:
                return this.sevenDays;
            case MONTH:
                return this.thirtyDays;
            case QUARTER:
                return this.ninetyDays;
            case YEAR:
                return this.yearDays;
            default:
                // Any other TimeRange constant throws instead of returning a summary.
                throw new NoWhenBranchMatchedException();
        }
    }
}
