/*
 * Holds the list of trades read from the JSON key "trades". Equality, hashing and text form all
 * delegate to that list, so two instances are equal exactly when their lists are equal element by
 * element.
 */
package app.stockdata;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BafinTradesList implements Serializable {
    @SerializedName("trades")
    private List<BafinTrade> trades;

    public final List<BafinTrade> getTrades() {
        return this.trades;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BafinTradesList)) {
            return false;
        }
        return Intrinsics.areEqual(this.trades, ((BafinTradesList) obj).trades);
    }

    public int hashCode() {
        return this.trades.hashCode();
    }

    public String toString() {
        return "BafinTradesList(trades=" + this.trades + ")";
    }
}
