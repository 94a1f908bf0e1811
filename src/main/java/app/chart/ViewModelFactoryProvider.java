package app.chart;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds the factory for StockInfoViewModel, scoped to the owner and using the given parameters.
 * The owner is resolved on each invoke, not at construction.
 */
public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0 $owner;
    final hc.a_2 $qualifier;
    final Function0 $parameters;
    final jc.a_2 $koin;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner)this.$owner.invoke();
        hc.a_2 qualifier = this.$qualifier;
        Function0 parameters = this.$parameters;
        jc.a_2 koin = this.$koin;
        return wb.a_2.a(owner, Reflection.getOrCreateKotlinClass(StockInfoViewModel.class), qualifier, parameters, null, koin);
    }

    public ViewModelFactoryProvider(Function0 owner, hc.a_2 qualifier, Function0 parameters, jc.a_2 koin) {
        super(0);
        this.$owner = owner;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
        this.$koin = koin;
    }


}
