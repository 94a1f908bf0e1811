package app.chart;

import android.content.ComponentCallbacks;

import app.ui.TextFormatter;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves a TextFormatter from the DI scope of the given component. The qualifier and parameters
 * are passed through unchanged, and null means the default binding with no parameters.
 */
public final class FormatterProvider extends Lambda implements Function0 {
    final ComponentCallbacks componentCallbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public FormatterProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.componentCallbacks;
        Qualifier qualifier = this.qualifier;
        Function0 action = parameters;
        // The scope is looked up on each invoke, so this should run only once the component is
        // attached.
        Scope scope = rb.a_2.a(componentCallbacks);
        return scope.get(Reflection.getOrCreateKotlinClass(TextFormatter.class), qualifier, action);
    }
}
