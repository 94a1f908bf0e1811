package app.billing;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;

import com.google.gson.Gson;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.qualifier.QualifierKt;

import org.koin.core.scope.Scope;

import settings.SettingsManager;
import settings.SettingsStore;

/**
 * Builds the SettingsManager binding as a SettingsStore over the shared preferences and a
 * Gson looked up by name.
 */
final class SettingsStoreProvider extends Lambda<SettingsManager> implements Function2<Scope, ParametersHolder, SettingsManager> {

    final public static SettingsStoreProvider INSTANCE = new SettingsStoreProvider();

    SettingsStoreProvider() {
        super(2);
    }

    @Override
    public final SettingsManager invoke(Scope $this$single, ParametersHolder it) {
        // Reading the companion makes sure the store class is initialised first.
        Object companion = SettingsStore.COMPANION;
        SharedPreferences preferences = (SharedPreferences) $this$single.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        // The codec is resolved by the qualifier that ApiConfig registers the app's Gson under.
        return new SettingsStore(preferences, (Gson) $this$single.get(Reflection.getOrCreateKotlinClass(Gson.class), QualifierKt.named(ApiConfig.getGsonQualifier()), null));
    }
}
