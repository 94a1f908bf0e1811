package app.chart;

import android.content.ComponentCallbacks;
import app.ui.TextFormatter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

/**
 * Resolves a TextFormatter from the Koin scope of the given component, with an optional qualifier
 * and parameters. In this file both are passed as null.
 */
public final class FormatterProvider extends Lambda implements Function0 {
    final Function0 $parameters;
    final ComponentCallbacks $this_inject;
    final Qualifier $qualifier;

    public FormatterProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 action) {
        super(0);
        $this_inject = componentCallbacks;
        $qualifier = qualifier;
        $parameters = action;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = $this_inject;
        return rb.a_2.a(componentCallbacks).get(Reflection.getOrCreateKotlinClass(TextFormatter.class), $qualifier, $parameters);
    }
}
