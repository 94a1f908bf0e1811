/*
 * Immutable, serializable favorite made of a ticker, the issuer's name and a Country, all of which
 * the constructor requires to be non-null. Value equality over all three fields lets entries be
 * compared or placed in hash-based collections.
 */
package app.stockdata;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class FavoritesEntry implements Serializable {
    private final String ticker;
    private final String issuerName;
    /**
     * equals compares this field by reference (==) rather than with areEqual, so two entries match
     * only when they hold the very same Country instance.
     */
    private final Country country;

    public FavoritesEntry(String ticker, String issuerName, Country country) {
        Intrinsics.checkNotNullParameter(ticker, "ticker");
        Intrinsics.checkNotNullParameter(issuerName, "issuerName");
        Intrinsics.checkNotNullParameter(country, "country");

        this.ticker = ticker;
        this.issuerName = issuerName;
        this.country = country;
    }

    public final Country getCountry() {
        return this.country;
    }

    public final String getIssuerName() {
        return this.issuerName;
    }

    public final String getTicker() {
        return this.ticker;
    }

    public boolean equals(Object o) {
        return this == o || ((o instanceof FavoritesEntry)
                && Intrinsics.areEqual(this.ticker, ((FavoritesEntry) o).ticker)
                && Intrinsics.areEqual(this.issuerName, ((FavoritesEntry) o).issuerName)
                && this.country == ((FavoritesEntry) o).country);
    }

    /**
     * Combines the ticker, issuer name and country hashes with the 31 multiplier. No null checks
     * are needed because the constructor rejects nulls.
     */
    public int hashCode() {
        return (((this.ticker.hashCode() * 31) + this.issuerName.hashCode()) * 31) + this.country.hashCode();
    }

    public String toString() {
        return "FavoritesEntry(ticker=" + this.ticker + ", issuerName=" + this.issuerName + ", country=" + this.country + ")";
    }
}
