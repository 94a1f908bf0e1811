/*
 * Record of one reported insider trade as mapped by Gson, all fields final. It holds issuer
 * identifiers, the reporter's name and role, the instrument and trade type as raw strings, price,
 * volume, the report, trade and activation dates, and the market place. The raw strings are kept
 * unparsed, and the helpers in BafinTradeTextKt turn them into enum constants and labels. equals
 * and hashCode cover all fifteen fields, so two instances are equal only when every field matches.
 */
package app.stockdata;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.Date;

public final class BafinTrade implements Serializable {
    @SerializedName("activationDate")
    private final Date activationDate;
    @SerializedName("aggregatedVolume")
    private final double aggregatedVolume;
    @SerializedName("averagePrice")
    private final double averagePrice;
    @SerializedName("issuerBafinId")
    private final long issuerBafinId;
    @SerializedName("issuerIsin")
    private final String issuerIsin;
    @SerializedName("issuerName")
    private final String issuerName;
    @SerializedName("issuerTickerSymbol")
    private final String issuerTickerSymbol;
    @SerializedName("marketPlace")
    private final String marketPlace;
    @SerializedName("reportDate")
    private final Date reportDate;
    @SerializedName("reporterName")
    private final String reporterName;
    /**
     * Kept as the raw JSON string. ReporterPosition.fromRawValue matches it case-insensitively
     * against constant names and gives null for unknown values, so an unrecognised role is still
     * stored and can be shown as is.
     */
    @SerializedName("reporterPosition")
    private final String reporterPositionRaw;
    @SerializedName("tradeDate")
    private final Date tradeDate;
    /**
     * Read from the JSON key id, and toString also prints it as id.
     */
    @SerializedName("id")
    private final long tradeId;
    /**
     * Raw instrument string, resolved later by TradeInstrument.fromRawValue ignoring case.
     */
    @SerializedName("tradeInstrument")
    private final String tradeInstrumentRaw;
    /**
     * Raw trade type string, resolved later through TradeType's fromName lookup.
     */
    @SerializedName("tradeType")
    private final String tradeTypeRaw;

    public BafinTrade(long tradeId, String issuerName, long issuerBafinId, String issuerIsin, String issuerTickerSymbol, String reporterName, String reporterPositionRaw, String tradeInstrumentRaw, String tradeTypeRaw, double averagePrice, double aggregatedVolume, Date reportDate, Date tradeDate, String marketPlace, Date activationDate) {
        // Every reference parameter is checked before any assignment, so a null argument fails
        // here with an exception. The two longs and two doubles need no check.
        Intrinsics.checkNotNullParameter(issuerName, "issuerName");
        Intrinsics.checkNotNullParameter(issuerIsin, "issuerIsin");
        Intrinsics.checkNotNullParameter(issuerTickerSymbol, "issuerTickerSymbol");
        Intrinsics.checkNotNullParameter(reporterName, "reporterName");
        Intrinsics.checkNotNullParameter(reporterPositionRaw, "reporterPositionRaw");
        Intrinsics.checkNotNullParameter(tradeInstrumentRaw, "tradeInstrumentRaw");
        Intrinsics.checkNotNullParameter(tradeTypeRaw, "tradeTypeRaw");
        Intrinsics.checkNotNullParameter(reportDate, "reportDate");
        Intrinsics.checkNotNullParameter(tradeDate, "tradeDate");
        Intrinsics.checkNotNullParameter(marketPlace, "marketPlace");
        Intrinsics.checkNotNullParameter(activationDate, "activationDate");
        this.tradeId = tradeId;
        this.issuerName = issuerName;
        this.issuerBafinId = issuerBafinId;
        this.issuerIsin = issuerIsin;
        this.issuerTickerSymbol = issuerTickerSymbol;
        this.reporterName = reporterName;
        this.reporterPositionRaw = reporterPositionRaw;
        this.tradeInstrumentRaw = tradeInstrumentRaw;
        this.tradeTypeRaw = tradeTypeRaw;
        this.averagePrice = averagePrice;
        this.aggregatedVolume = aggregatedVolume;
        this.reportDate = reportDate;
        this.tradeDate = tradeDate;
        this.marketPlace = marketPlace;
        this.activationDate = activationDate;
    }

    public final Date getActivationDate() {
        return this.activationDate;
    }

    public final double getAggregatedVolume() {
        return this.aggregatedVolume;
    }

    public final double getAveragePrice() {
        return this.averagePrice;
    }

    public final long getTradeId() {
        return this.tradeId;
    }

    public final long getIssuerBafinId() {
        return this.issuerBafinId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BafinTrade)) {
            return false;
        }
        BafinTrade bafinTrade = (BafinTrade) other;
        // Comparison stops at the first field that differs, starting with tradeId.
        if (this.tradeId != bafinTrade.tradeId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.issuerName, bafinTrade.issuerName)) {
            return false;
        }
        if (this.issuerBafinId != bafinTrade.issuerBafinId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.issuerIsin, bafinTrade.issuerIsin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.issuerTickerSymbol, bafinTrade.issuerTickerSymbol)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reporterName, bafinTrade.reporterName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reporterPositionRaw, bafinTrade.reporterPositionRaw)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tradeInstrumentRaw, bafinTrade.tradeInstrumentRaw)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tradeTypeRaw, bafinTrade.tradeTypeRaw)) {
            return false;
        }
        // Boxing routes the comparison through Double.equals, which compares bit patterns: NaN
        // equals NaN and 0.0 differs from -0.0. This matches hashDouble in hashCode.
        if (!Intrinsics.areEqual(Double.valueOf(this.averagePrice), Double.valueOf(bafinTrade.averagePrice))) {
            return false;
        }
        if (!Intrinsics.areEqual(Double.valueOf(this.aggregatedVolume), Double.valueOf(bafinTrade.aggregatedVolume))) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reportDate, bafinTrade.reportDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tradeDate, bafinTrade.tradeDate)) {
            return false;
        }
        // marketPlace must match, and then activationDate decides the result.
        if (Intrinsics.areEqual(this.marketPlace, bafinTrade.marketPlace)) {
            return Intrinsics.areEqual(this.activationDate, bafinTrade.activationDate);
        }
        return false;
    }

    public final String getIssuerIsin() {
        return this.issuerIsin;
    }

    public final String getIssuerName() {
        return this.issuerName;
    }

    public final String getIssuerTickerSymbol() {
        return this.issuerTickerSymbol;
    }

    public int hashCode() {
        // Folds all fifteen fields in the order equals checks them, multiplying by 31 between
        // each. Longs and doubles go through hashLong and hashDouble, which reproduce
        // Long.hashCode and Double.hashCode. It calls hashCode directly on the references, relying
        // on them being non-null as the constructor requires, and int overflow simply wraps.
        return (((((((((((((((((((((((((((LongHashKt.hashLong(this.tradeId) * 31) + this.issuerName.hashCode()) * 31) + LongHashKt.hashLong(this.issuerBafinId)) * 31) + this.issuerIsin.hashCode()) * 31) + this.issuerTickerSymbol.hashCode()) * 31) + this.reporterName.hashCode()) * 31) + this.reporterPositionRaw.hashCode()) * 31) + this.tradeInstrumentRaw.hashCode()) * 31) + this.tradeTypeRaw.hashCode()) * 31) + DoubleHashKt.hashDouble(this.averagePrice)) * 31) + DoubleHashKt.hashDouble(this.aggregatedVolume)) * 31) + this.reportDate.hashCode()) * 31) + this.tradeDate.hashCode()) * 31) + this.marketPlace.hashCode()) * 31) + this.activationDate.hashCode();
    }

    public final String getMarketPlace() {
        return this.marketPlace;
    }

    public final Date getReportDate() {
        return this.reportDate;
    }

    public final String getReporterName() {
        return this.reporterName;
    }

    public final String getReporterPositionRaw() {
        return this.reporterPositionRaw;
    }

    public final Date getTradeDate() {
        return this.tradeDate;
    }

    public final String getTradeInstrumentRaw() {
        return this.tradeInstrumentRaw;
    }

    public final String getTradeTypeRaw() {
        return this.tradeTypeRaw;
    }

    public String toString() {
        // The tradeId field is printed as id, matching its JSON key.
        return "BafinTrade(id=" + this.tradeId + ", issuerName=" + this.issuerName + ", issuerBafinId=" + this.issuerBafinId + ", issuerIsin=" + this.issuerIsin + ", issuerTickerSymbol=" + this.issuerTickerSymbol + ", reporterName=" + this.reporterName + ", reporterPositionRaw=" + this.reporterPositionRaw + ", tradeInstrumentRaw=" + this.tradeInstrumentRaw + ", tradeTypeRaw=" + this.tradeTypeRaw + ", averagePrice=" + this.averagePrice + ", aggregatedVolume=" + this.aggregatedVolume + ", reportDate=" + this.reportDate + ", tradeDate=" + this.tradeDate + ", marketPlace=" + this.marketPlace + ", activationDate=" + this.activationDate + ')';
    }
}
