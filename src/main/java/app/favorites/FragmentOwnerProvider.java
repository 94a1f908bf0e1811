/*
 * Returns the fragment it was built with. It is the owner producer from which
 * ViewModelStoreProvider and ViewModelFactoryProvider obtain the store and owner for the view
 * model.
 */
package app.favorites;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
  final Fragment $this_viewModel;

  public FragmentOwnerProvider(Fragment fragment) {
    super(0);
    this.$this_viewModel = fragment;
  }

  @Override
  public final Fragment invoke() {
    return this.$this_viewModel;
  }
}
