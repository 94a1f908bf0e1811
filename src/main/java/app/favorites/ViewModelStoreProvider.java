package app.favorites;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Supplies the owner's ViewModelStore, so the view model lives as long as that owner.
 */
public final class ViewModelStoreProvider extends cb.l_2<ViewModelStore> implements bb.a_2<ViewModelStore> {
  final bb.a_2 $ownerProducer;

  public ViewModelStoreProvider(bb.a_2 fragmentOwnerProvider) {
    super(0);
    this.$ownerProducer = fragmentOwnerProvider;
  }

  @Override // bb.a_2
  public final ViewModelStore a() {
    ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.a()).getViewModelStore();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
    return viewModelStore;
  }
}
