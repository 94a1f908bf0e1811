/*
 * Immutable pair of a ticker and the Date of its last trade; both must be non-null, and equals and
 * hashCode are value-based over the two.
 */
package app.stockdata;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class FavoritesLastTrade {
    private final String ticker;
    private final Date lastTrade;

    public FavoritesLastTrade(String ticker, Date lastTrade) {
        Intrinsics.checkNotNullParameter(ticker, "ticker");
        Intrinsics.checkNotNullParameter(lastTrade, "lastTrade");

        this.ticker = ticker;
        this.lastTrade = lastTrade;
    }

    public final Date getLastTrade() {
        return this.lastTrade;
    }

    public final String getTicker() {
        return this.ticker;
    }

    public boolean equals(Object o) {
        return this == o || ((o instanceof FavoritesLastTrade)
                && Intrinsics.areEqual(this.ticker, ((FavoritesLastTrade) o).ticker)
                && Intrinsics.areEqual(this.lastTrade, ((FavoritesLastTrade) o).lastTrade));
    }

    /**
     * Computed as the ticker hash times 31 plus the Date's hash, so two records for one ticker
     * with different trade dates usually hash apart.
     */
    public int hashCode() {
        return (this.ticker.hashCode() * 31) + this.lastTrade.hashCode();
    }

    public String toString() {
        return "FavoritesLastTrade(ticker=" + this.ticker + ", lastTrade=" + this.lastTrade + ")";
    }
}
