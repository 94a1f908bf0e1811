/*
 * Builds a Koin view-model factory for StockInfoViewModel on demand, serving as the factory
 * producer in createViewModelLazy for ChartIndicatorsFragment.
 */
package app.chart;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0 $owner;
    final Qualifier $qualifier;
    final Function0 $parameters;
    final Scope $koin;

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The owner is produced only now, on first view-model access, and must be a
        // ViewModelStoreOwner, or the cast throws.
        ViewModelStoreOwner owner = (ViewModelStoreOwner)this.$owner.invoke();
        Qualifier qualifier = this.$qualifier;
        Function0 parameters = this.$parameters;
        Scope koin = this.$koin;
        // The parameters function is passed on without being called. The class is fixed to
        // StockInfoViewModel whatever owner is supplied, and the scope captured at construction is
        // used.
        return GetViewModelFactoryKt.getViewModelFactory(owner, Reflection.getOrCreateKotlinClass(StockInfoViewModel.class), qualifier, parameters, null, koin);
    }

    public ViewModelFactoryProvider(Function0 owner, Qualifier qualifier, Function0 parameters, Scope koin) {
        super(0);
        this.$owner = owner;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
        this.$koin = koin;
    }


}
