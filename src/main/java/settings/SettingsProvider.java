/*
 * A Koin lookup wrapped as a Kotlin Function0 so it can serve as the initializer of a lazy
 * property.
 */
package settings;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import org.koin.core.qualifier.Qualifier;

// Resolves the SettingsManager through Koin when the lazy value is first read.
public final class SettingsProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public SettingsProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // getKoin finds the Koin instance from the given component, such as DarkModeSettingDialog.
        // The qualifier and parameters are passed through unchanged, and that dialog supplies null
        // for both.
        return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(SettingsManager.class), qualifier, parameters);
    }
}
