/*
 * Gson-mapped container for one raw filings payload, holding five lists: filings, footnotes,
 * footnote-to-trade links, reporter mappings and trades. Gson fills them by reflection from JSON
 * keys, and callers read them through plain getters. Records point at each other by ids, such as a
 * footnote's filingId or a link's footnoteId and tradeId, not by object references, so callers
 * must join them. Equality and hashing cover all five lists.
 */
package app.stockdata;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"serial", "ConstantConditions"})
public final class FilingsRawUpdate implements Serializable {
    @SerializedName("filings")
    private List<Filing> filings;

    @SerializedName("footnotes")
    private List<Footnote> footnotes;

    // When reading, Gson also accepts the singular key "footnoteMapping"; when writing it uses
    // "footnoteMappings". A key missing from the JSON leaves its list null.
    @SerializedName(value = "footnoteMappings", alternate = "footnoteMapping")
    private List<FootnoteToTrade> footnoteMappings;

    // The same alternate-key rule applies: "reporter" is read as well as "reporters".
    @SerializedName(value = "reporters", alternate = "reporter")
    private List<ReporterMapping> reporters;

    @SerializedName("trades")
    private List<Trade> trades;

    public final List<Filing> getFilings() {
        return this.filings;
    }

    public final List<Footnote> getFootnotes() {
        return this.footnotes;
    }

    public final List<FootnoteToTrade> getFootnoteMappings() {
        return this.footnoteMappings;
    }

    public final List<ReporterMapping> getReporters() {
        return this.reporters;
    }

    public final List<Trade> getTrades() {
        return this.trades;
    }

    // Intrinsics.areEqual treats two null lists as equal, so two payloads that both lack a key
    // still match on that field.
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FilingsRawUpdate)) {
            return false;
        }
        FilingsRawUpdate filingsRawUpdate = (FilingsRawUpdate) object;
        if (!Intrinsics.areEqual(this.filings, filingsRawUpdate.filings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trades, filingsRawUpdate.trades)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reporters, filingsRawUpdate.reporters)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.footnotes, filingsRawUpdate.footnotes)) {
            return false;
        }
        return Intrinsics.areEqual(this.footnoteMappings, filingsRawUpdate.footnoteMappings);
    }

    public int hashCode() {
        return (((((((this.filings.hashCode() * 31) + this.trades.hashCode()) * 31) + this.reporters.hashCode()) * 31) + this.footnotes.hashCode()) * 31) + this.footnoteMappings.hashCode();
    }

    // Two labels here differ from the field names: reporters prints as reporterMapping and
    // footnoteMappings prints as footnotesToTrades. Keep this in mind when searching logs.
    public String toString() {
        return "FilingsRawUpdate(filings=" + this.filings + ", trades=" + this.trades + ", reporterMapping=" + this.reporters + ", footnotes=" + this.footnotes + ", footnotesToTrades=" + this.footnoteMappings + ")";
    }
}
