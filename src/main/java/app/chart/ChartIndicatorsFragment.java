/*
 * Shows a stock's key figures in the text views of an inflated binding: market cap, open, previous
 * close, 52-week range, average volumes and moving averages. The fragment is meant to be built
 * through Companion.newInstance, which stores the ticker and currency as arguments. Both are read
 * lazily, so they must be set before first use. The view model is created lazily through the Koin
 * scope with the ticker as its parameter. Once the view exists, its stock-info LiveData is
 * observed with a TradeUpdateObserver, and onTradeUpdated passes each non-null value to
 * bindIndicatorValues.
 */
package app.chart;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.binding.ChartIndicatorsBinding;
import app.stockdata.FormattedDecimal;
import app.stockdata.StockProfile;
import app.stockdata.TradeItemWrapper;
import app.terms.BaseFragment2;
import app.ui.TextFormatter;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.scope.Scope;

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
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class ChartIndicatorsFragment extends BaseFragment2 {
    /**
     * Holds the one property entry that getBinding passes to the binding delegate, so the delegate
     * knows which property it serves.
     */
    static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(ChartIndicatorsFragment.class, "binding",
            "getBinding()Lde/selnodor/traderradar/databinding/FragmentChartIndicatorsBinding;", 0))};
    /**
     * Delegate from viewBinding; reading it gives the ChartIndicatorsBinding for the current view.
     */
    private final ReadOnlyProperty binding;
    /**
     * Resolved once from the Koin scope by FormatterProvider; SYNCHRONIZED makes the first access
     * thread-safe.
     */
    private final Lazy formatter;
    /**
     * Ticker string read from the ARG_TICKER_FOR_API argument on first access.
     */
    private final Lazy ticker;
    /**
     * Currency read from the ARG_CURRENCY argument on first access.
     */
    private final Lazy currencyArg;
    /**
     * StockInfoViewModel obtained lazily and kept in this fragment's own ViewModelStore.
     */
    private final Lazy viewModel;

    public static final Companion Companion = new Companion(null);

    public ChartIndicatorsFragment() {
        this.binding = viewBinding(BindingInflater.INSTANCE);
        this.formatter = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new FormatterProvider(this, null, null));

        // NONE mode takes no lock, so ticker and currency must be first read from a single thread.
        // Each throws IllegalStateException on first read if its argument is absent.
        this.ticker = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TickerArgProvider(this, "ARG_TICKER_FOR_API"));
        this.currencyArg = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CurrencyArgProvider(this, "ARG_CURRENCY"));
        // The parameters are built only when the factory needs them, so the ticker is not read
        // during construction, before any arguments could be set.
        ParametersProvider key = new ParametersProvider();
        // The fragment itself serves as the store owner and the factory owner, so the view model
        // is tied to this fragment rather than to its activity.
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        Scope koin = AndroidKoinScopeExtKt.getKoinScope(this);
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(ownerProvider, null, key, koin);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(StockInfoViewModel.class);
        ViewModelStoreProvider storeProducer = new ViewModelStoreProvider(ownerProvider);
        // Nothing is created here. The first getViewModel call runs storeProducer and
        // factoryProvider, and later calls return the stored instance.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, viewModelClass, storeProducer, factoryProvider);
    }

    // Forwards observed stock info to the fragment.
    public static void onTradeUpdated(ChartIndicatorsFragment fragment, StockProfile stockInfo) {
        onTradeUpdated$lambda(fragment, stockInfo);
    }

    // Gives the nested parameters lambda access to the private ticker.
    public static final String access$getTicker(ChartIndicatorsFragment fragment) {
        return fragment.getTicker();
    }

    private final ChartIndicatorsBinding getBinding() {
        // The delegate is asked with this fragment and the property entry; the binding only exists
        // while the view does.
        return (ChartIndicatorsBinding)this.binding.getValue(this, $$delegatedProperties[0]);
    }

    private final TextFormatter.Currency getCurrencyArg() {
        return (TextFormatter.Currency)currencyArg.getValue();
    }

    private final StockInfoViewModel getViewModel() {
        return (StockInfoViewModel)this.viewModel.getValue();
    }

    private final String getTicker() {
        return (String)ticker.getValue();
    }

    private final TextFormatter getFormatter() {
        return (TextFormatter)this.formatter.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // A blank ticker, such as an empty or all-space string, means nothing is observed and
        // every field stays as inflated. A missing ticker throws from getTicker instead.
        if(!StringsKt.isBlank(this.getTicker())) {
            // Observing with the view lifecycle owner stops updates when the view is destroyed, so
            // a stale binding is never written. A recreated view registers a new observer.
            this.getViewModel().getStockInfo().observe(this.getViewLifecycleOwner(), new TradeUpdateObserver(this));
        }
    }

    /**
     * Every figure runs through the same chain. A null field, a null raw number or a null
     * formatted string each yield the dash placeholder. Prices, market cap and averages are
     * formatted with the fragment's currency, while the two volume figures use formatAmount with
     * no currency. Example: a raw open of 12.5 is passed to formatByCurrency with the currency
     * argument and the result is shown; a missing open shows "-".
     */
    private final void bindIndicatorValues(StockProfile stockInfo) {
        TextView textView = this.getBinding().marketCap;
        FormattedDecimal yahooFormattedSafe = stockInfo.getSummaryDetail().getMarketCap();
        String placeholder = "-";
        String formattedNumberSafe;
        double d;
        if (yahooFormattedSafe != null) {
            Number raw = yahooFormattedSafe.getRaw();
            if (raw != null) {
                d = raw.doubleValue();
                // Mask 4 marks the third parameter, the boolean, as omitted, so the formatter's
                // default is used in place of the false passed here.
                formattedNumberSafe = TextFormatter.formatByCurrency$default(this.getFormatter(), d, this.getCurrencyArg(), false, 4, null);
                if (formattedNumberSafe == null) {
                    formattedNumberSafe = placeholder;
                }
            } else {
                formattedNumberSafe = placeholder;
            }
        } else {
            formattedNumberSafe = placeholder;
        }

        textView.setText(formattedNumberSafe);
        textView = this.getBinding().open;
        yahooFormattedSafe = stockInfo.getSummaryDetail().getOpen();
        if (yahooFormattedSafe != null) {
            Number raw = yahooFormattedSafe.getRaw();
            if (raw != null) {
                d = raw.doubleValue();
                formattedNumberSafe = TextFormatter.formatByCurrency$default(this.getFormatter(), d, this.getCurrencyArg(), false, 4, null);
                if (formattedNumberSafe == null) {
                    formattedNumberSafe = placeholder;
                }
            } else {
                formattedNumberSafe = placeholder;
            }
        } else {
            formattedNumberSafe = placeholder;
        }

        textView.setText(formattedNumberSafe);
        textView = this.getBinding().prevClose;
        yahooFormattedSafe = stockInfo.getSummaryDetail().getPreviousClose();
        if (yahooFormattedSafe != null) {
            Number raw = yahooFormattedSafe.getRaw();
            if (raw != null) {
                d = raw.doubleValue();
                formattedNumberSafe = TextFormatter.formatByCurrency$default(this.getFormatter(), d, this.getCurrencyArg(), false, 4, null);
                if (formattedNumberSafe == null) {
                    formattedNumberSafe = placeholder;
                }
            } else {
                formattedNumberSafe = placeholder;
            }
        } else {
            formattedNumberSafe = placeholder;
        }

        textView.setText(formattedNumberSafe);
        textView = this.getBinding().low52w;
        yahooFormattedSafe = stockInfo.getSummaryDetail().getFiftyTwoWeekLow();
        if (yahooFormattedSafe != null) {
            Number raw = yahooFormattedSafe.getRaw();
            if (raw != null) {
                d = raw.doubleValue();
                formattedNumberSafe = TextFormatter.formatByCurrency$default(this.getFormatter(), d, this.getCurrencyArg(), false, 4, null);
                if (formattedNumberSafe == null) {
                    formattedNumberSafe = placeholder;
                }
            } else {
                formattedNumberSafe = placeholder;
            }
        } else {
            formattedNumberSafe = placeholder;
        }

        textView.setText(formattedNumberSafe);
        textView = this.getBinding().high52w;
        yahooFormattedSafe = stockInfo.getSummaryDetail().getFiftyTwoWeekHigh();
        if (yahooFormattedSafe != null) {
            Number raw = yahooFormattedSafe.getRaw();
            if (raw != null) {
                d = raw.doubleValue();
                formattedNumberSafe = TextFormatter.formatByCurrency$default(this.getFormatter(), d, this.getCurrencyArg(), false, 4, null);
                if (formattedNumberSafe == null) {
                    formattedNumberSafe = placeholder;
                }
            } else {
                formattedNumberSafe = placeholder;
            }
        } else {
            formattedNumberSafe = placeholder;
        }

        textView.setText(formattedNumberSafe);
        textView = this.getBinding().avgVolume;
        yahooFormattedSafe = stockInfo.getSummaryDetail().getAverageVolume();
        if (yahooFormattedSafe != null) {
            Number raw = yahooFormattedSafe.getRaw();
            if (raw != null) {
                d = raw.doubleValue();
                // Volume is a count rather than a price, so no currency is passed. Mask 2 likewise
                // leaves the boolean at its default.
                formattedNumberSafe = TextFormatter.formatAmount$default(this.getFormatter(), d, false, 2, null);
                if (formattedNumberSafe == null) {
                    formattedNumberSafe = placeholder;
                }
            } else {
                formattedNumberSafe = placeholder;
            }
        } else {
            formattedNumberSafe = placeholder;
        }

        textView.setText(formattedNumberSafe);
        textView = this.getBinding().avgVolume10d;
        yahooFormattedSafe = stockInfo.getSummaryDetail().getAverageVolume10days();
        if (yahooFormattedSafe != null) {
            Number raw = yahooFormattedSafe.getRaw();
            if (raw != null) {
                d = raw.doubleValue();
                formattedNumberSafe = TextFormatter.formatAmount$default(this.getFormatter(), d, false, 2, null);
                if (formattedNumberSafe == null) {
                    formattedNumberSafe = placeholder;
                }
            } else {
                formattedNumberSafe = placeholder;
            }
        } else {
            formattedNumberSafe = placeholder;
        }

        textView.setText(formattedNumberSafe);
        textView = this.getBinding().avg50d;
        yahooFormattedSafe = stockInfo.getSummaryDetail().getFiftyDayAverage();
        if (yahooFormattedSafe != null) {
            Number raw = yahooFormattedSafe.getRaw();
            if (raw != null) {
                d = raw.doubleValue();
                formattedNumberSafe = TextFormatter.formatByCurrency$default(this.getFormatter(), d, this.getCurrencyArg(), false, 4, null);
                if (formattedNumberSafe == null) {
                    formattedNumberSafe = placeholder;
                }
            } else {
                formattedNumberSafe = placeholder;
            }
        } else {
            formattedNumberSafe = placeholder;
        }

        textView.setText(formattedNumberSafe);
        textView = this.getBinding().avg200d;
        yahooFormattedSafe = stockInfo.getSummaryDetail().getTwoHundredDayAverage();
        if (yahooFormattedSafe != null) {
            Number raw = yahooFormattedSafe.getRaw();
            if (raw != null) {
                d = raw.doubleValue();
                formattedNumberSafe = TextFormatter.formatByCurrency$default(this.getFormatter(), d, this.getCurrencyArg(), false, 4, null);
                if (formattedNumberSafe == null) {
                    formattedNumberSafe = placeholder;
                }
            } else {
                formattedNumberSafe = placeholder;
            }
        } else {
            formattedNumberSafe = placeholder;
        }

        textView.setText(formattedNumberSafe);
    }

    /**
     * A null value, for example before data has loaded, leaves the views as they are rather than
     * resetting them to the placeholder.
     */
    private static final void onTradeUpdated$lambda(ChartIndicatorsFragment this$0, StockProfile it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if(it != null) {
            this$0.bindIndicatorValues(it);
        }

    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Creating the fragment with its bare constructor leaves both arguments unset, and the
         * first getTicker or getCurrencyArg call then throws.
         */
        public static ChartIndicatorsFragment newInstance(TradeItemWrapper tradeItemWrapper) {
            Intrinsics.checkNotNullParameter(tradeItemWrapper, "tradeItemWrapper");
            ChartIndicatorsFragment fragment = new ChartIndicatorsFragment();
            Bundle args = new Bundle();
            args.putString("ARG_TICKER_FOR_API", tradeItemWrapper.getExchangeTicker());
            // Stored as a Serializable; CurrencyArgProvider reads it back and casts it to
            // TextFormatter.Currency.
            args.putSerializable("ARG_CURRENCY", tradeItemWrapper.getCurrency());
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Called with null by the Companion field initializer; it only delegates to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    // Supplies the ticker as the injection parameter of the view model.
    final class ParametersProvider extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
        @Override
        public final ParametersHolder invoke() {
            // Runs on each parameters request, reading the lazily held ticker through the static
            // accessor.
            return ParametersHolderKt.parametersOf(ChartIndicatorsFragment.access$getTicker(ChartIndicatorsFragment.this));
        }

        ParametersProvider() {
            super(0);
        }
    }
}
