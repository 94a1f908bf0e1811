package app.favorites;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Builds the view model factory on demand, resolving FavoriteVolumeViewModel from the given scope.
 */
public final class ViewModelFactoryProvider extends cb.l_2<ViewModelProvider.Factory> implements bb.a_2<ViewModelProvider.Factory> {
  final bb.a_2 $ownerProducer;
  final hc.a_2 $qualifier;
  final bb.a_2 $parameters;
  final jc.a_2 $scope;

  public ViewModelFactoryProvider(bb.a_2 fragmentOwnerProvider, hc.a_2 qualifier, bb.a_2 parametersProvider, jc.a_2 scope) {
    super(0);
    this.$ownerProducer = fragmentOwnerProvider;
    this.$qualifier = qualifier;
    this.$parameters = parametersProvider;
    this.$scope = scope;
  }

  @Override // bb.a_2
  public final ViewModelProvider.Factory a() {
    ViewModelStoreOwner owner = (ViewModelStoreOwner) this.$ownerProducer.a();
    hc.a_2 qualifier = this.$qualifier;
    bb.a_2 $factory = this.$parameters;
    jc.a_2 scope = this.$scope;
    // Owner, qualifier and parameters are read at call time, so the favorite argument is only
    // needed once the view model is first requested.
    return wb.a_2.a(owner, cb.t_2.b(FavoriteVolumeViewModel.class), qualifier, $factory, null, scope);
  }
}
