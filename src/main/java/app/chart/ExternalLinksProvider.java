/*
 * Lazy supplier that, when invoked, looks up a FavoritesManager in the Koin scope of the given
 * component, using the stored qualifier and parameter function.
 */
package app.chart;

import android.content.ComponentCallbacks;
import app.navigation.FavoritesManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ExternalLinksProvider extends Lambda implements Function0 {
    final Function0 $parameters;
    final ComponentCallbacks $this_inject;
    final Qualifier $qualifier;

    public ExternalLinksProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 action) {
        super(0);
        $this_inject = componentCallbacks;
        $qualifier = qualifier;
        $parameters = action;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = $this_inject;
        // CompanyProfileFragment passes a null qualifier and null parameters, so its lookup names
        // only the FavoritesManager type.
        return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(FavoritesManager.class), $qualifier, $parameters);
    }
}
