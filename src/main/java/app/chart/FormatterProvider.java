package app.chart;

import android.content.ComponentCallbacks;

import app.ui.TextFormatter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves TextFormatter from the container of the given component each time it is invoked. The
 * caller's lazy wrapper ensures it runs only once.
 */
public final class FormatterProvider extends Lambda implements Function0 {
    final ComponentCallbacks $this_inject;
    final hc.a_2 $qualifier;
    final Function0 $parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.$this_inject;
        hc.a_2 qualifier = this.$qualifier;
        Function0 parameters = this.$parameters;
        return rb.a_2.a(callbacks).c(Reflection.getOrCreateKotlinClass(TextFormatter.class), qualifier, parameters);
    }

    public FormatterProvider(ComponentCallbacks callbacks, hc.a_2 qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = callbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }
}
