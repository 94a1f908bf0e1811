/*
 * Base class for repositories that expose insider trade data per TimeRange as LiveData. Subclasses
 * supply every query, the refresh and the last-update time. This class keeps a loaded flag that
 * subclasses set and read, and it decides staleness: data counts as expired once getLastUpdate
 * falls more than five minutes before the current time. The Companion only re-exposes the static
 * timeout getter.
 */
package app.data;

import androidx.lifecycle.LiveData;

import app.dashboard.TimeRange;
import app.stockdata.InsiderReport;
import app.stockdata.InsiderTopEntry;
import app.stockdata.TradeCountAndVolume;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TradeRepository {
    /**
     * Starts false. Only subclasses change it, through setLoaded.
     */
    private boolean loaded;

    public enum TradeAction {BUY, SELL, OTHER}

    /** Top insiders by volume. */
    public abstract LiveData<List<InsiderTopEntry>> getOpenTrades(TimeRange timeRange);

    /** Net sellers (flops). */
    public abstract LiveData<List<InsiderTopEntry>> getRecentTrades(TimeRange timeRange);

    /** Count and volume of all trades in the range. */
    public abstract LiveData<TradeCountAndVolume> getClosedTrades(TimeRange timeRange);

    /** Top companies by volume. */
    public abstract LiveData<List<InsiderTopEntry>> getTradeSummary(TimeRange timeRange);

    /** Net buyers (tops). */
    public abstract LiveData<List<InsiderTopEntry>> getTradeStatistics(TimeRange timeRange);

    /** Activity over time for the chart. */
    public abstract LiveData<InsiderReport.InsiderActivity> getTradesByType(TimeRange timeRange, List<? extends TradeAction> list);

    /** Buys against sells. */
    public abstract LiveData<InsiderReport.SentimentSummary> getTrades(TimeRange timeRange);

    /** Fetches what is new from the server and stores it; blocking. Returns whether that succeeded. */
    public abstract boolean fetchUpdates();

    /**
     * Must be in epoch milliseconds, because isExpired compares it with System.currentTimeMillis.
     */
    public abstract long getLastUpdate();

    protected final boolean isLoaded() {
        return loaded;
    }

    public final boolean isLoadedSynchronized() {
        boolean value;
        synchronized (Boolean.valueOf(this.loaded)) {
            value = this.loaded;
        }
        return value;
    }

    protected final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Five minutes, which is 300,000 ms.
     */
    private static final long CACHE_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(5L);
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final long getCacheTimeout() {
            return TradeRepository.getCacheTimeout();
        }
    }

    public static final long getCacheTimeout() {
        return CACHE_TIMEOUT_MILLIS;
    }

    /**
     * Example: with the current time at 1,000,000 ms the cutoff is 700,000. A last update at
     * 699,999 is expired and one at 700,000 is not. A last update of 0 counts as expired once the
     * clock is past 300,000 ms.
     */
    public final boolean isExpired() {
        return getLastUpdate() < System.currentTimeMillis() - CACHE_TIMEOUT_MILLIS;
    }
}
