/*
 * Immutable, serializable holder for one ticker's intraday chart: the symbol, when it was last
 * updated, and a map from Date to ChartApi.ChartItem. Gson annotations fix the JSON keys. Unlike
 * the history holder, it carries no market-qualified symbol.
 */
package app.stockdata;

import app.ui.ChartDataMap;

import kotlin.jvm.internal.Intrinsics;

import de.selnodor.traderradar.backend.ChartApi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public final class AlphavantageIntraday implements Serializable {
    @SerializedName("tickerSymbol")
    private final String tickerSymbol;
    @SerializedName("lastUpdate")
    private final Date lastUpdate;
    @SerializedName("chartData")
    private final ChartDataMap<Date, ChartApi.ChartItem> chartData;

    /**
     * Throws through Intrinsics if any argument is null, so the getters and hashCode can treat
     * every field as present.
     */
    public AlphavantageIntraday(String tickerSymbol, Date lastUpdate, ChartDataMap<Date, ChartApi.ChartItem> chartData) {
        Intrinsics.checkNotNullParameter(tickerSymbol, "tickerSymbol");
        Intrinsics.checkNotNullParameter(lastUpdate, "lastUpdate");
        Intrinsics.checkNotNullParameter(chartData, "chartData");

        this.tickerSymbol = tickerSymbol;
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

    public boolean equals(Object o) {
        return this == o || ((o instanceof AlphavantageIntraday)
                && Intrinsics.areEqual(this.tickerSymbol, ((AlphavantageIntraday) o).tickerSymbol)
                && Intrinsics.areEqual(this.lastUpdate, ((AlphavantageIntraday) o).lastUpdate)
                && Intrinsics.areEqual(this.chartData, ((AlphavantageIntraday) o).chartData));
    }

    /**
     * Folds the three field hashes as ((symbol * 31) + date) * 31 + chart. Int overflow just
     * wraps, which is harmless for a hash.
     */
    public int hashCode() {
        return (((this.tickerSymbol.hashCode() * 31) + this.lastUpdate.hashCode()) * 31) + this.chartData.hashCode();
    }

    public String toString() {
        return "AlphavantageIntraday(tickerSymbol=" + this.tickerSymbol + ", lastUpdate=" + this.lastUpdate + ", chartData=" + this.chartData + ")";
    }
}
