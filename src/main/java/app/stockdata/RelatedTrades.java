/*
 * Immutable value holding a ticker symbol, a lastUpdate timestamp, and a ChartDataMap keyed by
 * Date whose values are TradeRepository.TradeAction entries. All three fields feed equals,
 * hashCode and toString. As a result, two results for the same ticker compare unequal when their
 * lastUpdate values differ.
 */
package app.stockdata;

import app.data.TradeRepository;
import app.ui.ChartDataMap;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"serial"})
public final class RelatedTrades {
    private final String tickerSymbol;
    private final long lastUpdate;
    private final ChartDataMap<Date, TradeRepository.TradeAction> relatedTrades;

    public RelatedTrades(@NotNull String tickerSymbol, final long lastUpdate,
                         @NotNull final ChartDataMap<Date, TradeRepository.TradeAction> relatedTrades) {
        this.tickerSymbol = tickerSymbol;
        this.lastUpdate = lastUpdate;
        this.relatedTrades = relatedTrades;
    }

    public final long getLastUpdate() {
        return this.lastUpdate;
    }

    @NotNull
    public final ChartDataMap<Date, TradeRepository.TradeAction> getRelatedTrades() {
        return this.relatedTrades;
    }

    @NotNull
    public final String getTickerSymbol() {
        return this.tickerSymbol;
    }

    // Compares the ticker and lastUpdate before the chart map, so the cheap checks run before the
    // map's own equality.
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RelatedTrades)) {
            return false;
        }
        RelatedTrades relatedTrades = (RelatedTrades) object;
        if (!Intrinsics.areEqual(this.tickerSymbol, relatedTrades.tickerSymbol)) {
            return false;
        }
        if (this.lastUpdate != relatedTrades.lastUpdate) {
            return false;
        }
        return Intrinsics.areEqual(this.relatedTrades, relatedTrades.relatedTrades);
    }

    public int hashCode() {
        // Mixes the fields in the order equals compares them; lastUpdate goes through
        // LongHashKt.hashLong.
        return (((this.tickerSymbol.hashCode() * 31) + LongHashKt.hashLong(this.lastUpdate)) * 31) + this.relatedTrades.hashCode();
    }

    public String toString() {
        return "RelatedTrades(tickerSymbol=" + this.tickerSymbol + ", lastUpdate=" + this.lastUpdate + ", relatedTrades=" + this.relatedTrades + ")";
    }
}
