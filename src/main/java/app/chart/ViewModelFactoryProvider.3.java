package app.chart;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * Builds the Koin factory for StockInfoViewModel. The parameters supply the ticker, and the owner
 * is resolved only when the factory is requested.
 */
public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0 $ownerProducer;
    final Function0 $parameters;
    final Qualifier $qualifier;
    final Scope $scope;

    public ViewModelFactoryProvider(Function0 action, Qualifier qualifier, Function0 action2, Scope scope) {
        super(0);
        $ownerProducer = action;
        this.$qualifier = qualifier;
        this.$parameters = action2;
        this.$scope = scope;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The null argument is the extras slot, which this call leaves unset.
        return wb.a_2.a((ViewModelStoreOwner) $ownerProducer.invoke(), Reflection.getOrCreateKotlinClass(StockInfoViewModel.class), $qualifier, $parameters, null, $scope);
    }
}
