/*
 * Returns the default SharedPreferences for the Android context Koin was started with.
 */
package app.billing;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

import org.koin.android.ext.koin.ModuleExtKt;

import org.koin.core.parameter.ParametersHolder;

import android.preference.PreferenceManager;

import org.koin.core.scope.Scope;

final class SharedPreferencesProvider extends Lambda<SharedPreferences> implements Function2<Scope, ParametersHolder, SharedPreferences> {

    final public static SharedPreferencesProvider INSTANCE = new SharedPreferencesProvider();

    SharedPreferencesProvider() {
        super(2);
    }

    @Override
    public final SharedPreferences invoke(Scope $this$single, ParametersHolder it) {
        // The default file is named after the app's package with a _preferences suffix, so other
        // code using the default preferences reads and writes the same values as SettingsStore.
        return PreferenceManager.getDefaultSharedPreferences(ModuleExtKt.androidContext($this$single));
    }
}
