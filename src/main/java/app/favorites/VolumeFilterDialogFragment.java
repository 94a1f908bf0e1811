package app.favorites;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.binding.DialogMinVolumeBinding;
import app.stockdata.FavoritesEntry;
import app.terms.BaseDialogFragment;
import de.selnodor.traderradar.views.VolumeFilterView;

/**
 * Dialog that edits the minimum volume for one favorite, passed in through the arguments bundle.
 */
public final class VolumeFilterDialogFragment extends BaseDialogFragment {
  static final jb.g_2<Object>[] $$delegatedProperties = {cb.t_2.e(new cb.q_2(VolumeFilterDialogFragment.class, "binding",
      "getBinding()Lde/selnodor/traderradar/databinding/DialogMinVolumeBinding;", 0))};
  private static final String ARG_FAVORITE = "ARG_FAVORITE";
  public static final Factory Factory = new Factory(null);
  private final fb.a_2 binding = viewBinding(DialogBindingInflater.INSTANCE);
  /**
   * Read lazily and without synchronization; throws IllegalStateException if the argument was
   * never set, so create instances through Factory.
   */
  private final ra.h_2 favoriteArg$delegate = ra.i_2.b(ra.l_2.NONE, new ArgumentLookup(this, ARG_FAVORITE));
  private final ra.h_2 viewModel$delegate;

  public static final class Factory {
    private Factory() {
    }

    public Factory(cb.g_2 defaultConstructorMarker) {
      this();
    }

    /**
     * Stores the favorite as a Serializable argument so it survives fragment recreation.
     */
    public final VolumeFilterDialogFragment create(FavoritesEntry favoritesEntry) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favoritesEntry, "favorite");
      VolumeFilterDialogFragment volumeFilterDialogFragment = new VolumeFilterDialogFragment();
      Bundle bundle = new Bundle();
      bundle.putSerializable(VolumeFilterDialogFragment.ARG_FAVORITE, favoritesEntry);
      volumeFilterDialogFragment.F1(bundle);
      return volumeFilterDialogFragment;
    }
  }

  public VolumeFilterDialogFragment() {
    // Hands the favorite from the arguments to the view model as its parameter
    final class ParametersProvider extends cb.l_2<gc.a_2> implements bb.a_2<gc.a_2> {
      ParametersProvider() {
        super(0);
      }

      @Override // bb.a_2
      public final gc.a_2 a() {
        return gc.b_2.b(VolumeFilterDialogFragment.access$getFavorite(VolumeFilterDialogFragment.this));
      }
    }
    // The view model is scoped to this fragment's own ViewModelStore and receives the favorite as
    // its constructor parameter.
    bb.a_2 parametersProvider = new ParametersProvider();
    bb.a_2 fragmentOwnerProvider = new FragmentOwnerProvider(this);
    jc.a_2 scopeResolver = rb.a_2.a(this);
    this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, cb.t_2.b(FavoriteVolumeViewModel.class), new ViewModelStoreProvider(fragmentOwnerProvider), new ViewModelFactoryProvider(fragmentOwnerProvider, null, parametersProvider, scopeResolver));
  }

  public static void applyMinVolume(VolumeFilterDialogFragment volumeFilterDialogFragment, Integer num) {
    updateSlider$lambda$4(volumeFilterDialogFragment, num);
  }

  public static void onSaveClicked(VolumeFilterDialogFragment volumeFilterDialogFragment, View view) {
    saveMinVolume$lambda$5(volumeFilterDialogFragment, view);
  }

  public static final FavoritesEntry access$getFavorite(VolumeFilterDialogFragment volumeFilterDialogFragment) {
    return volumeFilterDialogFragment.getFavorite();
  }

  private final DialogMinVolumeBinding getBinding() {
    return (DialogMinVolumeBinding) this.binding.a(this, $$delegatedProperties[0]);
  }

  private final FavoritesEntry getFavorite() {
    return (FavoritesEntry) this.favoriteArg$delegate.getValue();
  }

  private final FavoriteVolumeViewModel getViewModel() {
    return (FavoriteVolumeViewModel) this.viewModel$delegate.getValue();
  }

  private final void setupListeners() {
    // Observed with the view lifecycle owner so the observer is dropped when the dialog's view is
    // destroyed.
    getViewModel().getMinVolume().observe(d0(), new LiveIntegerObserver(this));
    getBinding().okButton.setOnClickListener(new ClickForwarder(this));
  }

  private static final void updateSlider$lambda$4(VolumeFilterDialogFragment volumeFilterDialogFragment, Integer num) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(volumeFilterDialogFragment, "this$0");
    VolumeFilterView volumeFilterView = volumeFilterDialogFragment.getBinding().favoritesMinVolumeSlider;
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(volumeFilterView, "binding.favoritesMinVolumeSlider");
    // MIN_ONLY mode sets just the lower bound; the upper value is left to the default argument.
    VolumeFilterView.setVolumeFilter$default(volumeFilterView, VolumeFilterView.FilterMode.MIN_ONLY, num.intValue(), null, 4, null);
  }

  private static final void saveMinVolume$lambda$5(VolumeFilterDialogFragment volumeFilterDialogFragment, View view) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(volumeFilterDialogFragment, "this$0");
    // Selected volume is truncated to int before saving, then the dialog is dismissed.
    volumeFilterDialogFragment.getViewModel().saveMinVolume((int) volumeFilterDialogFragment.getBinding().favoritesMinVolumeSlider.getSelectedVolume());
    volumeFilterDialogFragment.X1();
  }

  @Override // androidx.fragment.app.Fragment
  public void onViewCreated(View view, Bundle bundle) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
    // Listeners need the binding, so they are set up only after the view exists.
    super.onViewCreated(view, bundle);
    setupListeners();
  }
}
