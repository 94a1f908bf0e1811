/*
 * Classifies trades as buy, sell or other, each with a display string resource. The companion
 * converts to this type either from the repository's TradeAction or from a name string.
 */
package app.stockdata;

import app.data.TradeRepository;
import de.selnodor.traderradar.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public enum TradeType {
    BUY(R.string.trade_type_buy),
    SELL(R.string.trade_type_sell),
    OTHER(R.string.trade_type_other);

    public static final Companion Companion = new Companion(null);
    private final int stringRes;

    private TradeType(int stringRes) {
        this.stringRes = stringRes;
    }

    public final int getStringRes() {
        return this.stringRes;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final TradeType fromGenericTradeType(TradeRepository.TradeAction tradeAction) {
            Intrinsics.checkNotNullParameter(tradeAction, "genericTradeType");
            // Only BUY and SELL map directly; every other action becomes OTHER, so this method
            // never returns null.
            switch (tradeAction) {
                case BUY:
                    return TradeType.BUY;
                case SELL:
                    return TradeType.SELL;
                default:
                    return TradeType.OTHER;
            }
        }

        // Matches the enum constant name ignoring case; null when nothing matches.
        public final TradeType fromName(String rawValue) {
            Intrinsics.checkNotNullParameter(rawValue, "rawValue");
            // Scans the constants in declaration order; "Sell" or "sell" both give SELL, but
            // "selling" matches nothing.
            for (TradeType tradeType : TradeType.values()) {
                if (StringsKt.equals(rawValue, tradeType.name(), true)) {
                    return tradeType;
                }
            }
            return null;
        }
    }
}
