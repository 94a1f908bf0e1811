/*
 * Builds a Koin ViewModelProvider.Factory by packing the class, qualifier, parameters, Bundle
 * supplier and owners into a ViewModelParameter, then resolving it in the given scope.
 */
package viewmodel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class ViewModelFactories {

    public static final <T extends ViewModel> ViewModelProvider.Factory createViewModel(final ViewModelStoreOwner owner, final KClass<T> clazz, final Qualifier qualifier, final Function0<? extends ParametersHolder> parameters, final Function0<Bundle> stateRegistryOwner, final Scope scope) {
        // The owner also serves as saved-state registry owner only when a Bundle supplier is
        // passed as stateRegistryOwner and the owner implements SavedStateRegistryOwner; otherwise
        // null is passed.
        SavedStateRegistryOwner savedState = ((stateRegistryOwner != null ? 1 : 0) != 0 && owner instanceof SavedStateRegistryOwner ? (SavedStateRegistryOwner) owner : null);
        return GetViewModelFactoryKt.getViewModelFactory(scope, new ViewModelParameter<>(clazz, qualifier, stateRegistryOwner, parameters, owner, savedState));
    }

}
