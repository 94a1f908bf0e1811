/*
 * Groups trades for one issuer, taken from either a list of BaFin trades or one EDGAR filing with
 * its data, and exposes shared display values. The issuer name is computed lazily from the first
 * BaFin trade, falling back to the EDGAR filing and then to an empty string. A lazy flag reports
 * whether the group spans several trades. Currency and region depend only on whether a filing is
 * present. The filing date prefers the EDGAR accept date, then the first BaFin trade, then the
 * epoch. Equality and hashing use only the list and the filing.
 */
package app.stockdata;

import app.ui.TextFormatter;
import kotlin.text.StringsKt;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"serial", "ConstantConditions"})
public final class UnifiedTradeListWrapper implements Serializable {
    private final List<BafinTrade> bafinTrades;
    private final FilingWithData edgarFiling;

    // Lazy holders that each compute once, on first getValue; the string lookups consult only the
    // first element of the BaFin list.
    private final Lazy issuerId, issuerName, ticker, hasStockTrade, singleFiling;

    private final TextFormatter.Currency currency;
    private final Country region;

    public UnifiedTradeListWrapper(@Nullable List<BafinTrade> bafinTradeList, @Nullable FilingWithData edgarFiling) {
        this.bafinTrades = bafinTradeList;
        this.edgarFiling = edgarFiling;
        // An empty BaFin list counts as absent, so a wrapper needs at least one BaFin trade or a
        // filing; an empty list together with a filing passes.
        if ((bafinTradeList == null || bafinTradeList.isEmpty()) && edgarFiling == null) {
            throw new IllegalArgumentException("One and only one parameter must be non-null!");
        }
        issuerId = LazyKt.lazy(new Function0<String>() {
            public final String invoke() {
                if (bafinTradeList != null) {
                    BafinTrade trade = CollectionsKt.firstOrNull(bafinTradeList);
                    if (trade != null) {
                        String issuerName = trade.getIssuerName();
                        if (issuerName != null) {
                            return issuerName;
                        }
                    }
                }
                FilingWithData edgarFiling = UnifiedTradeListWrapper.this.edgarFiling;
                String issuer = "";
                if (edgarFiling != null) {
                    Filing filing = edgarFiling.getFiling();
                    if (filing != null) {
                        String issuer2 = filing.getIssuer();
                        if (issuer2 != null) {
                            issuer = issuer2;
                        }
                    }
                }
                return issuer;
            }
        });
        ticker = LazyKt.lazy(new Function0<String>() {
            public final String invoke() {
                BafinTrade trade;
                String isin = (bafinTradeList == null || (trade = CollectionsKt.firstOrNull(bafinTradeList)) == null) ? null : trade.getIssuerIsin();
                return isin != null ? isin : "";
            }
        });
        // getIssuerName returns this value. It is the first BaFin trade's ticker symbol when
        // non-null, else the filing's first listed name, else "". If the first trade has a null
        // ticker, the lookup falls through to the filing even when later trades in the list have
        // one.
        issuerName = LazyKt.lazy(new Function0<String>() {
            public final String invoke() {
                if (bafinTradeList != null) {
                    BafinTrade trade = CollectionsKt.firstOrNull(bafinTradeList);
                    if (trade != null) {
                        String tickerSymbol = trade.getIssuerTickerSymbol();
                        if (tickerSymbol != null) {
                            return tickerSymbol;
                        }
                    }
                }
                FilingWithData edgarFiling = UnifiedTradeListWrapper.this.edgarFiling;
                String firstListedName = edgarFiling != null ? InsiderTradesKt.getFirstListedName(edgarFiling) : null;
                return firstListedName != null ? firstListedName : "";
            }
        });
        hasStockTrade = LazyKt.lazy(new Function0<Boolean>() {
            public final Boolean invoke() {
                if (bafinTradeList != null) {
                    BafinTrade trade = CollectionsKt.firstOrNull(bafinTradeList);
                    if (trade != null) {
                        String tickerSymbol = trade.getIssuerTickerSymbol();
                        if (tickerSymbol != null && !StringsKt.isBlank(tickerSymbol)) {
                            return true;
                        }
                    }
                }
                FilingWithData edgarFiling = UnifiedTradeListWrapper.this.edgarFiling;
                return edgarFiling != null && !InsiderTradesKt.isNoTicker(edgarFiling);
            }
        });
        // True when the list has more than one BaFin trade, or when the filing is a mixed
        // transaction set. For example, three BaFin trades give true, while a single BaFin trade
        // with no filing gives false. isSingleFiling returns this value.
        singleFiling = LazyKt.lazy(new Function0<Boolean>() {
            public final Boolean invoke() {
                List<BafinTrade> bafinTradeList = UnifiedTradeListWrapper.this.getBafinTrades();
                return (bafinTradeList != null ? bafinTradeList.size() : 0) > 1 ||
                        (edgarFiling != null && InsiderTradesKt.isMixedTransactionSet(edgarFiling));
            }
        });
        // Fixed at construction: DOLLAR and USA whenever a filing is present, even alongside BaFin
        // trades.
        currency = edgarFiling != null ? TextFormatter.Currency.DOLLAR : TextFormatter.Currency.EURO;
        region = edgarFiling != null ? Country.USA : Country.GERMANY;
    }

    public UnifiedTradeListWrapper(@NotNull final List<BafinTrade> bafinTradeList) {
        this(bafinTradeList, null);
    }

    public UnifiedTradeListWrapper(@NotNull final FilingWithData edgarFiling) {
        this(null, edgarFiling);
    }

    public UnifiedTradeListWrapper() {
        this(null, null);
    }

    @NotNull
    public final String getIssuerName() {
        return (String) issuerName.getValue();
    }

    @Nullable
    public final List<BafinTrade> getBafinTrades() {
        return this.bafinTrades;
    }

    public final boolean isSingleFiling() {
        return ((Boolean) singleFiling.getValue());
    }

    @Nullable
    public final FilingWithData getEdgarFiling() {
        return edgarFiling;
    }

    public final Country getRegion() {
        return region;
    }

    // Returns the first available of three dates: the filing's accept date, the first BaFin
    // trade's activation date, or new Date(0), the Unix epoch. For example, a BaFin-only wrapper
    // returns the first trade's activation date. A filing whose accept date is null, with no
    // trades, returns the epoch.
    @NotNull
    public final Date getFilingDate() {
        Filing filing;
        Date acceptDate;
        FilingWithData filingWithData = this.edgarFiling;
        if (filingWithData != null && (filing = filingWithData.getFiling()) != null && (acceptDate = filing.getAcceptDate()) != null) {
            return acceptDate;
        }
        BafinTrade bafinTrade = bafinTrades != null ? CollectionsKt.firstOrNull(bafinTrades) : null;
        return bafinTrade != null ? bafinTrade.getActivationDate() : new Date(0L);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UnifiedTradeListWrapper)) {
            return false;
        }
        UnifiedTradeListWrapper unifiedTradeListWrapper = (UnifiedTradeListWrapper) object;
        // Compares the BaFin lists element by element through List.equals, so their order matters,
        // and then compares the filing; the lazy values are excluded because they are derived.
        if (!Intrinsics.areEqual(this.bafinTrades, unifiedTradeListWrapper.bafinTrades)) {
            return false;
        }
        return Intrinsics.areEqual(this.edgarFiling, unifiedTradeListWrapper.edgarFiling);
    }

    // A null part contributes 0, and the list's part follows List.hashCode, so it changes with
    // element order.
    public int hashCode() {
        List<BafinTrade> list = this.bafinTrades;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        FilingWithData filingWithData = this.edgarFiling;
        return hashCode + (filingWithData != null ? filingWithData.hashCode() : 0);
    }

    public String toString() {
        return "UnifiedTradeListWrapper(bafinTrades=" + this.bafinTrades + ", edgarFiling=" + this.edgarFiling + ")";
    }
}
