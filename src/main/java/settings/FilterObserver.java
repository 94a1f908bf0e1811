/*
 * When invoked with a coroutine scope, registers a permanent CountryStateObserver, built with the
 * store, on the BaFin filter LiveData. It also gives a static path that saves a filter through
 * SettingsStore.persistFilter. The data and the store come from SettingsStore's constructor.
 * Because the data is seeded with the last stored filter, LiveData delivers it to the new observer
 * immediately after registration.
 */
package settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.stockdata.BafinFiltersModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

final class FilterObserver extends Lambda implements Function1 {
    final MutableLiveData<BafinFiltersModel> liveData;
    final SettingsStore store;

    FilterObserver(MutableLiveData<BafinFiltersModel> liveData,
                          SettingsStore store) {
        super(1);
        this.liveData = liveData;
        this.store = store;
    }

    // Entry point for the observer that saves each new value.
    public static void onValueChanged(SettingsStore store,
                                      BafinFiltersModel filters) {
        persistChange(store, filters);
    }

    private static final void persistChange(SettingsStore this$0,
                                            BafinFiltersModel it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Throws on a null filter, so writeLastFilter never receives null from here.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        SettingsStore.persistFilter(this$0, it);
    }

    public final void invoke(CoroutineScope  $this$onMainThreadGlobal) {
        Intrinsics.checkNotNullParameter($this$onMainThreadGlobal, "$this$onMainThreadGlobal");
        LiveData source = this.liveData;
        SettingsStore store = this.store;
        // observeForever keeps the observer attached without any lifecycle, and LiveData requires
        // the call on the main thread.
        source.observeForever(new CountryStateObserver(store));
    }

    @Override
    public Object invoke(Object scope) {
        // Casts the untyped Function1 argument; passing anything but a CoroutineScope throws
        // ClassCastException.
        invoke((CoroutineScope) scope);
        return Unit.INSTANCE;
    }
}
