/*
 * Builds, on demand, the Koin view-model factory for FavoriteVolumeViewModel. It asks the owner
 * producer for the store owner and hands that owner, with the qualifier, the parameter producer
 * and the scope, to getViewModelFactory. VolumeFilterDialogFragment passes it to
 * createViewModelLazy, so nothing here runs until the view model is first read.
 */
package app.favorites;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
  final Function0 $ownerProducer;
  final Qualifier $qualifier;
  final Function0 $parameters;
  final Scope $scope;

  public ViewModelFactoryProvider(Function0 fragmentOwnerProvider, Qualifier qualifier, Function0 parametersProvider, Scope scope) {
    super(0);
    this.$ownerProducer = fragmentOwnerProvider;
    this.$qualifier = qualifier;
    this.$parameters = parametersProvider;
    this.$scope = scope;
  }

  @Override
  public final ViewModelProvider.Factory invoke() {
    // The cast requires the producer to return a ViewModelStoreOwner; FragmentOwnerProvider
    // returns a Fragment, which is one.
    ViewModelStoreOwner owner = (ViewModelStoreOwner) this.$ownerProducer.invoke();
    Qualifier qualifier = this.$qualifier;
    Function0 $factory = this.$parameters;
    Scope scope = this.$scope;
    // The parameter producer is handed over uncalled; this method never invokes it itself.
    return GetViewModelFactoryKt.getViewModelFactory(owner, Reflection.getOrCreateKotlinClass(FavoriteVolumeViewModel.class), qualifier, $factory, null, scope);
  }
}
