/*
 * Adapts a single trade, taken from either a BaFin trade or an EDGAR filing with its data, to one
 * set of read-only properties. Issuer, ISIN, ticker, exchange ticker and listed status are
 * computed lazily on first access. Each prefers the BaFin value, falls back to the EDGAR filing,
 * and then to an empty string. Currency and region are fixed in the constructor by whether an
 * EDGAR filing is present. Equality and hashing use only the two sources, since every other field
 * is derived from them.
 */
package app.stockdata;

import app.ui.TextFormatter;
import kotlin.text.StringsKt;
import java.io.Serializable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"serial", "ConstantConditions"})
public final class TradeItemWrapper implements Serializable {
    private final BafinTrade bafinTrade;
    private final FilingWithData edgarFiling;

    // Kotlin Lazy holders: each block runs once, on the first getValue call, and its result is
    // reused after that.
    private final Lazy issuerId, isin, ticker, exchangeTicker, listed;

    private final TextFormatter.Currency currency;
    private final Country region;
    private final boolean isStockTrade;

    // Rejects only the case where both sources are null. When both are given, the lazy properties
    // take BaFin values first, while currency and region follow the EDGAR side. For example, a
    // wrapper with both sources yields the BaFin issuer name (if non-null), priced in DOLLAR with
    // region USA.
    public TradeItemWrapper(@Nullable BafinTrade bafinTrade, @Nullable FilingWithData edgarFiling) {
        this.bafinTrade = bafinTrade;
        this.edgarFiling = edgarFiling;
        if (bafinTrade == null && edgarFiling == null) {
            throw new IllegalArgumentException("One and only one parameter must be non-null!");
        }
        // A null BaFin issuer name falls through to the filing's issuer; a null filing or a null
        // issuer gives "".
        issuerId = LazyKt.lazy(new Function0<String>() {
            public final String invoke() {
                if (bafinTrade != null) {
                    String issuerName = bafinTrade.getIssuerName();
                    if (issuerName != null) {
                        return issuerName;
                    }
                }
                Filing filing = edgarFiling != null ? edgarFiling.getFiling() : null;
                String issuer = filing != null ? filing.getIssuer() : null;
                return issuer != null ? issuer : "";
            }
        });
        // The BaFin ISIN; for an EDGAR-only wrapper this is always an empty string.
        isin = LazyKt.lazy(new Function0<String>() {
            public final String invoke() {
                String isin = bafinTrade != null ? bafinTrade.getIssuerIsin() : null;
                return isin != null ? isin : "";
            }
        });
        // Uses the same precedence as issuerId: the BaFin ticker symbol, then the filing's first
        // listed name, then "".
        ticker = LazyKt.lazy(new Function0<String>() {
            public final String invoke() {
                if (bafinTrade != null) {
                    String tickerSymbol = bafinTrade.getIssuerTickerSymbol();
                    if (tickerSymbol != null) {
                        return tickerSymbol;
                    }
                }
                String firstListedName = edgarFiling != null ? InsiderTradesKt.getFirstListedName(edgarFiling) : null;
                return firstListedName != null ? firstListedName : "";
            }
        });
        // Returns the BaFin ticker unchanged when it is present. Otherwise ".NSE" is appended to
        // the filing's first listed name, so an EDGAR-only wrapper whose name is "ABC" yields
        // "ABC.NSE".
        exchangeTicker = LazyKt.lazy(new Function0<String>() {
            public final String invoke() {
                if (bafinTrade != null) {
                    String tickerSymbol = bafinTrade.getIssuerTickerSymbol();
                    if (tickerSymbol != null) {
                        return tickerSymbol;
                    }
                }
                return (edgarFiling != null ? InsiderTradesKt.getFirstListedName(edgarFiling) : null) + ".NSE";
            }
        });
        // True when the BaFin trade has a non-blank ticker, or when the filing has a ticker.
        listed = LazyKt.lazy(new Function0<Boolean>() {
            public final Boolean invoke() {
                return (bafinTrade != null && bafinTrade.getIssuerTickerSymbol() != null
                        && !StringsKt.isBlank(bafinTrade.getIssuerTickerSymbol())) ||
                        (edgarFiling != null && !InsiderTradesKt.isNoTicker(edgarFiling));
            }
        });
        // Decided from edgarFiling alone, so a wrapper that holds both sources counts as
        // dollar-priced and US.
        currency = edgarFiling != null ? TextFormatter.Currency.DOLLAR : TextFormatter.Currency.EURO;
        region = edgarFiling != null ? Country.USA : Country.GERMANY;
        // Set when a BaFin trade is present and its instrument is anything other than STOCK; false
        // without a BaFin trade. isDerivative returns this value as is.
        isStockTrade = bafinTrade != null && BafinTradeTextKt.getInstrument(bafinTrade) != TradeInstrument.STOCK;
    }

    public TradeItemWrapper(@NotNull final BafinTrade bafinTrade) {
        this(bafinTrade, null);
    }

    public TradeItemWrapper(@NotNull final FilingWithData edgarFiling) {
        this(null, edgarFiling);
    }

    public TradeItemWrapper() {
        this(null, null);
    }

    @NotNull
    public final String getIssuerId() {
        return (String) issuerId.getValue();
    }

    // Returns the same lazy value as getIssuerId.
    @NotNull
    public final String getIssuerName() {
        return (String) issuerId.getValue();
    }

    @NotNull
    public final String getIsin() {
        return (String) isin.getValue();
    }

    @NotNull
    public final String getTicker() {
        return (String) ticker.getValue();
    }

    @NotNull
    public final String getExchangeTicker() {
        return (String) exchangeTicker.getValue();
    }

    public final boolean isListed() {
        return ((Boolean) listed.getValue());
    }

    @Nullable
    public final FilingWithData getEdgarFiling() {
        return edgarFiling;
    }

    public final TextFormatter.Currency getCurrency() {
        return currency;
    }

    public final boolean isDerivative() {
        return isStockTrade;
    }

    public final Country getRegion() {
        return region;
    }

    public final BafinTrade getBafinTrade() {
        return bafinTrade;
    }

    // Compares only the two sources; the lazy holders and the derived fields are left out because
    // they follow from them.
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TradeItemWrapper)) {
            return false;
        }
        TradeItemWrapper tradeItemWrapper = (TradeItemWrapper) object;
        if (!Intrinsics.areEqual(this.bafinTrade, tradeItemWrapper.bafinTrade)) {
            return false;
        }
        return Intrinsics.areEqual(this.edgarFiling, tradeItemWrapper.edgarFiling);
    }

    // A null source contributes 0, so a BaFin-only or EDGAR-only wrapper hashes from one side
    // only.
    public int hashCode() {
        BafinTrade bafinTrade = this.bafinTrade;
        int hashCode = (bafinTrade != null ? bafinTrade.hashCode() : 0) * 31;
        FilingWithData filingWithData = this.edgarFiling;
        return hashCode + (filingWithData != null ? filingWithData.hashCode() : 0);
    }

    public String toString() {
        return "TradeItemWrapper(bafinTrade=" + this.bafinTrade + ", edgarFiling=" + this.edgarFiling + ")";
    }
}
