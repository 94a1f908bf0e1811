/*
 * Holds a number as received in JSON: a raw value and two preformatted strings, filled under the
 * keys raw, fmt and longFmt. Any field stays null when its key is absent. Only raw has a getter,
 * so the text forms show up only in equals, hashCode and toString.
 */
package app.stockdata;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class FormattedDecimal {
    @SerializedName("fmt")
    private String format;
    @SerializedName("longFmt")
    private String longFormat;
    @SerializedName("raw")
    private Double raw;

    public final Double getRaw() {
        return this.raw;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FormattedDecimal)) {
            return false;
        }
        FormattedDecimal formattedDecimal = (FormattedDecimal) other;
        if (!Intrinsics.areEqual(this.raw, formattedDecimal.raw)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.format, formattedDecimal.format)) {
            return false;
        }
        return Intrinsics.areEqual(this.longFormat, formattedDecimal.longFormat);
    }

    public int hashCode() {
        Double d = this.raw;
        // Each null field contributes 0, so an object with all keys absent hashes to (0*31+0)*31+0
        // = 0.
        int iHashCode = (d == null ? 0 : d.hashCode()) * 31;
        String fmt = this.format;
        int iHashCode2 = (iHashCode + (fmt == null ? 0 : fmt.hashCode())) * 31;
        String longFmt = this.longFormat;
        return iHashCode2 + (longFmt != null ? longFmt.hashCode() : 0);
    }

    public String toString() {
        return "FormattedDecimal(raw=" + this.raw + ", fmt=" + this.format + ", longFmt=" + this.longFormat + ')';
    }
}
