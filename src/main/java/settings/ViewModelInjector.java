/*
 * A function object that, when invoked, fetches a SettingsManager from the Koin container reached
 * through the owner, using the stored qualifier and parameter supplier. StartPageSettingDialog
 * wraps it in a lazy so the lookup runs once on first use.
 */
package settings;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ViewModelInjector extends Lambda implements Function0 {
    final ComponentCallbacks owner;
    final Qualifier qualifier;
    final Function0 parameters;

    public ViewModelInjector(ComponentCallbacks owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.owner;
        // Each invoke repeats the lookup; caching the result is left to the caller's Lazy.
        return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(SettingsManager.class), this.qualifier, this.parameters);
    }
}
