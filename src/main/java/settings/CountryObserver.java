/*
 * When invoked with a coroutine scope, registers a permanent observer on a country LiveData;
 * separately, onValueChanged saves a changed country to the SettingsStore through persistChange.
 * The scope argument is only checked for null.
 */
package settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.stockdata.Country;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

final class CountryObserver extends Lambda implements Function1 {
    final MutableLiveData<Country> liveData;
    final SettingsStore store;

    CountryObserver(MutableLiveData<Country> liveData,
                           SettingsStore store) {
        super(1);
        this.liveData = liveData;
        this.store = store;
    }

    // Entry point for the observer that saves each new value.
    public static void onValueChanged(SettingsStore store,
                                      Country country) {
        persistChange(store, country);
    }

    private static final void persistChange(SettingsStore this$0,
                                            Country it) {
        // Both checks throw on null, so a null country never reaches persistCountry.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        SettingsStore.persistCountry(this$0, it);
    }

    public final void invoke(CoroutineScope  $this$onMainThreadGlobal) {
        Intrinsics.checkNotNullParameter($this$onMainThreadGlobal, "$this$onMainThreadGlobal");
        LiveData source = this.liveData;
        SettingsStore store = this.store;
        // observeForever has no lifecycle owner, so the observer stays until it is removed.
        // LiveData requires this call on the main thread, and an already set value is delivered to
        // the new observer right away.
        source.observeForever(new FavoritesSearchRunnable(store));
    }

    @Override
    public Object invoke(Object scope) {
        invoke((CoroutineScope) scope);
        return Unit.INSTANCE;
    }
}
