package app.data;

import app.network.DateAdapters;
import app.stockdata.AssetProfile;
import app.stockdata.Country;
import app.stockdata.NewsItem;
import app.stockdata.SummaryDetail;
import app.stockdata.Trade;
import app.stockdata.TransactionCode;
import app.ui.ChartDataMap;
import de.selnodor.traderradar.backend.ChartApi;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * Converts between stored column values and model types for the DAO implementations, using one
 * shared GSON for the structured values.
 */
public final class Converters {
    public static final Companion Companion = new Companion((cb.g_2) null);
    /**
     * Dates in JSON are read with the New York date deserializer and written with the New York
     * date-time serializer, so stored JSON must stay readable by that deserializer.
     */
    private static final h9.e_2 GSON = new h9.f_2().d(Date.class, DateAdapters.INSTANCE.getNewYorkDateDeserializer()).d(Date.class, DateAdapters.INSTANCE.getNewYorkDateTimeSerializer()).c().b();
    /**
     * The anonymous subclass keeps the generic arguments at runtime, which a plain class literal
     * would lose to erasure.
     */
    private static final Type TYPE_TOKEN_CHART_DATA = new o9.a_2<ChartDataMap<Date, ChartApi.ChartItem>>() {}.e();
    private static final Type TYPE_TOKEN_NEWS_LIST = new o9.a_2<List<? extends NewsItem>>() {}.e();
    private static final Type TYPE_TOKEN_RELATED_TRADES = new o9.a_2<ChartDataMap<Date, TradeRepository.TradeAction>>() {}.e();

    /**
     * The value is milliseconds since the epoch, and null maps to null in both directions.
     */
    public final Long dateToLong(Date date) {
        if (date != null) {
            return Long.valueOf(date.getTime());
        }
        return null;
    }

    public final Date longToDate(Long l) {
        return l == null ? null : new Date(l.longValue());
    }

    /**
     * Countries are stored by constant name. Renaming a constant breaks old rows, because valueOf
     * throws IllegalArgumentException on an unknown name.
     */
    public final String countryToJson(Country country) {
        cb.k_2.g(country, "country");
        return country.name();
    }

    public final Country jsonToCountry(String json) {
        cb.k_2.g(json, "json");
        return Country.valueOf(json);
    }

    /**
     * Instruments follow the same name-based rule as Country.
     */
    public final String instrumentToJson(Trade.AssetType instrument) {
        cb.k_2.g(instrument, "instrument");
        return instrument.name();
    }

    public final Trade.AssetType jsonToInstrument(String json) {
        cb.k_2.g(json, "json");
        return Trade.AssetType.valueOf(json);
    }

    public final String edgarCodeToJson(TransactionCode edgarTransactionCode) {
        cb.k_2.g(edgarTransactionCode, "edgarTransactionCode");
        return edgarTransactionCode.getCode();
    }

    /**
     * Unknown codes map to UNKNOWN instead of throwing. If two constants share a code, the first
     * in declaration order wins.
     */
    public final TransactionCode jsonToEdgarCode(String json) {
        TransactionCode transactionCode;
        cb.k_2.g(json, "json");
        TransactionCode[] values = TransactionCode.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                transactionCode = null;
                break;
            }
            transactionCode = values[i];
            if (cb.k_2.b(transactionCode.getCode(), json)) {
                break;
            }
            i++;
        }
        return transactionCode == null ? TransactionCode.UNKNOWN : transactionCode;
    }

    public final String assetProfileToJson(AssetProfile assetProfile) {
        cb.k_2.g(assetProfile, "assetProfile");
        String json = GSON.r(assetProfile);
        cb.k_2.f(json, "GSON.toJson(assetProfile)");
        return json;
    }

    public final AssetProfile jsonToAssetProfile(String json) {
        cb.k_2.g(json, "json");
        Object fromJson = GSON.i(json, AssetProfile.class);
        cb.k_2.f(fromJson, "GSON.fromJson(json, AssetProfile::class.java)");
        return (AssetProfile) fromJson;
    }

    public final String summaryDetailToJson(SummaryDetail summaryDetail) {
        cb.k_2.g(summaryDetail, "summaryDetail");
        String json = GSON.r(summaryDetail);
        cb.k_2.f(json, "GSON.toJson(summaryDetail)");
        return json;
    }

    public final SummaryDetail jsonToSummaryDetail(String json) {
        cb.k_2.g(json, "json");
        Object fromJson = GSON.i(json, SummaryDetail.class);
        cb.k_2.f(fromJson, "GSON.fromJson(json, SummaryDetail::class.java)");
        return (SummaryDetail) fromJson;
    }

    public final String chartDataToJson(ChartDataMap<Date, ChartApi.ChartItem> data) {
        cb.k_2.g(data, "data");
        String json = GSON.r(data);
        cb.k_2.f(json, "GSON.toJson(data)");
        return json;
    }

    public final ChartDataMap<Date, ChartApi.ChartItem> jsonToChartData(String json) {
        cb.k_2.g(json, "json");
        Object fromJson = GSON.j(json, TYPE_TOKEN_CHART_DATA);
        cb.k_2.f(fromJson, "GSON.fromJson(json, TYPE_TOKEN_CHART_DATA)");
        return (ChartDataMap) fromJson;
    }

    public final String newsToJson(List<NewsItem> news) {
        cb.k_2.g(news, "news");
        String json = GSON.r(news);
        cb.k_2.f(json, "GSON.toJson(news)");
        return json;
    }

    public final List<NewsItem> jsonToNews(String json) {
        cb.k_2.g(json, "json");
        Object fromJson = GSON.j(json, TYPE_TOKEN_NEWS_LIST);
        cb.k_2.f(fromJson, "GSON.fromJson(json, TYPE_TOKEN_NEWS_LIST)");
        return (List) fromJson;
    }

    public final String relatedTradesToJson(ChartDataMap<Date, TradeRepository.TradeAction> relatedTrades) {
        cb.k_2.g(relatedTrades, "relatedTrades");
        String json = GSON.r(relatedTrades);
        cb.k_2.f(json, "GSON.toJson(relatedTrades)");
        return json;
    }

    public final ChartDataMap<Date, TradeRepository.TradeAction> jsonToRelatedTrades(String json) {
        cb.k_2.g(json, "json");
        Object fromJson = GSON.j(json, TYPE_TOKEN_RELATED_TRADES);
        cb.k_2.f(fromJson, "GSON.fromJson(json, TYPE_TOKEN_RELATED_TRADES)");
        return (ChartDataMap) fromJson;
    }

    /**
     * The Companion holds no state, and the second constructor ignores its marker argument.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(cb.g_2 marker) {
            this();
        }
    }
}
