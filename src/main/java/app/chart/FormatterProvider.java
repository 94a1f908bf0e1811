/*
 * Resolves a TextFormatter from a component's Koin scope each time it is invoked, and serves as
 * the lazy initializer behind ChartIndicatorsFragment's formatter.
 */
package app.chart;

import android.content.ComponentCallbacks;

import app.ui.TextFormatter;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FormatterProvider extends Lambda implements Function0 {
    final ComponentCallbacks $this_inject;
    final Qualifier $qualifier;
    final Function0 $parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.$this_inject;
        Qualifier qualifier = this.$qualifier;
        Function0 parameters = this.$parameters;
        // Qualifier and parameters may be null, as ChartIndicatorsFragment passes them. Each call
        // performs a new lookup, so reuse depends on the surrounding lazy.
        return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(TextFormatter.class), qualifier, parameters);
    }

    public FormatterProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = callbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }
}
