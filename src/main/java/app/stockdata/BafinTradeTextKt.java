/*
 * Extension helpers on BafinTrade that turn its raw strings into enum constants and localized
 * text. Each label helper resolves the raw value through the matching enum's companion lookup and
 * loads that constant's string resource from the Context. When the lookup yields null it falls
 * back to the raw string. describeTrade combines the trade-type label with the instrument's badge
 * text, and withFavoriteMark prefixes the issuer name when its ticker is among the German
 * favorites held by SettingsManager.
 */
package app.stockdata;

import android.content.Context;
import app.notifications.Topic;
import kotlin.jvm.internal.Intrinsics;
import java.util.Map;
import java.util.Set;
import settings.SettingsManager;

public final class BafinTradeTextKt {
    public static final String describeTrade(BafinTrade bafinTrade, Context ctx) {
        Intrinsics.checkNotNullParameter(bafinTrade, "<this>");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        String tradeTypeLabel = getTradeTypeLabel(bafinTrade, ctx);
        TradeInstrument.Companion companion = TradeInstrument.Companion;
        String tradeInstrumentRaw = bafinTrade.getTradeInstrumentRaw();
        String stringResBadge = null;
        TradeInstrument tradeInstrumentFromRawValue = companion.fromRawValue(tradeInstrumentRaw);
        // An unknown instrument string skips the resource lookup and leaves stringResBadge null,
        // so the raw string is shown instead. For "stock", fromRawValue gives STOCK and its badge
        // resource is used; for "xyz" the result reads "<type label> (xyz)".
        if (tradeInstrumentFromRawValue != null) {
            stringResBadge = ctx.getString(tradeInstrumentFromRawValue.getStringResBadge());
        }
        if (stringResBadge == null) {
            stringResBadge = bafinTrade.getTradeInstrumentRaw();
        }
        return tradeTypeLabel + " (" + stringResBadge + ')';
    }

    public static final TradeGroupingKey toTradeGroupingKey(BafinTrade bafinTrade) {
        Intrinsics.checkNotNullParameter(bafinTrade, "<this>");
        // Only the activation date and the issuer name go into the key; trade date, reporter and
        // amounts are left out.
        return new TradeGroupingKey(bafinTrade.getActivationDate(), bafinTrade.getIssuerName());
    }

    public static final TradeInstrument getInstrument(BafinTrade bafinTrade) {
        Intrinsics.checkNotNullParameter(bafinTrade, "<this>");
        TradeInstrument.Companion companion = TradeInstrument.Companion;
        String tradeInstrumentRaw = bafinTrade.getTradeInstrumentRaw();
        // Returns null when the raw string matches no TradeInstrument name, ignoring case.
        return companion.fromRawValue(tradeInstrumentRaw);
    }

    public static final TradeType getTradeType(BafinTrade bafinTrade) {
        Intrinsics.checkNotNullParameter(bafinTrade, "<this>");
        TradeType.Companion companion = TradeType.Companion;
        String tradeTypeRaw = bafinTrade.getTradeTypeRaw();
        // Uses TradeType's fromName lookup, whose result getTradeTypeLabel treats as possibly
        // null.
        return companion.fromName(tradeTypeRaw);
    }

    public static final String withFavoriteMark(BafinTrade bafinTrade, SettingsManager settingsManager) {
        Intrinsics.checkNotNullParameter(bafinTrade, "<this>");
        Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
        // A null map, a missing GERMANY entry or a ticker outside that set all leave the name
        // unmarked. Favorites stored under other countries are never consulted.
        Map<Country, Set<String>> map = (Map) settingsManager.getFavoriteTickers().getValue();
        Set<String> set = map == null ? null : map.get(Country.GERMANY);
        boolean isFavorite = set != null && set.contains(bafinTrade.getIssuerTickerSymbol());
        String issuerName = bafinTrade.getIssuerName();
        if (isFavorite) {
            // The result is the FAVORITES title prefix, a space, then the name: prefix P and
            // issuer name N give "P N".
            issuerName = Topic.FAVORITES.getTitlePrefix() + ' ' + issuerName;
        }
        return issuerName;
    }

    public static final String getPositionLabel(BafinTrade bafinTrade, Context ctx) {
        String string;
        Intrinsics.checkNotNullParameter(bafinTrade, "<this>");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        ReporterPosition.Companion companion = ReporterPosition.Companion;
        String reporterPositionRaw = bafinTrade.getReporterPositionRaw();
        ReporterPosition reporterPositionFromRawValue = companion.fromRawValue(reporterPositionRaw);
        if (reporterPositionFromRawValue == null) {
            string = null;
        } else {
            string = ctx.getString(reporterPositionFromRawValue.getStringRes());
        }
        // Falls back to the raw value when the position string matches no ReporterPosition
        // constant. It uses the full stringRes, not stringResShort.
        return string == null ? bafinTrade.getReporterPositionRaw() : string;
    }

    public static final String getInstrumentLabel(BafinTrade bafinTrade, Context ctx) {
        String string;
        Intrinsics.checkNotNullParameter(bafinTrade, "<this>");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        TradeInstrument.Companion companion = TradeInstrument.Companion;
        String tradeInstrumentRaw = bafinTrade.getTradeInstrumentRaw();
        TradeInstrument tradeInstrumentFromRawValue = companion.fromRawValue(tradeInstrumentRaw);
        if (tradeInstrumentFromRawValue == null) {
            string = null;
        } else {
            string = ctx.getString(tradeInstrumentFromRawValue.getStringRes());
        }
        // Uses the full stringRes, unlike describeTrade, which shows the badge resource.
        return string == null ? bafinTrade.getTradeInstrumentRaw() : string;
    }

    public static final String getTradeTypeLabel(BafinTrade bafinTrade, Context ctx) {
        String string;
        Intrinsics.checkNotNullParameter(bafinTrade, "<this>");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        TradeType.Companion companion = TradeType.Companion;
        String tradeTypeRaw = bafinTrade.getTradeTypeRaw();
        TradeType tradeTypeFromRawValue = companion.fromName(tradeTypeRaw);
        if (tradeTypeFromRawValue == null) {
            string = null;
        } else {
            string = ctx.getString(tradeTypeFromRawValue.getStringRes());
        }
        // Falls back to tradeTypeRaw whenever fromName finds no TradeType.
        return string == null ? bafinTrade.getTradeTypeRaw() : string;
    }
}
