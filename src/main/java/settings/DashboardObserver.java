/*
 * When invoked with a coroutine scope, registers a permanent ProfitObserver, built with the store,
 * on the edgar dashboard LiveData. It also gives a static path that hands a dashboard to
 * SettingsStore.persistEdgarDashboard. SettingsStore's constructor supplies both the LiveData and
 * the store. The data starts with a value, possibly null, so LiveData delivers that value to the
 * observer right after registration.
 */
package settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.stockdata.InsiderReport;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

final class DashboardObserver extends Lambda implements Function1 {
    final MutableLiveData<InsiderReport> liveData;
    final SettingsStore store;

    DashboardObserver(MutableLiveData<InsiderReport> liveData,
                             SettingsStore store) {
        super(1);
        this.liveData = liveData;
        this.store = store;
    }

    // Entry point for the observer that saves each new value.
    public static void onValueChanged(SettingsStore store,
                                      InsiderReport dashboard) {
        persistChange(store, dashboard);
    }

    /**
     * Unlike the filter variants, this does not check the dashboard for null; a null dashboard
     * reaches writeLastEdgarDashboard, which then writes nothing.
     */
    private static final void persistChange(SettingsStore this$0,
                                            InsiderReport it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SettingsStore.persistEdgarDashboard(this$0, it);
    }

    public final void invoke(CoroutineScope  $this$onMainThreadGlobal) {
        Intrinsics.checkNotNullParameter($this$onMainThreadGlobal, "$this$onMainThreadGlobal");
        LiveData source = this.liveData;
        SettingsStore store = this.store;
        // observeForever ties the observer to no lifecycle, so it stays attached as long as the
        // LiveData lives. LiveData requires this call on the main thread.
        source.observeForever(new ProfitObserver(store));
    }

    @Override
    public Object invoke(Object scope) {
        // Casts the untyped argument so the Function1 contract is met; any argument that is not a
        // CoroutineScope throws ClassCastException.
        invoke((CoroutineScope) scope);
        return Unit.INSTANCE;
    }
}
