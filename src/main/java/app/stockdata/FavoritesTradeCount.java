/*
 * Pairs a ticker symbol with a trade count. Equality and hash cover both fields, so the same
 * ticker with different counts gives unequal objects.
 */
package app.stockdata;

import kotlin.jvm.internal.Intrinsics;

public final class FavoritesTradeCount {
    private final String ticker;
    private final long tradeCount;

    public FavoritesTradeCount(String ticker, long tradeCount) {
        // The ticker must be non-null; a null argument throws before any assignment.
        Intrinsics.checkNotNullParameter(ticker, "ticker");
        this.ticker = ticker;
        this.tradeCount = tradeCount;
    }

    public final String getTicker() {
        return this.ticker;
    }

    public final long getTradeCount() {
        return this.tradeCount;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FavoritesTradeCount)) {
            return false;
        }
        FavoritesTradeCount favoritesTradeCount = (FavoritesTradeCount) other;
        if (!Intrinsics.areEqual(this.ticker, favoritesTradeCount.ticker)) {
            return false;
        }
        return this.tradeCount == favoritesTradeCount.tradeCount;
    }

    public int hashCode() {
        // Adds the ticker hash times 31 to the count folded by hashLong, consistent with equals.
        return (this.ticker.hashCode() * 31) + LongHashKt.hashLong(this.tradeCount);
    }

    public String toString() {
        return "FavoritesTradeCount(ticker=" + this.ticker + ", tradeCount=" + this.tradeCount + ')';
    }
}
