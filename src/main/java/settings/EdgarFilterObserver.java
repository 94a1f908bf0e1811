/*
 * When invoked with a coroutine scope, registers a permanent MarketStateObserver, built with the
 * store, on the edgar filter LiveData. It also gives a static path that saves a filter model
 * through SettingsStore.persistEdgarFilter. SettingsStore's constructor supplies the data and the
 * store. The data is seeded with the stored filter, so LiveData hands that value to the observer
 * as soon as it is registered.
 */
package settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.stockdata.EdgarFiltersModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

final class EdgarFilterObserver extends Lambda implements Function1 {
    final MutableLiveData<EdgarFiltersModel> liveData;
    final SettingsStore store;

    EdgarFilterObserver(MutableLiveData<EdgarFiltersModel> liveData,
                               SettingsStore store) {
        super(1);
        this.liveData = liveData;
        this.store = store;
    }

    // Entry point for the observer that saves each new value.
    public static void onValueChanged(SettingsStore store,
                                      EdgarFiltersModel filters) {
        persistChange(store, filters);
    }

    private static final void persistChange(SettingsStore this$0,
                                            EdgarFiltersModel it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null filter makes this throw before anything is written.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        SettingsStore.persistEdgarFilter(this$0, it);
    }

    public final void invoke(CoroutineScope  $this$onMainThreadGlobal) {
        Intrinsics.checkNotNullParameter($this$onMainThreadGlobal, "$this$onMainThreadGlobal");
        LiveData source = this.liveData;
        SettingsStore store = this.store;
        // observeForever has no lifecycle owner, so the observer is never removed by this code.
        // LiveData requires the call on the main thread.
        source.observeForever(new MarketStateObserver(store));
    }

    @Override
    public Object invoke(Object scope) {
        // Bridges the untyped Function1 call; a non-CoroutineScope argument throws
        // ClassCastException.
        invoke((CoroutineScope) scope);
        return Unit.INSTANCE;
    }
}
