package app.billing;

import android.content.SharedPreferences;

import app.util.Lambda;

import functions.Function2;

import koin.ModuleExtKt;

import parameter.ParametersHolder;

import preference.PreferenceManager;

import scope.Scope;

/**
 * Supplies the app's default shared preferences, taken from the Android context registered with
 * the container.
 */
final class SharedPreferencesProvider extends Lambda<SharedPreferences> implements Function2<Scope, ParametersHolder, SharedPreferences> {

    final public static SharedPreferencesProvider INSTANCE = new SharedPreferencesProvider();

    SharedPreferencesProvider() {
        super(2);
    }

    @Override
    public final SharedPreferences invoke(Scope $this$single, ParametersHolder it) {
        return PreferenceManager.getDefaultSharedPreferences(ModuleExtKt.androidContext($this$single));
    }
}
