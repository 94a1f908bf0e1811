/*
 * Holds a stock profile parsed by Gson: the symbol, an AssetProfile, a SummaryDetail and an
 * optional update time. The symbol and the two nested parts are checked non-null by both the
 * constructor and copy, while updatedAt may be null. copy$default lets a caller replace some
 * fields and keep the rest. It always finishes by calling copy, so the result goes through the
 * same checks.
 */
package app.stockdata;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class StockProfile {
    @SerializedName("assetProfile")
    private final AssetProfile assetProfile;
    @SerializedName("summaryDetail")
    private final SummaryDetail summaryDetail;
    @SerializedName("symbol")
    private final String symbol;
    @SerializedName("updatedAt")
    private final Date updatedAt;

    public StockProfile(String symbol, AssetProfile assetProfile, SummaryDetail summaryDetail, Date updatedAt) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(assetProfile, "assetProfile");
        Intrinsics.checkNotNullParameter(summaryDetail, "summaryDetail");
        this.symbol = symbol;
        this.assetProfile = assetProfile;
        this.summaryDetail = summaryDetail;
        this.updatedAt = updatedAt;
    }

    // Each set bit of the mask takes that field from the given profile instead of the argument.
    public static StockProfile copy$default(StockProfile stockProfile, String symbol, AssetProfile assetProfile, SummaryDetail summaryDetail, Date date, int mask, Object obj) {
        if ((mask & 1) != 0) {
            symbol = stockProfile.symbol;
        }
        if ((mask & 2) != 0) {
            assetProfile = stockProfile.assetProfile;
        }
        if ((mask & 4) != 0) {
            summaryDetail = stockProfile.summaryDetail;
        }
        if ((mask & 8) != 0) {
            date = stockProfile.updatedAt;
        }
        // Example: mask 14 sets bits 2, 4 and 8, so the asset profile, summary and date come from
        // the source and only the given symbol is new.
        return stockProfile.copy(symbol, assetProfile, summaryDetail, date);
    }

    public final StockProfile copy(String symbol, AssetProfile assetProfile, SummaryDetail summaryDetail, Date date) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(assetProfile, "assetProfile");
        Intrinsics.checkNotNullParameter(summaryDetail, "summaryDetail");
        // Builds a new instance and leaves the source profile unchanged.
        return new StockProfile(symbol, assetProfile, summaryDetail, date);
    }

    public final AssetProfile getAssetProfile() {
        return this.assetProfile;
    }

    public final SummaryDetail getSummaryDetail() {
        return this.summaryDetail;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StockProfile)) {
            return false;
        }
        StockProfile stockProfile = (StockProfile) obj;
        if (!Intrinsics.areEqual(this.symbol, stockProfile.symbol)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.assetProfile, stockProfile.assetProfile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.summaryDetail, stockProfile.summaryDetail)) {
            return false;
        }
        // updatedAt compares through areEqual, so two profiles that both lack a date count as
        // equal on that field.
        return Intrinsics.areEqual(this.updatedAt, stockProfile.updatedAt);
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    public int hashCode() {
        int hashCode = ((((this.symbol.hashCode() * 31) + this.assetProfile.hashCode()) * 31) + this.summaryDetail.hashCode()) * 31;
        Date date = this.updatedAt;
        // A null updatedAt adds 0, consistent with equals treating two null dates as equal.
        return hashCode + (date == null ? 0 : date.hashCode());
    }

    public String toString() {
        return "StockProfile(symbol=" + this.symbol + ", assetProfile=" + this.assetProfile + ", summaryDetail=" + this.summaryDetail + ", updatedAt=" + this.updatedAt + ")";
    }
}
