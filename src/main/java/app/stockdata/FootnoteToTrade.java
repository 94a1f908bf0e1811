/*
 * Gson-mapped link row that ties one footnote id to one trade id and names the field of that trade
 * the footnote applies to. It carries no footnote text; FootnoteWithFields holds these same three
 * values together with the text.
 */
package app.stockdata;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"serial", "ConstantConditions"})
public final class FootnoteToTrade implements Serializable {
    @SerializedName("footnoteId")
    private String footnoteId;

    // A primitive long, so a JSON record without tradeId gives 0 rather than null.
    @SerializedName("tradeId")
    private long tradeId;

    @SerializedName("field")
    private String field;

    public final String getField() {
        return this.field;
    }

    public final String getFootnoteId() {
        return this.footnoteId;
    }

    public final long getTradeId() {
        return this.tradeId;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FootnoteToTrade)) {
            return false;
        }
        FootnoteToTrade footnoteToTrade = (FootnoteToTrade) object;
        if (!Intrinsics.areEqual(this.footnoteId, footnoteToTrade.footnoteId)) {
            return false;
        }
        // tradeId is compared with != because it is primitive; the string fields go through the
        // null-safe areEqual.
        if (this.tradeId != footnoteToTrade.tradeId) {
            return false;
        }
        return Intrinsics.areEqual(this.field, footnoteToTrade.field);
    }

    public int hashCode() {
        return (((this.footnoteId.hashCode() * 31) + LongHashKt.hashLong(this.tradeId)) * 31) + this.field.hashCode();
    }

    public String toString() {
        return "FootnoteToTrade(footnoteId=" + this.footnoteId + ", tradeId=" + this.tradeId + ", field=" + this.field + ")";
    }
}
