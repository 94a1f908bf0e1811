/*
 * Shows a stock's dividend and valuation figures (ex-dividend date, dividend rate and yields,
 * payout ratio, P/E ratios, price-to-sales, beta) for a ticker and currency passed in the fragment
 * arguments. Factory.newInstance stores both arguments, lazy delegates read them back on first
 * use, and the ticker is also handed to a StockInfoViewModel that observes the repository's
 * profile for it. Once the view exists, onViewCreated subscribes for a non-blank ticker. Each
 * non-null emission then runs through onStockInfo and updateStockInfo into bindStockInfo, which
 * formats every figure into its TextView and shows "-" when a value is absent.
 */
package app.chart;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.binding.FundamentalsBinding;
import app.stockdata.FormattedDecimal;
import app.stockdata.StockProfile;
import app.stockdata.TradeItemWrapper;
import app.terms.BaseFragment2;
import app.ui.TextFormatter;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.scope.Scope;

import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class FundamentalsFragment extends BaseFragment2 {
    /**
     * Yields the binding built by FundamentalsBindingInflater; getBinding reads it with the
     * property reference held in propertyDelegates.
     */
    private final ReadOnlyProperty bindingDelegate;

    /**
     * Currency read lazily from ARG_CURRENCY; only the trailing annual dividend rate uses it.
     */
    private final Lazy currencyArg;

    /**
     * TextFormatter created lazily with locking, so the first access from any thread creates
     * exactly one instance.
     */
    private final Lazy formatterDelegate;

    /**
     * Ticker read lazily from ARG_TICKER_FOR_API; the first read throws IllegalStateException if
     * the argument is absent or null.
     */
    private final Lazy tickerArg;

    /**
     * StockInfoViewModel built on the first getViewModel call, which onViewCreated makes only for
     * a non-blank ticker.
     */
    private final Lazy viewModelDelegate;

    /**
     * Single property reference for "binding", passed as the property argument to
     * bindingDelegate.getValue.
     */
    static final KProperty<?>[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(FundamentalsFragment.class, "binding", "getBinding()Lde/selnodor/traderradar/databinding/FragmentFundamentalsBinding;", 0))};
    public static final Factory Factory = new Factory(null);

    public FundamentalsFragment() {
        this.bindingDelegate = viewBinding(FundamentalsBindingInflater.INSTANCE);
        // NONE mode does no locking, so these argument lazies must be first read from one thread
        // only.
        this.tickerArg = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TickerArgument(this, "ARG_TICKER_FOR_API"));
        this.currencyArg = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CurrencyArgument(this, "ARG_CURRENCY"));

        // Hands the ticker to the view model as its constructor parameter.
        final class ParametersProvider extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
            ParametersProvider() {
                super(0);
            }

            @Override
            public final ParametersHolder invoke() {
                // Reading the ticker here runs TickerArgument, so a missing argument fails when
                // the view model is first built.
                return ParametersHolderKt.parametersOf(tickerForApiOf(FundamentalsFragment.this));
            }
        }
        ParametersProvider parametersProvider = new ParametersProvider();

        // The same provider, which returns this fragment, feeds both the store provider and the
        // factory provider.
        final OwnerFragmentProvider ownerProducer = new OwnerFragmentProvider(this);
        // This fragment's Koin scope, passed to the factory provider together with the ticker
        // parameters.
        final Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);

        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StockInfoViewModel.class), new ViewModelStoreProvider(ownerProducer), new ViewModelFactoryProvider(ownerProducer, null, parametersProvider, scope));

        this.formatterDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new FormatterProvider(this, null, null));
    }

    // Entry point for the stock info observer.
    public static void onStockInfo(FundamentalsFragment fragment, StockProfile stockInfo) {
        updateStockInfo(fragment, stockInfo);
    }

    /**
     * Static accessor that lets ParametersProvider reach the private ticker getter.
     */
    public static final String tickerForApiOf(FundamentalsFragment fragment) {
        return fragment.getTickerForApi();
    }

    private FundamentalsBinding getBinding() {
        return (FundamentalsBinding) this.bindingDelegate.getValue(this, propertyDelegates[0]);
    }

    private final TextFormatter.Currency getCurrency() {
        return (TextFormatter.Currency) this.currencyArg.getValue();
    }

    private final StockInfoViewModel getViewModel() {
        return (StockInfoViewModel) this.viewModelDelegate.getValue();
    }

    private final String getTickerForApi() {
        return (String) this.tickerArg.getValue();
    }

    private final TextFormatter getFormatter() {
        return (TextFormatter) this.formatterDelegate.getValue();
    }

    private static void updateStockInfo(FundamentalsFragment fragment, StockProfile stockInfo) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Null emissions are dropped, so the TextViews keep whatever they last showed.
        if (stockInfo != null) {
            fragment.bindStockInfo(stockInfo);
        }
    }

    private final void bindStockInfo(StockProfile stockInfo) {
        // Every figure follows one pattern: start from "-", replace it with the formatted raw
        // value only when both the FormattedDecimal and its raw number are non-null, then set the
        // text.
        TextView textView = getBinding().exDividendDate;

        FormattedDecimal exDividendDate = stockInfo.getSummaryDetail().getExDividendDate();
        // str is the fallback for every field and, in the last block, also holds the beta text
        // itself.
        String str = "-";

        String formatPlainDate = str;
        if (exDividendDate != null) {
            Number raw = exDividendDate.getRaw();
            if (raw != null) {
                double it = raw.doubleValue();
                // The raw value is in seconds and the cast truncates before the multiply, e.g.
                // 1700000000.9 becomes 1700000000, then 1700000000000 ms for Date.
                formatPlainDate = getFormatter().formatPlainDate(new Date(((long) it) * 1000));
                if (formatPlainDate == null) {
                    formatPlainDate = str;
                }
            }
        }

        textView.setText(formatPlainDate);
        TextView textView2 = getBinding().trailingAnnualDividendRate;
        FormattedDecimal trailingAnnualDividendRate = stockInfo.getSummaryDetail().getTrailingAnnualDividendRate();

        String formatByCurrency = str;
        if (trailingAnnualDividendRate != null) {
            Number raw2 = trailingAnnualDividendRate.getRaw();
            if (raw2 != null) {
                double it2 = raw2.doubleValue();
                // Only the dividend rate is formatted as money, with the argument currency;
                // getCurrency throws if ARG_CURRENCY was not set.
                formatByCurrency = TextFormatter.formatByCurrency$default(getFormatter(), it2, getCurrency(), false, 4, null);
                if (formatByCurrency == null) {
                    formatByCurrency = str;
                }
            }
        }

        textView2.setText(formatByCurrency);
        TextView textView3 = getBinding().trailingAnnualDividendYield;
        FormattedDecimal trailingAnnualDividendYield = stockInfo.getSummaryDetail().getTrailingAnnualDividendYield();

        String formatAmountWithFractionDigits$default = str;
        if (trailingAnnualDividendYield != null) {
            Number raw3 = trailingAnnualDividendYield.getRaw();
            if (raw3 != null) {
                double it3 = raw3.doubleValue();
                // The yield arrives as a fraction, so it is scaled by 100 before formatting, e.g.
                // 0.0213 becomes 2.13, then " %" is appended.
                formatAmountWithFractionDigits$default = TextFormatter.formatAmount$default(getFormatter(), it3 * 100, false, 2, null) + " %";
                if (formatAmountWithFractionDigits$default == null) {
                    formatAmountWithFractionDigits$default = str;
                }
            }
        }

        textView3.setText(formatAmountWithFractionDigits$default);
        TextView textView4 = getBinding().payoutRatio;
        FormattedDecimal payoutRatio = stockInfo.getSummaryDetail().getPayoutRatio();

        String formatAmountWithFractionDigits$default2 = str;
        if (payoutRatio != null) {
            Number raw4 = payoutRatio.getRaw();
            if (raw4 != null) {
                double it4 = raw4.doubleValue();
                // Payout ratio is scaled the same way: 0.45 becomes 45 before " %" is appended.
                formatAmountWithFractionDigits$default2 = TextFormatter.formatAmount$default(getFormatter(), it4 * 100, false, 2, null) + " %";
                if (formatAmountWithFractionDigits$default2 == null) {
                    formatAmountWithFractionDigits$default2 = str;
                }
            }
        }

        textView4.setText(formatAmountWithFractionDigits$default2);
        TextView textView5 = getBinding().dividendYield5y;
        FormattedDecimal dividendYield5y = stockInfo.getSummaryDetail().getFiveYearAvgDividendYield();

        String formatByCurrency2 = str;
        if (dividendYield5y != null) {
            Number raw5 = dividendYield5y.getRaw();
            if (raw5 != null) {
                double it5 = raw5.doubleValue();
                // The 5-year yield already arrives in percent, so 1.5 is shown as "1.50 %".
                formatByCurrency2 = TextFormatter.formatAmount$default(getFormatter(), it5, false, 2, null) + " %";
                if (formatByCurrency2 == null) {
                    formatByCurrency2 = str;
                }
            }
        }

        textView5.setText(formatByCurrency2);
        TextView textView6 = getBinding().trailingPe;
        FormattedDecimal trailingPe = stockInfo.getSummaryDetail().getTrailingPE();

        String formatAmountWithFractionDigits$default3 = str;
        if (trailingPe != null) {
            Number raw6 = trailingPe.getRaw();
            if (raw6 != null) {
                double it6 = raw6.doubleValue();
                // P/E, forward P/E, price-to-sales and beta are plain ratios, formatted with no
                // scaling and no unit.
                formatAmountWithFractionDigits$default3 = TextFormatter.formatAmount$default(getFormatter(), it6, false, 2, null);
                if (formatAmountWithFractionDigits$default3 == null) {
                    formatAmountWithFractionDigits$default3 = str;
                }
            }
        }

        textView6.setText(formatAmountWithFractionDigits$default3);
        TextView textView7 = getBinding().forwardPe;
        FormattedDecimal forwardPe = stockInfo.getSummaryDetail().getForwardPE();

        String formatAmountWithFractionDigits$default4 = str;
        if (forwardPe != null) {
            Number raw7 = forwardPe.getRaw();
            if (raw7 != null) {
                double it7 = raw7.doubleValue();
                formatAmountWithFractionDigits$default4 = TextFormatter.formatAmount$default(getFormatter(), it7, false, 2, null);
                if (formatAmountWithFractionDigits$default4 == null) {
                    formatAmountWithFractionDigits$default4 = str;
                }
            }
        }

        textView7.setText(formatAmountWithFractionDigits$default4);
        TextView textView8 = getBinding().priceToSales;
        FormattedDecimal priceToSales = stockInfo.getSummaryDetail().getPriceToSalesTrailing12Months();

        String formatAmountWithFractionDigits$default5 = str;
        if (priceToSales != null) {
            Number raw8 = priceToSales.getRaw();
            if (raw8 != null) {
                double it8 = raw8.doubleValue();
                formatAmountWithFractionDigits$default5 = TextFormatter.formatAmount$default(getFormatter(), it8, false, 2, null);
                if (formatAmountWithFractionDigits$default5 == null) {
                    formatAmountWithFractionDigits$default5 = str;
                }
            }
        }

        textView8.setText(formatAmountWithFractionDigits$default5);
        TextView textView9 = getBinding().beta;
        FormattedDecimal beta = stockInfo.getSummaryDetail().getBeta();

        // Unlike the blocks above, beta writes straight into str, which stays "-" unless a
        // formatted value is non-null.
        if (beta != null) {
            Number raw9 = beta.getRaw();
            if (raw9 != null) {
                double it9 = raw9.doubleValue();
                String formatAmountWithFractionDigits$default6 = TextFormatter.formatAmount$default(getFormatter(), it9, false, 2, null);
                if (formatAmountWithFractionDigits$default6 != null) {
                    str = formatAmountWithFractionDigits$default6;
                }
            }
        }

        textView9.setText(str);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);
        // A blank ticker skips the subscription and leaves the view model unbuilt, so the figures
        // keep the layout's own text; a missing ticker argument throws here instead.
        if (!StringsKt.isBlank(getTickerForApi())) {
            // Observing with the view lifecycle owner ties the subscription to the view, so the
            // observer is removed when the view is destroyed.
            getViewModel().getStockInfo().observe(getViewLifecycleOwner(), new OwnerStockInfoObserver(this));
        }
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Public constructor with an unused marker, used to create the static Factory field with
         * null.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static FundamentalsFragment newInstance(TradeItemWrapper tradeItemWrapper) {
            // Its exchange ticker and currency become the two arguments the lazies read back.
            Intrinsics.checkNotNullParameter(tradeItemWrapper, "tradeItemWrapper");

            FundamentalsFragment fundamentalsFragment = new FundamentalsFragment();
            Bundle bundle = new Bundle();
            // Keys must match the ones the lazies read; a null ticker stored here makes the first
            // ticker read throw.
            bundle.putString("ARG_TICKER_FOR_API", tradeItemWrapper.getExchangeTicker());
            // The currency is stored as a Serializable value, which CurrencyArgument casts back to
            // TextFormatter.Currency.
            bundle.putSerializable("ARG_CURRENCY", tradeItemWrapper.getCurrency());
            fundamentalsFragment.setArguments(bundle);
            return fundamentalsFragment;
        }
    }
}
