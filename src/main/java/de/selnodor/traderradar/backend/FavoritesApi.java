/*
 * Retrofit interface for the company list used to pick favorites and for sending a user's
 * favorites to the server. getCompanies returns entry lists grouped under string keys.
 * updateUserFavorites posts a FavoritesUpdateRequest, which Gson writes using the SerializedName
 * keys, and the call expects no response body. The request keeps DE and US tickers and minimum
 * volumes in separate fields.
 */
package de.selnodor.traderradar.backend;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface FavoritesApi {
    @GET("symbols/json/all.json")
    Call<Map<String, List<FavoritesResponseEntry>>> getCompanies();

    /**
     * Call<Void> means only success or failure of the request is used; any body is ignored.
     */
    @POST("favorites/update_user_favorites.php")
    Call<Void> updateUserFavorites(@Body FavoritesUpdateRequest requestObject);

    /**
     * One company from the list: ticker from "tickerSymbol", name from "issuerName".
     */
    public static final class FavoritesResponseEntry {
        @SerializedName("tickerSymbol")
        private String ticker;
        @SerializedName("issuerName")
        private String issuerName;

        public final String getTicker() {
            return this.ticker;
        }

        public final String getIssuerName() {
            return this.issuerName;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FavoritesResponseEntry)) {
                return false;
            }
            // Equal when both ticker and issuer name are equal.
            return !Intrinsics.areEqual(this.ticker, ((FavoritesResponseEntry) other).ticker) ? false : Intrinsics.areEqual(this.issuerName, ((FavoritesResponseEntry) other).issuerName);
        }

        @Override
        public int hashCode() {
            return (this.ticker.hashCode() * 31) + this.issuerName.hashCode();
        }

        @Override
        public String toString() {
            return "FavoritesResponseEntry(ticker=" + this.ticker + ", issuerName=" + this.issuerName + ")";
        }
    }

    /**
     * Body of the favorites update. Every field is final and checked for non-null in the
     * constructor, and Gson writes each field under its SerializedName key.
     */
    public static final class FavoritesUpdateRequest {
        @SerializedName("firebaseUserId")
        private final String firebaseUserId;
        @SerializedName("pushToken")
        private final String pushToken;
        @SerializedName("premiumValidUntil")
        private final String premiumValidUntil;
        @SerializedName("tickerSymbolsDE")
        private final Set<String> tickerSymbolsDE;
        @SerializedName("tickerSymbolsUS")
        private final Set<String> tickerSymbolsUS;
        @SerializedName("minVolumesDE")
        private final Map<String, Integer> minVolumesDE;
        @SerializedName("minVolumesUS")
        private final Map<String, Integer> minVolumesUS;
        @SerializedName("platform")
        private final String platform;

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FavoritesUpdateRequest)) {
                return false;
            }
            FavoritesUpdateRequest request = (FavoritesUpdateRequest) other;
            // Compares the fields in declaration order and returns false at the first difference.
            return !Intrinsics.areEqual(this.firebaseUserId, request.firebaseUserId) ? false : !Intrinsics.areEqual(this.pushToken, request.pushToken) ? false : !Intrinsics.areEqual(this.premiumValidUntil, request.premiumValidUntil) ? false : !Intrinsics.areEqual(this.tickerSymbolsDE, request.tickerSymbolsDE) ? false : !Intrinsics.areEqual(this.tickerSymbolsUS, request.tickerSymbolsUS) ? false : !Intrinsics.areEqual(this.minVolumesDE, request.minVolumesDE) ? false : !Intrinsics.areEqual(this.minVolumesUS, request.minVolumesUS) ? false : Intrinsics.areEqual(this.platform, request.platform);
        }

        /**
         * Each of the eight arguments is checked before any field is set, so a null argument
         * throws and no request object is created.
         */
        public FavoritesUpdateRequest(String firebaseUserId, String pushToken, String premiumValidUntil, Set<String> tickerSymbolsDE, Set<String> tickerSymbolsUS, Map<String, Integer> minVolumesDE, Map<String, Integer> minVolumesUS, String platform) {
            Intrinsics.checkNotNullParameter(firebaseUserId, "firebaseUserId");
            Intrinsics.checkNotNullParameter(pushToken, "pushToken");
            Intrinsics.checkNotNullParameter(premiumValidUntil, "premiumValidUntil");
            Intrinsics.checkNotNullParameter(tickerSymbolsDE, "tickerSymbolsDE");
            Intrinsics.checkNotNullParameter(tickerSymbolsUS, "tickerSymbolsUS");
            Intrinsics.checkNotNullParameter(minVolumesDE, "minVolumesDE");
            Intrinsics.checkNotNullParameter(minVolumesUS, "minVolumesUS");
            Intrinsics.checkNotNullParameter(platform, "platform");
            this.firebaseUserId = firebaseUserId;
            this.pushToken = pushToken;
            this.premiumValidUntil = premiumValidUntil;
            this.tickerSymbolsDE = tickerSymbolsDE;
            this.tickerSymbolsUS = tickerSymbolsUS;
            this.minVolumesDE = minVolumesDE;
            this.minVolumesUS = minVolumesUS;
            this.platform = platform;
        }

        // Without the eighth argument, platform, it defaults to "android".
        public FavoritesUpdateRequest(String firebaseUserId, String pushToken, String premiumValidUntil, Set<String> tickerSymbolsDE, Set<String> tickerSymbolsUS, Map<String, Integer> minVolumesDE, Map<String, Integer> minVolumesUS) {
            // The null checks run in the eight-argument constructor this delegates to.
            this(firebaseUserId, pushToken, premiumValidUntil, tickerSymbolsDE, tickerSymbolsUS, minVolumesDE, minVolumesUS, "android");
        }

        @Override
        public int hashCode() {
            // Hashes all eight fields in declaration order, multiplying by 31 between steps. No
            // null guard is needed because the constructor rejects null for every field.
            return ((((((this.firebaseUserId.hashCode() * 31 + this.pushToken.hashCode()) * 31 + this.premiumValidUntil.hashCode()) * 31 + this.tickerSymbolsDE.hashCode()) * 31 + this.tickerSymbolsUS.hashCode()) * 31 + this.minVolumesDE.hashCode()) * 31 + this.minVolumesUS.hashCode()) * 31 + this.platform.hashCode();
        }

        @Override
        public String toString() {
            // Prints every field, including the user id and push token.
            return "FavoritesUpdateRequest(firebaseUserId=" + this.firebaseUserId + ", pushToken=" + this.pushToken + ", premiumValidUntil=" + this.premiumValidUntil + ", tickerSymbolsDE=" + this.tickerSymbolsDE + ", tickerSymbolsUS=" + this.tickerSymbolsUS + ", minVolumesDE=" + this.minVolumesDE + ", minVolumesUS=" + this.minVolumesUS + ", platform=" + this.platform + ")";
        }
    }
}
