package app.favorites;

import androidx.fragment.app.Fragment;

/**
 * Supplies the fragment itself as the owner of the view model store.
 */
public final class FragmentOwnerProvider extends cb.l_2<Fragment> implements bb.a_2<Fragment> {
  final Fragment $this_viewModel;

  public FragmentOwnerProvider(Fragment fragment) {
    super(0);
    this.$this_viewModel = fragment;
  }

  @Override // bb.a_2
  public final Fragment a() {
    return this.$this_viewModel;
  }
}
