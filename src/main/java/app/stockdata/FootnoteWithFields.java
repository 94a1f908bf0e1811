/*
 * Immutable view that joins a footnote-to-trade link (footnote id, trade id and field) with the
 * footnote's text. The constructor also parses a footnote number once from the digits of the id.
 * That number has a getter but plays no part in equality, hashing or toString, since it follows
 * entirely from footnoteId.
 */
package app.stockdata;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"serial"})
public final class FootnoteWithFields implements Serializable {
    private final String footnoteId;
    private final long tradeId;
    private final String field;
    private final String text;
    // Derived from footnoteId, so it is left out of equals and hashCode.
    private final int footnoteNumber;

    public FootnoteWithFields(@NotNull final String footnoteId, final long tradeId,
                              @NotNull final String field, @NotNull final String text) {
        this.footnoteId = footnoteId;
        this.tradeId = tradeId;
        this.field = field;
        this.text = text;

        // The number is made of the digits of the footnote id
        this.footnoteNumber = Integer.parseInt(new Regex("[^\\d]").replace(footnoteId, ""));
    }

    public final String getField() {
        return this.field;
    }

    public final String getFootnoteId() {
        return this.footnoteId;
    }

    public final int getFootnoteNumber() {
        return this.footnoteNumber;
    }

    public final String getText() {
        return this.text;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FootnoteWithFields)) {
            return false;
        }
        FootnoteWithFields footnoteWithFields = (FootnoteWithFields) object;
        if (!Intrinsics.areEqual(this.footnoteId, footnoteWithFields.footnoteId)) {
            return false;
        }
        if (this.tradeId != footnoteWithFields.tradeId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.field, footnoteWithFields.field)) {
            return false;
        }
        return Intrinsics.areEqual(this.text, footnoteWithFields.text);
    }

    // Mixes the four compared fields in equals order; footnoteNumber is excluded.
    public int hashCode() {
        return (((((this.footnoteId.hashCode() * 31) + LongHashKt.hashLong(this.tradeId)) * 31) + this.field.hashCode()) * 31) + this.text.hashCode();
    }

    public String toString() {
        return "FootnoteWithFields(footnoteId=" + this.footnoteId + ", tradeId=" + this.tradeId + ", field=" + this.field + ", text=" + this.text + ")";
    }
}
