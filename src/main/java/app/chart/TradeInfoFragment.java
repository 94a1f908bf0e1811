/*
 * Shows the details of one trade identified by the trade_id argument. Construction only sets up
 * lazy values: the view binding, a TextFormatter from the fragment's Koin scope, the trade id read
 * from the arguments, and a TradeInfoViewModel that Koin builds with that id as its parameter. In
 * onViewCreated the fragment observes the view model's trade with the view lifecycle, and each
 * non-null BafinTrade goes through TradeDetailObserver, onTradeLoaded and handleTradeLoaded into
 * showTradeData, which fills the text views. The arguments must be set, as newInstance does,
 * before the view model is first read, otherwise reading the id throws.
 */
package app.chart;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import de.selnodor.traderradar.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.scope.Scope;

import app.binding.TradeInfoBinding;
import app.stockdata.BafinTrade;
import app.stockdata.BafinTradeTextKt;
import app.terms.BaseFragment2;
import app.ui.TextFormatter;

public final class TradeInfoFragment extends BaseFragment2 {

    /**
     * Delegate that inflates and holds the view binding; it is read through getBinding with the
     * property reference stored in kProperties.
     */
    private final ReadOnlyProperty binding;
    /**
     * Lazily resolves the TextFormatter used for amounts and dates; SYNCHRONIZED mode runs the
     * Koin lookup at most once even if several threads read it first at the same time.
     */
    private final Lazy tradeRepo;
    /**
     * Lazy trade id read from the arguments; NONE mode does no locking, so concurrent first reads
     * could run the initializer more than once.
     */
    private final Lazy tradeIdArg;
    /**
     * Lazily created TradeInfoViewModel kept in this fragment's own ViewModelStore, so repeated
     * reads return the same instance.
     */
    private final Lazy viewModel;
    /**
     * Property references used by the binding delegate; index 0 is the binding property.
     */
    static final KProperty<Object>[] kProperties;
    public static final Companion Companion;

    public TradeInfoFragment() {
        this.binding = this.viewBinding(TradeInfoBinder.INSTANCE);
        this.tradeRepo = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<TextFormatter>() {
            @Override
            public TextFormatter invoke() {
                Scope scope = AndroidKoinScopeExtKt.getKoinScope(TradeInfoFragment.this);
                return (TextFormatter) scope.get(Reflection.getOrCreateKotlinClass(TextFormatter.class), null, null);
            }
        });
        this.tradeIdArg = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<Long>() {
            @Override
            public Long invoke() {
                Bundle bundle = TradeInfoFragment.this.getArguments();
                if (bundle != null) {
                    // The value is cast to Long, matching the putLong done in newInstance; a value
                    // stored under this key with another type would throw ClassCastException.
                    Object id = bundle.get("trade_id");
                    if (id != null) {
                        return (Long) id;
                    }
                }
                // A missing bundle and a missing key both end here, so the fragment cannot load a
                // trade unless its arguments carry trade_id.
                throw new IllegalStateException("Argument trade_id not set!");
            }
        });
        // The view model is created with the trade id as its parameter
        final Function0<ParametersHolder> parameters = new Function0<ParametersHolder>() {
            @Override
            public ParametersHolder invoke() {
                // The id is read only when Koin builds the view model, which happens on the first
                // getViewModel call, so a missing argument surfaces there rather than in the
                // constructor.
                return ParametersHolderKt.parametersOf(TradeInfoFragment.access$getTradeId(TradeInfoFragment.this));
            }
        };
        // The fragment itself is the owner, so the view model is scoped to this fragment rather
        // than to its activity.
        final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            @Override
            public Fragment invoke() {
                return TradeInfoFragment.this;
            }
        };
        // The Koin scope is taken once at construction and reused later by the factory.
        final Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
        // Builds a Koin-backed factory for the owner; it passes the parameters producer so the
        // view model constructor receives the trade id.
        Function0<ViewModelProvider.Factory> factoryProducer = new Function0<ViewModelProvider.Factory>() {
            @Override
            public ViewModelProvider.Factory invoke() {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerProducer.invoke();
                return GetViewModelFactoryKt.getViewModelFactory(owner,
                        Reflection.getOrCreateKotlinClass(TradeInfoViewModel.class), null, parameters, null, scope);
            }
        };
        // Nothing is created here; the store and factory producers run only when viewModel is
        // first read.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(TradeInfoViewModel.class), new Function0<ViewModelStore>() {
                    @Override
                    public ViewModelStore invoke() {
                        ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                        Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
                        return store;
                    }
                }, factoryProducer);
    }

    /**
     * Entry point used by TradeDetailObserver; it only delegates to handleTradeLoaded.
     */
    public static void onTradeLoaded(TradeInfoFragment fragment, BafinTrade trade) {
        handleTradeLoaded(fragment, trade);
    }

    /**
     * Static bridge that lets the anonymous parameters function read the private trade id.
     */
    public static final long access$getTradeId(TradeInfoFragment $this) {
        return $this.getTradeId();
    }

    private final TradeInfoBinding getBinding() {
        return (TradeInfoBinding) this.binding.getValue(this, kProperties[0]);
    }

    private final TextFormatter getTradeRepo() {
        return (TextFormatter) this.tradeRepo.getValue();
    }

    private final long getTradeId() {
        // Unboxes the lazily read Long; the first call triggers the argument lookup and, if the
        // argument is missing, its exception.
        return ((Number) this.tradeIdArg.getValue()).longValue();
    }

    private final TradeInfoViewModel getViewModel() {
        return (TradeInfoViewModel) this.viewModel.getValue();
    }

    /**
     * Null trades are ignored and leave the views as they were, so nothing is cleared when the
     * LiveData emits null.
     */
    private static final void handleTradeLoaded(TradeInfoFragment this$0, BafinTrade trade) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (trade != null) {
            this$0.showTradeData(trade);
        }
    }

    /**
     * Fills every detail field from the trade; requireContext throws if the fragment is detached,
     * and the view-lifecycle observer only delivers while the view is started.
     */
    private final void showTradeData(BafinTrade trade) {
        TextView reporterView = this.getBinding().itemDetailReporter;
        String reporterName = trade.getReporterName();
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Produces text of the form "Name (label)", where the label comes from getPositionLabel
        // for the reporter's position.
        reporterView.setText(reporterName + " (" + BafinTradeTextKt.getPositionLabel(trade, context) + ")");
        TextView summaryView = this.getBinding().itemDetailAction;
        Context summaryContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(summaryContext, "requireContext()");
        String summary = BafinTradeTextKt.getTradeTypeLabel(trade, summaryContext);
        Context detailContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(detailContext, "requireContext()");
        // Shows the trade type label followed by the instrument label in parentheses.
        summaryView.setText(summary + " (" + BafinTradeTextKt.getInstrumentLabel(trade, detailContext) + ")");
        // Volume and average price both go through formatAmount and fill the two format arguments
        // of the item_detail_volume_and_price string resource, volume first.
        this.getBinding().itemDetailVolume.setText(this.getString(R.string.item_detail_volume_and_price,
                TextFormatter.formatAmount$default(this.getTradeRepo(), Double.valueOf(trade.getAggregatedVolume()), false, 2, null),
                TextFormatter.formatAmount$default(this.getTradeRepo(), Double.valueOf(trade.getAveragePrice()), false, 2, null)));
        this.getBinding().itemDetailMarket.setText(trade.getMarketPlace());
        // Trade and report dates use the trade-date format, while the activation date below uses
        // the full date-time format.
        this.getBinding().itemDetailDateTrade.setText(this.getTradeRepo().formatTradeDate(trade.getTradeDate()));
        this.getBinding().itemDetailDateReport.setText(this.getTradeRepo().formatTradeDate(trade.getReportDate()));
        this.getBinding().itemDetailDateActivation.setText(this.getTradeRepo().formatFullDateTime(trade.getActivationDate()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view gets a fresh observer and no update reaches a destroyed binding.
        this.getViewModel().getTrade().observe(this.getViewLifecycleOwner(), new TradeDetailObserver(this));
    }

    static {
        // The reference names the binding property so the delegate in getBinding can be read
        // through it.
        kProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(TradeInfoFragment.class, "binding",
                "getBinding()Lde/selnodor/traderradar/databinding/FragmentTradeInfoBinding;", 0))};
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    /**
     * Three-argument function wrapping TradeInfoBinding.inflate, passed to viewBinding in the
     * constructor; one shared instance is used.
     */
    static final class TradeInfoBinder extends FunctionReferenceImpl implements Function3 {
        public static final TradeInfoBinder INSTANCE = new TradeInfoBinder();

        TradeInfoBinder() {
            super(3, TradeInfoBinding.class, "inflate",
                    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lde/selnodor/traderradar/databinding/FragmentTradeInfoBinding;",
                    0);
        }

        @Override
        public Object invoke(Object inflater, Object parent, Object attachToParent) {
            // Unboxes the raw arguments; a non-Boolean third argument would throw
            // ClassCastException.
            return this.inflate((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
        }

        public final TradeInfoBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
            // Only the inflater must be non-null; the parent may be null.
            Intrinsics.checkNotNullParameter(p0, "p0");
            return TradeInfoBinding.inflate(p0, p1, p2);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores trade_id with putLong so the Long cast in the argument lookup succeeds.
         */
        public static TradeInfoFragment newInstance(long tradeId) {
            TradeInfoFragment fragment = new TradeInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("trade_id", tradeId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
