/*
 * Immutable snapshot of a ticker's price history: two symbol strings, the time it was last
 * updated, and a chart map from Date to ChartApi.ChartItem. The Gson annotations fix the JSON keys
 * used when it is read or written. Serializable lets instances be stored or passed through Java
 * serialization. Equality and hashing cover all four fields.
 */
package app.stockdata;

import app.ui.ChartDataMap;

import kotlin.jvm.internal.Intrinsics;

import de.selnodor.traderradar.backend.ChartApi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public final class AlphavantageHistory implements Serializable {
    @SerializedName("tickerSymbol")
    private final String tickerSymbol;
    /**
     * Kept separate from tickerSymbol, and both take part in equals, so two histories with the
     * same plain symbol but different market-qualified symbols are not equal.
     */
    @SerializedName("tickerSymbolWithMarket")
    private final String tickerSymbolWithMarket;
    @SerializedName("lastUpdate")
    private final Date lastUpdate;
    @SerializedName("chartData")
    private final ChartDataMap<Date, ChartApi.ChartItem> chartData;

    /**
     * Intrinsics throws at construction if any argument is null. hashCode relies on this, because
     * it calls each field's hashCode directly with no null checks.
     */
    public AlphavantageHistory(String tickerSymbol, String tickerSymbolWithMarket, Date lastUpdate, ChartDataMap<Date, ChartApi.ChartItem> chartData) {
        Intrinsics.checkNotNullParameter(tickerSymbol, "tickerSymbol");
        Intrinsics.checkNotNullParameter(tickerSymbolWithMarket, "tickerSymbolWithMarket");
        Intrinsics.checkNotNullParameter(lastUpdate, "lastUpdate");
        Intrinsics.checkNotNullParameter(chartData, "chartData");

        this.tickerSymbol = tickerSymbol;
        this.tickerSymbolWithMarket = tickerSymbolWithMarket;
        this.lastUpdate = lastUpdate;
        this.chartData = chartData;
    }

    public final ChartDataMap<Date, ChartApi.ChartItem> getChartData() {
        return this.chartData;
    }

    public final Date getLastUpdate() {
        return this.lastUpdate;
    }

    public final String getTickerSymbol() {
        return this.tickerSymbol;
    }

    public final String getTickerSymbolWithMarket() {
        return this.tickerSymbolWithMarket;
    }

    /**
     * Compares the whole chartData map, so the cost grows with the number of chart entries.
     */
    public boolean equals(Object o) {
        return this == o || ((o instanceof AlphavantageHistory) && Intrinsics.areEqual(this.tickerSymbol, ((AlphavantageHistory) o).tickerSymbol) && Intrinsics.areEqual(this.tickerSymbolWithMarket, ((AlphavantageHistory) o).tickerSymbolWithMarket) && Intrinsics.areEqual(this.lastUpdate, ((AlphavantageHistory) o).lastUpdate) && Intrinsics.areEqual(this.chartData, ((AlphavantageHistory) o).chartData));
    }

    public int hashCode() {
        return (((((this.tickerSymbol.hashCode() * 31) + this.tickerSymbolWithMarket.hashCode()) * 31) + this.lastUpdate.hashCode()) * 31) + this.chartData.hashCode();
    }

    public String toString() {
        return "AlphavantageHistory(tickerSymbol=" + this.tickerSymbol + ", tickerSymbolWithMarket=" + this.tickerSymbolWithMarket + ", lastUpdate=" + this.lastUpdate + ", chartData=" + this.chartData + ")";
    }
}
