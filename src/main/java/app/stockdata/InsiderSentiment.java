/*
 * Aggregate per raw trade-type string: how many trades carry that type and their total volume. The
 * type stays an unparsed string, so turning it into a TradeType is left to the caller. Equality
 * requires the type, the count and the volume all to match.
 */
package app.stockdata;

import kotlin.jvm.internal.Intrinsics;

public final class InsiderSentiment {
    private final long totalTrades;
    private final double totalVolume;
    private final String tradeTypeRaw;

    public InsiderSentiment(String tradeTypeRaw, long totalTrades, double totalVolume) {
        // Only the type string is null-checked.
        Intrinsics.checkNotNullParameter(tradeTypeRaw, "tradeTypeRaw");
        this.tradeTypeRaw = tradeTypeRaw;
        this.totalTrades = totalTrades;
        this.totalVolume = totalVolume;
    }

    public final long getTotalTrades() {
        return this.totalTrades;
    }

    public final double getTotalVolume() {
        return this.totalVolume;
    }

    public final String getTradeTypeRaw() {
        return this.tradeTypeRaw;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InsiderSentiment)) {
            return false;
        }
        InsiderSentiment insiderSentiment = (InsiderSentiment) other;
        if (!Intrinsics.areEqual(this.tradeTypeRaw, insiderSentiment.tradeTypeRaw)) {
            return false;
        }
        if (this.totalTrades != insiderSentiment.totalTrades) {
            return false;
        }
        // Uses Double.equals semantics: NaN matches NaN while 0.0 and -0.0 differ, which keeps
        // equals consistent with hashDouble.
        return Intrinsics.areEqual(Double.valueOf(this.totalVolume), Double.valueOf(insiderSentiment.totalVolume));
    }

    public int hashCode() {
        // Folds the fields with 31 in the order equals compares them: type, count, then volume.
        return (((this.tradeTypeRaw.hashCode() * 31) + LongHashKt.hashLong(this.totalTrades)) * 31) + DoubleHashKt.hashDouble(this.totalVolume);
    }

    public String toString() {
        return "InsiderSentiment(tradeTypeRaw=" + this.tradeTypeRaw + ", totalTrades=" + this.totalTrades + ", totalVolume=" + this.totalVolume + ')';
    }
}
