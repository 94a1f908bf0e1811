/*
 * Static helpers that read trade filings and reporter records and turn them into summary numbers
 * and display strings. Each one takes the object it works on as its first parameter and rejects
 * null there through Intrinsics, and no state is kept between calls. Buy or sell is decided in
 * getTransactionType and reused by the mixed-set, value and label helpers. Text comes from Android
 * string resources through the given Context, dates go through TextFormatter, and the favorite
 * check reads the ticker sets from SettingsManager.
 */
package app.stockdata;

import android.content.Context;

import app.notifications.Topic;
import app.ui.TextFormatter;

import kotlin.jvm.internal.Intrinsics;

import de.selnodor.traderradar.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import settings.SettingsManager;
import kotlin.comparisons.ComparisonsKt;

public final class InsiderTradesKt {

    /**
     * Matches against the BUY code, ignoring case. Every other direction code, including one that
     * is neither buy nor sell, is treated as SELL.
     */
    public static final Trade.Direction getTransactionType(Trade trade) {
        Intrinsics.checkNotNullParameter(trade, "<this>");
        return StringsKt.equals(trade.getDirectionCode(), Trade.Direction.BUY.getCode(), true) ? Trade.Direction.BUY : Trade.Direction.SELL;
    }

    // Mixed when the trades contain both derivatives and stocks, or both buys and sells
    public static final boolean isMixedTransactionSet(FilingWithData filingWithData) {
        Intrinsics.checkNotNullParameter(filingWithData, "<this>");
        List<Trade> trades = filingWithData.getTrades();
        boolean hasDerivate = false;
        for (Trade trade : trades) {
            if (trade.getAssetType() == Trade.AssetType.DERIVATE) {
                hasDerivate = true;
                break;
            }
        }

        // Only looks for stock trades once a derivative has been found. Derivatives alone or
        // stocks alone do not count as mixed here, and the buy/sell test below still runs.
        if (hasDerivate) {
            List<Trade> trades2 = filingWithData.getTrades();
            boolean hasStock = false;
            for (Trade trade : trades2) {
                if (trade.getAssetType() == Trade.AssetType.STOCK) {
                    hasStock = true;
                    break;
                }
            }

            if (hasStock) {
                return true;
            }
        }

        // Second test: a set with at least one BUY and at least one SELL, as decided by
        // getTransactionType, is mixed, for example three buys and one sell of the same stock. An
        // empty list fails both tests and returns false.
        List<Trade> trades3 = filingWithData.getTrades();
        boolean hasBuy = false;
        for (Trade trade : trades3) {
            if (getTransactionType(trade) == Trade.Direction.BUY) {
                hasBuy = true;
                break;
            }
        }
        if (hasBuy) {
            boolean hasSell = false;
            for (Trade trade : trades3) {
                if (getTransactionType(trade) == Trade.Direction.SELL) {
                    hasSell = true;
                    break;
                }
            }
            if (hasSell) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums price times shares for each trade, signed +1 for buys and -1 for everything else. For
     * example, buying 10 at 5.0 and selling 4 at 10.0 gives 50.0 - 40.0 = 10.0, and a filing with
     * no trades gives 0.0.
     */
    public static final double netTransactionValue(FilingWithData filingWithData) {
        Intrinsics.checkNotNullParameter(filingWithData, "<this>");
        Iterator<Trade> it = filingWithData.getTrades().iterator();
        double netTransactionValue = 0.0;
        while (it.hasNext()) {
            Trade next = it.next();
            netTransactionValue += next.getPrice() * next.getShares() * (getTransactionType(next) == Trade.Direction.BUY ? 1 : -1);
        }
        return netTransactionValue;
    }

    /**
     * Gathers every reporter's positions, removes duplicates, sorts them by enum ordinal and shows
     * the lowest one. When more than one distinct position remains, that short name is wrapped in
     * the multiple-positions format string, while two directors still count as one position. At
     * least one reporter is required, because first() throws NoSuchElementException on an empty
     * list.
     */
    public static final String getReporterLabel(FilingWithData filingWithData, Context ctx) {
        Intrinsics.checkNotNullParameter(filingWithData, "<this>");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Iterable iterable = filingWithData.getReporters();
        ArrayList relationships = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            CollectionsKt.addAll(relationships, getRelationships((ReporterMapping) it.next()));
        }
        List sortedRelationships = CollectionsKt.sortedWith(CollectionsKt.distinct(relationships), new Comparator() {
            @Override
            public final int compare(Object t, Object t2) {
                return ComparisonsKt
                        .compareValues(((ReporterMapping.ReporterPosition) t).ordinal(), ((ReporterMapping.ReporterPosition) t2).ordinal());
            }
        });

        String label = sortedRelationships.size() > 1
                ? ctx.getString(R.string.list_edgar_multiple_positions, ctx.getString(((ReporterMapping.ReporterPosition) CollectionsKt.first(sortedRelationships)).getStringResShort()))
                : ctx.getString(((ReporterMapping.ReporterPosition) CollectionsKt.first(sortedRelationships)).getStringResShort());
        Intrinsics.checkNotNullExpressionValue(label, "reporters.flatMap { it.r…)\n            }\n        }");
        return label;
    }

    /**
     * Adds one position for each flag that is set, in the order director, officer, ten percent
     * owner, other. With no flag set it falls back to OTHER_RELATIONSHIP, so the list is never
     * empty.
     */
    public static final List<ReporterMapping.ReporterPosition> getRelationships(ReporterMapping reporterMapping) {
        Intrinsics.checkNotNullParameter(reporterMapping, "<this>");
        ArrayList positions = new ArrayList();
        if (reporterMapping.isDirector()) {
            positions.add(ReporterMapping.ReporterPosition.DIRECTOR);
        }
        if (reporterMapping.isOfficer()) {
            positions.add(ReporterMapping.ReporterPosition.OFFICER);
        }
        if (reporterMapping.isTenPercentOwner()) {
            positions.add(ReporterMapping.ReporterPosition.TEN_PERCENT_OWNER);
        }
        if (reporterMapping.isOtherRelationship()) {
            positions.add(ReporterMapping.ReporterPosition.OTHER_RELATIONSHIP);
        }
        if (positions.isEmpty()) {
            positions.add(ReporterMapping.ReporterPosition.OTHER_RELATIONSHIP);
        }
        return positions;
    }

    public static final String getOwnershipLabel(Trade trade, Context ctx) {
        Intrinsics.checkNotNullParameter(trade, "<this>");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // Only the exact, case-sensitive code "D" gives the direct label; any other value,
        // including null, gives the indirect one.
        String direction = Intrinsics.areEqual(trade.getOwnershipCode(), "D") ?  ctx.getString(R.string.item_detail_direct_ownership) : ctx.getString(R.string.item_detail_indirect_ownership);

        // Appends the detail in parentheses only when it is not blank. For example, a detail of
        // "By Trust" turns the label into the direct label followed by " (By Trust)".
        StringBuilder append = new StringBuilder().append(direction).append(StringsKt.isBlank(trade.getOwnershipDetail()) ?
                "" : " (" + trade.getOwnershipDetail() + ')');
        return append.toString();
    }

    /**
     * Returns the part of the ticker before the first separator, with separators matched ignoring
     * case, so "ABC and DEF" and "ABC;DEF" both give "ABC". Pieces are not trimmed, so "ABC , DEF"
     * gives "ABC ".
     */
    public static final String getFirstListedName(FilingWithData filingWithData){
        Intrinsics.checkNotNullParameter(filingWithData, "<this>");
        String ticker = filingWithData.getFiling().getTickerSymbol();
        String[] strArr = {";", ":", ",", " AND "};
        return StringsKt.split(ticker, strArr, true, 0).get(0);
    }

    public static final String formatDateRange(FilingWithData filingWithData, final TextFormatter trFormat) {
        Intrinsics.checkNotNullParameter(filingWithData, "<this>");
        Intrinsics.checkNotNullParameter(trFormat, "trFormat");
        Iterable iterable = filingWithData.getTrades();
        Collection arrayList = new ArrayList();
        // HashSet.add returns false for a date already seen, so this keeps only the first trade
        // for each date. The resulting list is used only for its size.
        HashSet didAddName = new HashSet();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (didAddName.add(((Trade) next).getDate())) {
                arrayList.add(next);
            }
        }
        List uniqueDates = (List) arrayList;
        List<Trade> trades = filingWithData.getTrades();
        // With two or more distinct dates, sorts all trades by date and shows "earliest - latest".
        // For example, trades on the 3rd, 1st and 3rd give "1st - 3rd" in the formatter's
        // full-date form.
        if (uniqueDates.size() > 1) {
            List range = CollectionsKt.sortedWith(trades, new Comparator() {
                @Override
                public final int compare(Object t, Object t2) {
                    return ComparisonsKt
                            .compareValues(((Trade) t).getDate(), ((Trade) t2).getDate());
                }
            });
            return trFormat.formatFullDate(((Trade) CollectionsKt.first(range)).getDate()) +  " - " + trFormat.formatFullDate(((Trade) CollectionsKt.last(range)).getDate());
        }
        // Handles one distinct date or none by formatting the first trade's date. Returns "-" when
        // there are no trades, or when that date or its formatted text is null.
        Trade first = CollectionsKt.firstOrNull(trades);
        if (first != null) {
            Date date = first.getDate();
            if (date != null) {
                String formatted = trFormat.formatFullDate(date);
                if (formatted != null) {
                    return formatted;
                }
            }
        }
        return "-";
    }

    /**
     * Averages the price over trades priced above zero, skipping zero and negative prices. For
     * example, prices 0.0, 10.0 and 20.0 give 15.0 rather than 10.0. With no positive price the
     * result is 0.0.
     */
    public static final double averagePositiveValue(FilingWithData filingWithData) {
        Intrinsics.checkNotNullParameter(filingWithData, "<this>");
        Collection trades = filingWithData.getTrades();
        Collection arrayList = new ArrayList();
        for (Object element : (Iterable) trades) {
            if (((Trade) element).getPrice() > 0.0) {
                arrayList.add(element);
            }
        }
        List positiveValues = (List) arrayList;
        double avgPrice = 0.0;
        if (!positiveValues.isEmpty()) {
            Iterator it = positiveValues.iterator();
            while (it.hasNext()) {
                avgPrice += ((Trade) it.next()).getPrice();
            }
            avgPrice /= positiveValues.size();
        }
        return avgPrice;
    }

    public static final boolean isNoTicker(FilingWithData filingWithData) {
        Intrinsics.checkNotNullParameter(filingWithData, "<this>");
        // A blank symbol, "NONE" and "N/A" all count as no ticker. The two strings are matched
        // exactly, so "none" does not count.
        return StringsKt.isBlank(filingWithData.getFiling().getTickerSymbol()) || Intrinsics.areEqual(filingWithData.getFiling().getTickerSymbol(), "NONE") || Intrinsics.areEqual(filingWithData.getFiling().getTickerSymbol(), "N/A");
    }

    public static final String getTransactionTypeLabel(Trade trade, Context ctx) {
        Intrinsics.checkNotNullParameter(trade, "<this>");
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        // Derivative trades get the derivative buy or sell string. Every other asset type, not
        // only STOCK, gets the stock strings. Buy is decided by the same case-insensitive code
        // match as in getTransactionType.
        if (trade.getAssetType() == Trade.AssetType.DERIVATE) {
            String string = ctx.getString(StringsKt.equals(trade.getDirectionCode(), Trade.Direction.BUY.getCode(), true)
                    ? R.string.list_edgar_buy_derivate : R.string.list_edgar_sell_derivate);
            Intrinsics.checkNotNullExpressionValue(string, "{\n        ctx.getString(…dgar_sell_derivate)\n    }");
            return string;
        } else {
            String string2 = ctx.getString(StringsKt.equals(trade.getDirectionCode(), Trade.Direction.BUY.getCode(), true)
                    ? R.string.list_edgar_buy_stock : R.string.list_edgar_sell_stock);
            Intrinsics.checkNotNullExpressionValue(string2, "{\n        ctx.getString(…t_edgar_sell_stock)\n    }");
            return string2;
        }
    }

    public static final String getLatestTransactionLabel(FilingWithData filingWithData, Context ctx) {
        Intrinsics.checkNotNullParameter(filingWithData, "<this>");
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        String transactionTypeLabel = "-";
        // Labels the first trade in list order, without sorting by date, and returns "-" for a
        // filing with no trades.
        Trade first = CollectionsKt.firstOrNull(filingWithData.getTrades());
        if (first != null) {
            String typeLabel = getTransactionTypeLabel(first, ctx);
            if (typeLabel != null) {
                transactionTypeLabel = typeLabel;
            }
        }
        return transactionTypeLabel;
    }

    public static final String getFavoriteLabel(FilingWithData filingWithData, SettingsManager settingsManager) {
        Intrinsics.checkNotNullParameter(filingWithData, "<this>");
        Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");

        // Only the USA entry of the favorites map is checked. A null map or a missing USA set
        // means the filing is not a favorite.
        Map usFavorites = (Map) settingsManager.getFavoriteTickers().getValue();
        boolean isFavorite  = (usFavorites != null ? usFavorites.get(Country.USA) : null) != null && ((Set) usFavorites.get(Country.USA)).contains(filingWithData.getFiling().getTickerSymbol());

        // A favorite gets the FAVORITES topic title prefix and a space before the issuer name; any
        // other filing gets the issuer name alone.
        return isFavorite ? Topic.FAVORITES.getTitlePrefix() + " " + filingWithData.getFiling().getIssuer() : filingWithData.getFiling().getIssuer();
    }
}
