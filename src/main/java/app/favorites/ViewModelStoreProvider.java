/*
 * Supplies the ViewModelStore to createViewModelLazy by asking the owner producer for its owner on
 * each call. With FragmentOwnerProvider this is the fragment's own store, so the view model is
 * scoped to the dialog.
 */
package app.favorites;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
  final Function0 $ownerProducer;

  public ViewModelStoreProvider(Function0 fragmentOwnerProvider) {
    super(0);
    this.$ownerProducer = fragmentOwnerProvider;
  }

  @Override
  public final ViewModelStore invoke() {
    ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
    // A null store would throw NullPointerException here rather than be passed on.
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
    return viewModelStore;
  }
}
