package app.chart;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds the factory that creates StockInfoViewModel through DI. The parameters provider is
 * evaluated by the factory, so the constructor arguments are taken at creation time.
 */
public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0 ownerProvider;
    final Qualifier qualifier;
    final Function0 parametersProvider;
    final Scope scope;

    public ViewModelFactoryProvider(Function0 ownerProvider, Qualifier qualifier, Function0 parametersProvider, Scope scope) {
        super(0);
        this.ownerProvider = ownerProvider;
        this.qualifier = qualifier;
        this.parametersProvider = parametersProvider;
        this.scope = scope;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The cast requires the provided owner to implement ViewModelStoreOwner.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerProvider.invoke();
        Qualifier qualifier = this.qualifier;
        Function0 action = parametersProvider;
        Scope scope = this.scope;
        return wb.a_2.a(owner, Reflection.getOrCreateKotlinClass(StockInfoViewModel.class), qualifier, action, null, scope);
    }
}
