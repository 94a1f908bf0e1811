/*
 * Retrofit interface for price chart data by ticker: daily history and intraday values. It
 * includes Gson model classes for the response. A response holds a time series keyed by date, with
 * numbered keys such as "4. close" for each point, plus a metadata object. Each model class
 * compares, hashes and prints all of its fields.
 */
package de.selnodor.traderradar.backend;

import kotlin.jvm.internal.Intrinsics;
import app.stockdata.DoubleHashKt;
import com.google.gson.annotations.SerializedName;
import app.ui.ChartDataMap;

import java.util.Date;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ChartApi {
    @GET("charts/history.php")
    Call<ChartResponse> getDailyHistory(@Query("ticker") String ticker);

    @GET("charts/intraday.php")
    Call<ChartResponse> getIntraday(@Query("ticker") String ticker);

    public static final class ChartResponse {
        /**
         * Gson fills chart from whichever of these keys is present. The same class therefore reads
         * the daily series and intraday series at 1, 5, 15, 30 or 60 minute intervals. If several
         * keys are present, Gson keeps the last one it reads.
         */
        @SerializedName(alternate = {"Time Series (1min)", "Time Series (5min)", "Time Series (15min)", "Time Series (30min)", "Time Series (60min)"}, value = "Time Series (Daily)")
        private ChartDataMap<Date, ChartItem> chart;
        @SerializedName("Meta Data")
        private ChartMetadata metadata;

        public final ChartDataMap<Date, ChartItem> getChart() {
            return this.chart;
        }

        public final ChartMetadata getMetadata() {
            return this.metadata;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ChartResponse)) {
                return false;
            }
            ChartResponse chartResponse = (ChartResponse) other;
            // Equal only when both the chart map and the metadata are equal.
            return !Intrinsics.areEqual(this.chart, chartResponse.chart) ? false : Intrinsics.areEqual(this.metadata, chartResponse.metadata);
        }

        @Override
        public int hashCode() {
            int result = this.chart.hashCode() * 31;
            ChartMetadata meta = this.metadata;
            // Missing metadata adds 0 to the hash.
            return result + (meta == null ? 0 : meta.hashCode());
        }

        @Override
        public String toString() {
            return "ChartResponse(chart=" + this.chart + ", metadata=" + this.metadata + ")";
        }
    }

    /**
     * Values of one point in the series, filled from the numbered keys; only close has a getter. A
     * key missing from the JSON leaves its field at 0.0.
     */
    public static final class ChartItem {
        @SerializedName("4. close")
        private double close;
        @SerializedName("2. high")
        private double high;
        @SerializedName("3. low")
        private double low;
        @SerializedName("1. open")
        private double open;
        @SerializedName("5. volume")
        private double volume;

        public final double getClose() {
            return this.close;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ChartItem)) {
                return false;
            }
            ChartItem chartItem = (ChartItem) other;
            // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0.
            return Double.compare(this.open, chartItem.open) != 0 ? false : Double.compare(this.high, chartItem.high) != 0 ? false : Double.compare(this.low, chartItem.low) != 0 ? false : Double.compare(this.close, chartItem.close) != 0 ? false : Double.compare(this.volume, chartItem.volume) == 0;
        }

        @Override
        public int hashCode() {
            // Combines the five values in the order open, high, low, close, volume, multiplying by
            // 31 between steps.
            return (((((((DoubleHashKt.hashDouble(this.open) * 31) + DoubleHashKt.hashDouble(this.high)) * 31) + DoubleHashKt.hashDouble(this.low)) * 31) + DoubleHashKt.hashDouble(this.close)) * 31) + DoubleHashKt.hashDouble(this.volume);
        }

        @Override
        public String toString() {
            return "ChartItem(open=" + this.open + ", high=" + this.high + ", low=" + this.low + ", close=" + this.close + ", volume=" + this.volume + ")";
        }
    }

    /**
     * Only the symbol is read from the metadata, taken from key "2. Symbol".
     */
    public static final class ChartMetadata {
        @SerializedName("2. Symbol")
        private String symbol;

        public final String getSymbol() {
            return this.symbol;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ChartMetadata)) {
                return false;
            }
            return Intrinsics.areEqual(this.symbol, ((ChartMetadata) other).symbol);
        }

        @Override
        public int hashCode() {
            return this.symbol.hashCode();
        }

        @Override
        public String toString() {
            return "ChartMetadata(symbol=" + this.symbol + ")";
        }
    }
}
