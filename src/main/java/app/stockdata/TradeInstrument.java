/*
 * Lists trade instruments, each carrying three string resources: a full label, a chip label and a
 * badge label. fromRawValue resolves a raw string to a constant by matching its name ignoring
 * case, or returns null. BafinTradeTextKt uses the full label for instrument text and the badge
 * inside describeTrade.
 */
package app.stockdata;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import de.selnodor.traderradar.R;

public enum TradeInstrument {
    /**
     * The constructor takes the chip resource second and the badge third. Every constant except
     * OTHER passes the same short resource for both, and OTHER alone has a separate badge
     * resource.
     */
    STOCK(R.string.trade_instrument_stock, R.string.trade_instrument_stock_short, R.string.trade_instrument_stock_short),
    BOND(R.string.trade_instrument_bond, R.string.trade_instrument_bond_short, R.string.trade_instrument_bond_short),
    DERIVATE(R.string.trade_instrument_derivate, R.string.trade_instrument_derivate_short, R.string.trade_instrument_derivate_short),
    EMISSION_CERTIFICATE(R.string.trade_instrument_emission_certificate, R.string.trade_instrument_emission_certificate_short, R.string.trade_instrument_emission_certificate_short),
    OTHER(R.string.trade_instrument_other, R.string.trade_instrument_other_short, R.string.trade_instrument_other_badge);

    public static final Companion Companion = new Companion(null);
    private final int stringRes;
    private final int stringResBadge;
    private final int stringResChip;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final TradeInstrument fromRawValue(String rawValue) {
            Intrinsics.checkNotNullParameter(rawValue, "rawValue");
            for (TradeInstrument tradeInstrument : TradeInstrument.values()) {
                // Matches on the constant name ignoring case, so "derivate" gives DERIVATE and an
                // unrecognised value gives null.
                if (StringsKt.equals(rawValue, tradeInstrument.name(), true)) {
                    return tradeInstrument;
                }
            }
            return null;
        }
    }

    TradeInstrument(int stringRes, int stringResChip, int stringResBadge) {
        this.stringRes = stringRes;
        this.stringResChip = stringResChip;
        this.stringResBadge = stringResBadge;
    }

    public final int getStringRes() {
        return this.stringRes;
    }

    public final int getStringResBadge() {
        return this.stringResBadge;
    }

    public final int getStringResChip() {
        return this.stringResChip;
    }
}
