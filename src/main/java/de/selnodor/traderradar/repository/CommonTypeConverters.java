/*
 * Converts model values to and from forms that can be stored as single values: enums become their
 * names or codes, dates become epoch milliseconds, and asset profiles, summary details, news lists
 * and date-keyed maps become JSON text. Every JSON method uses one shared static Gson built once
 * with Date adapters from DateAdapters, so dates inside these objects are written and read the
 * same way. Each method that produces a stored form has an inverse that reads that form back.
 */
package de.selnodor.traderradar.repository;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.selnodor.traderradar.model.AssetProfile;
import de.selnodor.traderradar.model.Country;
import de.selnodor.traderradar.model.DoubleTolerantMap;
import de.selnodor.traderradar.model.EdgarTransactionCode;
import de.selnodor.traderradar.model.HistoricalPrice;
import de.selnodor.traderradar.model.InstrumentKinds;
import de.selnodor.traderradar.model.News;
import de.selnodor.traderradar.model.SummaryDetail;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import serialization.DateAdapters;

public final class CommonTypeConverters {

    /**
     * Built once and shared by every JSON method, so all of them agree on how Date values are
     * encoded.
     */
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, DateAdapters.INSTANCE.dateSerializer()).registerTypeAdapter(Date.class, DateAdapters.INSTANCE.dateDeserializer()).c().create();

    /**
     * These type tokens keep the generic key and value types that erasure would drop, so fromJson
     * knows to build Date keys and HistoricalPrice, News or HistoryEntry values.
     */
    private static final Type historicalPriceMapType = new TypeToken<DoubleTolerantMap<Date, HistoricalPrice>>() {}.getType();
    private static final Type newsListType = new TypeToken<List<? extends News>>() {}.getType();
    private static final Type historyEntryMapType = new TypeToken<DoubleTolerantMap<Date, Repository.HistoryEntry>>() {}.getType();

    public String assetProfileToJson(AssetProfile assetProfile) {
        String s = gson.toJson(assetProfile);
        return s;
    }

    public AssetProfile jsonToAssetProfile(String json) {
        Object o = gson.fromJson(json, AssetProfile.class);
        return (AssetProfile) o;
    }

    public String dataToJson(DoubleTolerantMap data) {
        String string = gson.toJson(data);
        return string;
    }

    /**
     * The raw return type still holds Date keys and HistoricalPrice values, because decoding goes
     * through historicalPriceMapType.
     */
    public DoubleTolerantMap jsonToDataMap(String json) {
        Object o = gson.fromJson(json, historicalPriceMapType);
        return (DoubleTolerantMap) o;
    }

    public String countryToName(Country country) {
        return country.name();
    }

    /**
     * valueOf throws IllegalArgumentException for a name with no matching constant, for example a
     * stored name whose constant was renamed.
     */
    public Country nameToCountry(String json) {
        return Country.valueOf(json);
    }

    /**
     * Null passes through as null in both directions; for example, 0L becomes the epoch instant.
     */
    public Date longToDate(Long value) {
        return value == null ? null : new Date(value);
    }

    public Long dateToLong(Date date) {
        return date == null ? null : date.getTime();
    }

    public String instrumentKindToName(InstrumentKinds.InstrumentKind instrument) {
        return instrument.name();
    }

    /**
     * Like nameToCountry, this throws for an unknown name instead of falling back.
     */
    public InstrumentKinds.InstrumentKind nameToInstrumentKind(String json) {
        return InstrumentKinds.InstrumentKind.valueOf(json);
    }

    public String edgarTransactionCodeToCode(EdgarTransactionCode edgarTransactionCode) {
        return edgarTransactionCode.getCode();
    }

    /**
     * Scans the constants in declaration order and compares each getCode() with the input using
     * null-safe equality. The first match wins, and when nothing matches the method returns
     * UNKNOWN instead of throwing.
     */
    public EdgarTransactionCode codeToEdgarTransactionCode(String json) {
        EdgarTransactionCode[] values = EdgarTransactionCode.values();
        int length = values.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                return EdgarTransactionCode.UNKNOWN;
            }
            EdgarTransactionCode edgarTransactionCode = values[index];
            index++;
            if (Intrinsics.areEqual(edgarTransactionCode.getCode(), json)) {
                return edgarTransactionCode;
            }
        }
    }

    public String newsToJson(List news) {
        String s = gson.toJson(news);
        return s;
    }

    public List jsonToNewsList(String json) {
        Object o = gson.fromJson(json, newsListType);
        return (List) o;
    }

    public String relatedTradesToJson(DoubleTolerantMap relatedTrades) {
        String s = gson.toJson(relatedTrades);
        return s;
    }

    /**
     * Decodes through historyEntryMapType, so the map values are Repository.HistoryEntry objects.
     */
    public DoubleTolerantMap jsonToRelatedTrades(String json) {
        Object o = gson.fromJson(json, historyEntryMapType);
        return (DoubleTolerantMap) o;
    }

    public String summaryDetailToJson(SummaryDetail summaryDetail) {
        String s = gson.toJson(summaryDetail);
        return s;
    }

    public SummaryDetail jsonToSummaryDetail(String json) {
        Object o = gson.fromJson(json, SummaryDetail.class);
        return (SummaryDetail) o;
    }

    /**
     * Companion declares no members, and its marker constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
