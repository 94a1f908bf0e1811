/*
 * Converts between app values and forms a database column can hold: dates become epoch
 * milliseconds, enums become their names or codes, and profiles, summaries, charts, news lists and
 * related trades become JSON text through one shared Gson instance. NewsDaoImpl uses it to bind a
 * row's news list and update time and to rebuild them when reading. Each writer has a matching
 * reader, so changing one side changes how values already written by the other are read back.
 */
package app.data;

import app.network.DateAdapters;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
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

public final class Converters {
    /**
     * Singleton of the empty Companion class below; it carries no state the converters use.
     */
    public static final Companion Companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    /**
     * Dates inside these JSON values are read with the New York date deserializer and written with
     * the New York date-time serializer from DateAdapters. Complex map key serialization lets maps
     * with Date keys, such as chart data, have those keys written by the Date adapter rather than
     * as their toString text.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(Date.class, DateAdapters.INSTANCE.getNewYorkDateDeserializer()).registerTypeAdapter(Date.class, DateAdapters.INSTANCE.getNewYorkDateTimeSerializer()).enableComplexMapKeySerialization().create();
    /**
     * The generic types are captured in TypeTokens because type erasure leaves Gson no other way
     * to know the key and value types of these maps and lists when reading them back.
     */
    private static final Type TYPE_TOKEN_CHART_DATA = new TypeToken<ChartDataMap<Date, ChartApi.ChartItem>>() {}.getType();
    private static final Type TYPE_TOKEN_NEWS_LIST = new TypeToken<List<? extends NewsItem>>() {}.getType();
    private static final Type TYPE_TOKEN_RELATED_TRADES = new TypeToken<ChartDataMap<Date, TradeRepository.TradeAction>>() {}.getType();

    /**
     * Stored as epoch milliseconds; null maps to null in both directions, so a NULL column becomes
     * a null Date.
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
     * Enums are stored by constant name, and valueOf throws IllegalArgumentException for a stored
     * name that matches no constant, so renaming a Country or AssetType constant breaks reading
     * rows written earlier.
     */
    public final String countryToJson(Country country) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(country, "country");
        return country.name();
    }

    public final Country jsonToCountry(String json) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
        return Country.valueOf(json);
    }

    public final String instrumentToJson(Trade.AssetType instrument) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(instrument, "instrument");
        return instrument.name();
    }

    public final Trade.AssetType jsonToInstrument(String json) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
        return Trade.AssetType.valueOf(json);
    }

    /**
     * Transaction codes are stored by their code string rather than by the enum constant's name.
     */
    public final String edgarCodeToJson(TransactionCode edgarTransactionCode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(edgarTransactionCode, "edgarTransactionCode");
        return edgarTransactionCode.getCode();
    }

    public final TransactionCode jsonToEdgarCode(String json) {
        TransactionCode transactionCode;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
        // Linear search for the first constant whose code equals the text; text that matches no
        // constant gives UNKNOWN instead of an exception, unlike the enum-name readers above.
        TransactionCode[] values = TransactionCode.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                transactionCode = null;
                break;
            }
            transactionCode = values[i];
            if (kotlin.jvm.internal.Intrinsics.areEqual(transactionCode.getCode(), json)) {
                break;
            }
            i++;
        }
        return transactionCode == null ? TransactionCode.UNKNOWN : transactionCode;
    }

    public final String assetProfileToJson(AssetProfile assetProfile) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(assetProfile, "assetProfile");
        String json = GSON.toJson(assetProfile);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "GSON.toJson(assetProfile)");
        return json;
    }

    public final AssetProfile jsonToAssetProfile(String json) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
        // A plain class literal is enough here because AssetProfile is not a generic type; the
        // same holds for SummaryDetail below.
        Object fromJson = GSON.fromJson(json, AssetProfile.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromJson, "GSON.fromJson(json, AssetProfile::class.java)");
        return (AssetProfile) fromJson;
    }

    public final String summaryDetailToJson(SummaryDetail summaryDetail) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(summaryDetail, "summaryDetail");
        String json = GSON.toJson(summaryDetail);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "GSON.toJson(summaryDetail)");
        return json;
    }

    public final SummaryDetail jsonToSummaryDetail(String json) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
        Object fromJson = GSON.fromJson(json, SummaryDetail.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromJson, "GSON.fromJson(json, SummaryDetail::class.java)");
        return (SummaryDetail) fromJson;
    }

    public final String chartDataToJson(ChartDataMap<Date, ChartApi.ChartItem> data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        String json = GSON.toJson(data);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "GSON.toJson(data)");
        return json;
    }

    public final ChartDataMap<Date, ChartApi.ChartItem> jsonToChartData(String json) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
        // Map keys come back through the registered Date deserializer, so they read back only if
        // they match the form the serializer wrote.
        Object fromJson = GSON.fromJson(json, TYPE_TOKEN_CHART_DATA);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromJson, "GSON.fromJson(json, TYPE_TOKEN_CHART_DATA)");
        return (ChartDataMap) fromJson;
    }

    public final String newsToJson(List<NewsItem> news) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(news, "news");
        String json = GSON.toJson(news);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "GSON.toJson(news)");
        return json;
    }

    public final List<NewsItem> jsonToNews(String json) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
        Object fromJson = GSON.fromJson(json, TYPE_TOKEN_NEWS_LIST);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromJson, "GSON.fromJson(json, TYPE_TOKEN_NEWS_LIST)");
        return (List) fromJson;
    }

    public final String relatedTradesToJson(ChartDataMap<Date, TradeRepository.TradeAction> relatedTrades) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(relatedTrades, "relatedTrades");
        String json = GSON.toJson(relatedTrades);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "GSON.toJson(relatedTrades)");
        return json;
    }

    public final ChartDataMap<Date, TradeRepository.TradeAction> jsonToRelatedTrades(String json) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
        Object fromJson = GSON.fromJson(json, TYPE_TOKEN_RELATED_TRADES);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromJson, "GSON.fromJson(json, TYPE_TOKEN_RELATED_TRADES)");
        return (ChartDataMap) fromJson;
    }

    /**
     * Has no members; its only instance is the one held in the Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
