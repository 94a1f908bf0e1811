/*
 * Shows a stock's header: its title, absolute and percent price change, latest price and the time
 * of that price. bind or updateSymbol set the title; setPrice fills the change views from two
 * closes; updatePrice fills the price and timestamp from chart data. The view binding is created
 * lazily from this layout the first time any method touches it. The formatter and palette are also
 * resolved lazily. updatePrice keeps the last shown time in lastTimestamp across calls, so only
 * newer data replaces the price.
 */
package de.selnodor.traderradar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

import app.binding.StockOverviewBinding;
import app.stockdata.TradeItemWrapper;
import app.ui.ChartDataMap;
import app.ui.ColorPalette;
import app.ui.TextFormatter;

import kotlin.jvm.functions.Function0;

import de.selnodor.traderradar.backend.ChartApi;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

public final class StockOverview extends ConstraintLayout {
    /**
     * Used only by isMidnight, so whether a time counts as midnight follows New York local time
     * rather than the device's zone.
     */
    private static final TimeZone NEW_YORK = TimeZone.getTimeZone("America/New_York");
    public static final Companion Companion = new Companion(null);
    /**
     * The newest price time already shown; updatePrice ignores data whose newest key is not newer,
     * which keeps older responses from overwriting the display.
     */
    private long lastTimestamp;
    private final Lazy binding;
    private final Lazy trFormat;
    private final Lazy trColors;

    public StockOverview(Context context, AttributeSet attributeSet) {
        // The mask 4 makes the marker constructor use 0 as the default style.
        this(context, attributeSet, 0, 4, null);
    }

    public StockOverview(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.trFormat = KoinJavaComponent.inject(TextFormatter.class);
        final class BindingProvider extends Lambda<StockOverviewBinding> implements Function0<StockOverviewBinding> {
            BindingProvider() {
                super(0);
            }

            @Override
            public final StockOverviewBinding invoke() {
                StockOverviewBinding bind = StockOverviewBinding.bind(StockOverview.this);
                return bind;
            }
        }
        // Binding is deferred until first use, so the views are looked up in this layout only
        // after it has been inflated and a method is called.
        this.binding = LazyKt.lazy(new BindingProvider());
        this.trColors = KoinJavaComponent.inject(ColorPalette.class, null, new ThemeColorsProvider(context));
    }

    public StockOverview(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the mask replaces the attribute set with null and bit 4 replaces the style with
        // 0.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    /**
     * Suffix checks are case sensitive: "SAP.DE" gives Xetra, "ABC.F" gives Frankfurt, "AAPL"
     * gives NYSE and "ABC.L" or "sap.de" give "-".
     */
    private final String exchangeName(String ticker) {
        String name;
        // guess the exchange from the ticker suffix.
        if (StringsKt.endsWith(ticker, ".F", false)) {
            name = "Frankfurt";
        } else if (StringsKt.endsWith(ticker, ".DE", false)) {
            name = "Xetra";
        } else {
            // tickers without a dot are assumed to be NYSE listings.
            if (ticker.indexOf(".") < 0) {
                name = "NYSE";
            } else {
                name = "-";
            }
        }
        return name;
    }

    /**
     * True only when hour, minute and second in New York are all zero; milliseconds are ignored.
     */
    private final boolean isMidnight(Date date) {
        GregorianCalendar c = new GregorianCalendar(NEW_YORK, Locale.US);
        c.setTime(date);
        if (c.get(Calendar.HOUR_OF_DAY) == 0 && c.get(Calendar.MINUTE) == 0 && c.get(Calendar.SECOND) == 0) {
            return true;
        }
        return false;
    }

    private final StockOverviewBinding getBinding() {
        return (StockOverviewBinding) this.binding.getValue();
    }

    private final ColorPalette getTrColors() {
        return (ColorPalette) this.trColors.getValue();
    }

    private final TextFormatter getTrFormat() {
        return (TextFormatter) this.trFormat.getValue();
    }

    /**
     * With both ticker and issuer name present, the title reads "ticker / issuer". With only a
     * ticker, the title is the ticker and nothing is hidden. A blank ticker leads to the
     * issuer-name branch below.
     */
    public final void bind(TradeItemWrapper trade) {
        if (StringsKt.isBlank(trade.getTicker()) || StringsKt.isBlank(trade.getIssuerName())) {
            if (!StringsKt.isBlank(trade.getTicker())) {
                TextView textView = getBinding().stockOverviewTitle;
                textView.setText(trade.getTicker());
                return;
            }

            // use the issuer name, because the ticker is not set.
            getBinding().stockOverviewTitle.setText(trade.getIssuerName());
            // Without a ticker, price data is not shown, so the elevation is dropped and all four
            // price views are hidden.
            setElevation(0.0f);
            getBinding().stockOverviewChangeAbsolute.setVisibility(View.GONE);
            getBinding().stockOverviewChangePercent.setVisibility(View.GONE);
            getBinding().stockOverviewPrice.setVisibility(View.GONE);
            getBinding().stockOverviewLastUpdate.setVisibility(View.GONE);
            return;
        }
        TextView textView2 = getBinding().stockOverviewTitle;
        textView2.setText(trade.getTicker() + " / " + trade.getIssuerName());
    }

    public final void setPrice(TextFormatter.Currency currency, Double firstClose, Double lastClose) {
        // The closes of the first and last visible days; if either is missing the change views keep
        // their previous text.
        if (firstClose == null || lastClose == null) {
            return;
        }
        double absolute = lastClose.doubleValue() - firstClose.doubleValue();
        double abs = Math.abs(absolute);
        // A change of exactly zero gets "+ " and the buy colour, like a gain.
        String str = absolute < 0.0d ? "- " : "+ ";
        TextView binding = getBinding().stockOverviewChangeAbsolute;
        // Shows the size of the change after the sign. For a first close of 50 and a last close of
        // 48 the text is "- " followed by 2 in the given currency, on the sell colour.
        binding.setText(str + TextFormatter.formatByCurrency$default(getTrFormat(), Double.valueOf(abs), currency, false, 4, null));
        binding.setBackgroundColor(absolute < 0.0d ? this.getTrColors().getSellColor() : this.getTrColors().getBuyColor());

        // A zero or negative first close would make the division meaningless, so such cases show 0 %.
        // For example, abs 2 with first close 50 gives 4 %.
        double percentage = firstClose.doubleValue() > 0.0d ? (abs / firstClose.doubleValue()) * 100 : 0.0d;
        TextView binding2 = getBinding().stockOverviewChangePercent;
        // The percent uses the same sign prefix and background colour as the absolute change.
        binding2.setText(str + TextFormatter.formatAmount$default(getTrFormat(), Double.valueOf(percentage), false, 2, null) + " %");
        binding2.setBackgroundColor(absolute < 0.0d ? this.getTrColors().getSellColor() : this.getTrColors().getBuyColor());
    }

    public final void updateSymbol(TradeItemWrapper trade, String tickerWithMarket) {
        // Same fallback order as bind, but the exchange is appended whenever a ticker is
        // present.
        if (StringsKt.isBlank(trade.getTicker()) || StringsKt.isBlank(trade.getIssuerName())) {
            if (!StringsKt.isBlank(trade.getTicker())) {
                TextView textView = getBinding().stockOverviewTitle;
                // The exchange is derived from the market ticker passed in, not from the trade's
                // own ticker.
                textView.setText(trade.getTicker() + " / " + exchangeName(tickerWithMarket));
                return;
            }
            // A blank ticker shows only the issuer name; unlike bind, this path hides no views and
            // changes no elevation.
            getBinding().stockOverviewTitle.setText(trade.getIssuerName());
            return;
        }
        TextView textView3 = getBinding().stockOverviewTitle;
        textView3.setText(trade.getTicker() + " / " + trade.getIssuerName() + " / " + exchangeName(tickerWithMarket));
    }

    public final void updatePrice(TradeItemWrapper trade, ChartDataMap<Date, ChartApi.ChartItem> data) {
        if (data == null) {
            return;
        }

        // only update when the newest key is newer than the last shown one.
        final Date date = (Date) CollectionsKt.lastOrNull(data.keySet());
        // lastTimestamp starts at 0, so the first call shows any key with a positive epoch time. A
        // key equal to the last shown time is ignored, so repeating the same data changes nothing.
        if (date == null || date.getTime() <= this.lastTimestamp) {
            return;
        }
        TextView textView = getBinding().stockOverviewPrice;
        ChartApi.ChartItem chartItem = data.get(date);
        // A key whose item is missing shows a price of 0 in the trade's currency.
        textView.setText(TextFormatter.formatByCurrency$default(getTrFormat(), Double.valueOf(chartItem != null ? chartItem.getClose() : 0.0d), trade.getCurrency(), false, 4, null));
        // timestamps at midnight in New York are shown as a date only.
        if (this.isMidnight(date)) {
            getBinding().stockOverviewLastUpdate.setText(this.getTrFormat().formatFullDate(date));
        } else {
            getBinding().stockOverviewLastUpdate.setText(this.getTrFormat().formatFullDateTime(date));
        }
        // Recorded only after both texts are set, so returns that skip the update leave the
        // previous time in place.
        lastTimestamp = date.getTime();
    }

    /**
     * Has no members besides its constructors, so it only provides the static Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Supplies the context as Koin parameters when the palette is first resolved.
     */
    static final class ThemeColorsProvider extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
        final Context context;

        ThemeColorsProvider(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final ParametersHolder invoke() {
            return ParametersHolderKt.parametersOf(this.context);
        }
    }
}
