/*
 * Shows one trade's chart in its own screen. The Launcher builds the intent that carries the trade
 * under EXTRA_TRADE. onCreate reads the trade back through a lazy property, wires the close
 * button, sets the title to the trade's issuer id and places the tabbed chart fragment. The view
 * binding and the trade are each produced once, on first access, and getTrade fails if the
 * activity was started without that extra.
 */
package de.selnodor.traderradar.detail;

import app.binding.ChartActivityBinding;
import app.chart.ChartWithTabsFragment;
import app.chart.FullScreenClickListener;
import app.stockdata.TradeItemWrapper;
import app.terms.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import de.selnodor.traderradar.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FullScreenChartActivity extends BaseActivity {
    /**
     * Shared launcher, used as FullScreenChartActivity.LAUNCHER.createIntent(...). Its marker
     * constructor only delegates to the private one.
     */
    public static final Launcher LAUNCHER = new Launcher(null);
    /**
     * Inflated on the first getViewBinding call. NONE mode takes no lock, so this must only be
     * reached from one thread, as the lifecycle callbacks are.
     */
    private final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<ChartActivityBinding>() {
        @Override
        public final ChartActivityBinding invoke() {
            LayoutInflater layoutInflater = FullScreenChartActivity.this.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
            return ChartActivityBinding.inflate(layoutInflater);
        }
    });
    /**
     * Read from the launching intent on first access. A missing intent, a missing extras bundle or
     * a missing EXTRA_TRADE value all end in the exception below. A value of another type fails
     * the cast instead.
     */
    private final Lazy trade = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<TradeItemWrapper>() {
        @Override
        public final TradeItemWrapper invoke() {
            Intent intent = FullScreenChartActivity.this.getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    Object value = extras.get("EXTRA_TRADE");
                    if (value != null) {
                        return (TradeItemWrapper) value;
                    }
                }
            }
            throw new IllegalStateException("Argument EXTRA_TRADE not set!");
        }
    });

    private final TradeItemWrapper getTrade() {
        return (TradeItemWrapper) this.trade.getValue();
    }

    /**
     * Finishes the given activity after a non-null check on it.
     */
    public static final void finishActivity(FullScreenChartActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    @Override
    public ChartActivityBinding getViewBinding() {
        return (ChartActivityBinding) this.binding.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(4);
        getViewBinding().closeButton.setOnClickListener(new FullScreenClickListener(this));
        getViewBinding().titleText.setText(getTrade().getIssuerId());
        // After recreation the fragment manager restores the existing chart fragment itself.
        // Adding it again here would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fullscreen_chart_container, ChartWithTabsFragment.Companion.newInstance(getTrade()), "ChartWithTabsFragment").commit();
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Both arguments must be non-null. The trade is stored under the same EXTRA_TRADE key that
         * the lazy trade property reads, so intents built elsewhere need that key too.
         */
        public final Intent createIntent(Context context, TradeItemWrapper trade) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(trade, "trade");
            Intent intent = new Intent(context, FullScreenChartActivity.class);
            intent.putExtra("EXTRA_TRADE", trade);
            return intent;
        }
    }
}
