/*
 * Gson-mapped footnote record holding its own id, the id of the filing it belongs to, and its
 * text. Equality and hashing use all three fields; trades are linked to it separately, through
 * FootnoteToTrade entries that carry the same id.
 */
package app.stockdata;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"serial", "ConstantConditions"})
public final class Footnote implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("filingId")
    private String filingId;

    @SerializedName("text")
    private String text;

    public final String getId() {
        return this.id;
    }

    public final String getFilingId() {
        return this.filingId;
    }

    public final String getText() {
        return this.text;
    }

    // Compares id, filingId and text in the same order that hashCode mixes them, so equal objects
    // always hash alike.
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Footnote)) {
            return false;
        }
        Footnote footnote = (Footnote) object;
        if (!Intrinsics.areEqual(this.id, footnote.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filingId, footnote.filingId)) {
            return false;
        }
        return Intrinsics.areEqual(this.text, footnote.text);
    }

    public int hashCode() {
        return (((this.id.hashCode() * 31) + this.filingId.hashCode()) * 31) + this.text.hashCode();
    }

    public String toString() {
        return "Footnote(id=" + this.id + ", filingId=" + this.filingId + ", text=" + this.text + ")";
    }
}
