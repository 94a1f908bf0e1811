/*
 * Shows a dialog with a volume slider for one favorite. Factory.create stores the favorite in the
 * arguments, and the view model is built lazily through Koin with that favorite as its parameter.
 * onViewCreated starts observing the view model's minimum volume to position the slider and
 * attaches a ClickForwarder to okButton. saveMinVolume$lambda$5, reached through onSaveClicked,
 * saves the slider's value and dismisses the dialog. The favorite, binding and view model are all
 * read lazily, so the arguments must be set before any of them is first used.
 */
package app.favorites;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.scope.Scope;

import app.binding.DialogMinVolumeBinding;
import app.stockdata.FavoritesEntry;
import app.terms.BaseDialogFragment;
import de.selnodor.traderradar.views.VolumeFilterView;

public final class VolumeFilterDialogFragment extends BaseDialogFragment {
  /**
   * Property metadata for the delegated binding; getBinding passes entry 0 to the delegate, so the
   * order of this array must match.
   */
  static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(VolumeFilterDialogFragment.class, "binding",
      "getBinding()Lde/selnodor/traderradar/databinding/DialogMinVolumeBinding;", 0))};
  /**
   * Bundle key shared by Factory.create for writing and ArgumentLookup for reading; both sides
   * must use the same string.
   */
  private static final String ARG_FAVORITE = "ARG_FAVORITE";
  public static final Factory FACTORY = new Factory(null);
  /**
   * Inflates DialogMinVolumeBinding through DialogBindingInflater; in this class it is read only
   * from onViewCreated onward.
   */
  private final ReadOnlyProperty<? super VolumeFilterDialogFragment, DialogMinVolumeBinding> binding = viewBinding(DialogBindingInflater.INSTANCE);
  /**
   * NONE mode skips locking, so the favorite must be read only on the main thread; the lookup runs
   * once and the entry is then cached.
   */
  private final Lazy<FavoritesEntry> favoriteArg$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ArgumentLookup(this, ARG_FAVORITE));
  private final Lazy<FavoriteVolumeViewModel> viewModel$delegate;

  public static final class Factory {
    private Factory() {
    }

    public Factory(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    /**
     * Keeping the favorite in the arguments Bundle, not in a constructor parameter, lets it
     * survive when the system recreates the fragment; putSerializable requires FavoritesEntry to
     * be Serializable.
     */
    public final VolumeFilterDialogFragment create(FavoritesEntry favoritesEntry) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favoritesEntry, "favorite");
      VolumeFilterDialogFragment volumeFilterDialogFragment = new VolumeFilterDialogFragment();
      Bundle bundle = new Bundle();
      bundle.putSerializable(VolumeFilterDialogFragment.ARG_FAVORITE, favoritesEntry);
      volumeFilterDialogFragment.setArguments(bundle);
      return volumeFilterDialogFragment;
    }
  }

  public VolumeFilterDialogFragment() {
    // Hands the favorite from the arguments to the view model as its parameter
    final class ParametersProvider extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
      ParametersProvider() {
        super(0);
      }

      @Override
      public final ParametersHolder invoke() {
        // Reading the favorite here forces favoriteArg$delegate, so the view model must not be
        // requested before the arguments are set.
        return ParametersHolderKt.parametersOf(VolumeFilterDialogFragment.access$getFavorite(VolumeFilterDialogFragment.this));
      }
    }
    Function0<ParametersHolder> parametersProvider = new ParametersProvider();
    // One owner producer feeds both the store provider and the factory provider, so the view model
    // lives in this fragment's own store.
    FragmentOwnerProvider fragmentOwnerProvider = new FragmentOwnerProvider(this);
    // The Koin scope is fetched eagerly at construction, unlike the view model itself.
    Scope scopeResolver = AndroidKoinScopeExtKt.getKoinScope(this);
    // Nothing is created yet; the view model is built on the first getViewModel call, which
    // happens in setupListeners.
    this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FavoriteVolumeViewModel.class), new ViewModelStoreProvider(fragmentOwnerProvider), new ViewModelFactoryProvider(fragmentOwnerProvider, null, parametersProvider, scopeResolver));
  }

  public static void applyMinVolume(VolumeFilterDialogFragment volumeFilterDialogFragment, Integer num) {
    updateSlider$lambda$4(volumeFilterDialogFragment, num);
  }

  /**
   * Static bridge that lets a separate listener class run saveMinVolume$lambda$5 for this
   * fragment.
   */
  public static void onSaveClicked(VolumeFilterDialogFragment volumeFilterDialogFragment, View view) {
    saveMinVolume$lambda$5(volumeFilterDialogFragment, view);
  }

  public static final FavoritesEntry access$getFavorite(VolumeFilterDialogFragment volumeFilterDialogFragment) {
    return volumeFilterDialogFragment.getFavorite();
  }

  private final DialogMinVolumeBinding getBinding() {
    return this.binding.getValue(this, $$delegatedProperties[0]);
  }

  private final FavoritesEntry getFavorite() {
    return this.favoriteArg$delegate.getValue();
  }

  private final FavoriteVolumeViewModel getViewModel() {
    return this.viewModel$delegate.getValue();
  }

  private final void setupListeners() {
    // Observing with the view lifecycle owner stops updates when the dialog's view is destroyed
    // and delivers the current value once the view is started.
    getViewModel().getMinVolume().observe(getViewLifecycleOwner(), new LiveIntegerObserver(this));
    getBinding().okButton.setOnClickListener(new ClickForwarder(this));
  }

  private static final void updateSlider$lambda$4(VolumeFilterDialogFragment volumeFilterDialogFragment, Integer num) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(volumeFilterDialogFragment, "this$0");
    VolumeFilterView volumeFilterView = volumeFilterDialogFragment.getBinding().volumeSlider;
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(volumeFilterView, "binding.favoritesMinVolumeSlider");
    // Only the minimum is set, e.g. 5000 becomes 5000.0f; num is never null here because the
    // mapper falls back to 0, and the callback does nothing, so moving the slider saves nothing by
    // itself.
    volumeFilterView.setFilter(VolumeFilterView.FilterMode.MIN_ONLY, (float) num.intValue(), volume -> Unit.INSTANCE);
  }

  private static final void saveMinVolume$lambda$5(VolumeFilterDialogFragment volumeFilterDialogFragment, View view) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(volumeFilterDialogFragment, "this$0");
    // The selected volume is cast to int, so any fractional part is dropped, e.g. 1234.9 is saved
    // as 1234.
    volumeFilterDialogFragment.getViewModel().saveMinVolume((int) volumeFilterDialogFragment.getBinding().volumeSlider.getSelectedVolume());
    // The dialog is dismissed straight after the save call and does not wait for the repository.
    volumeFilterDialogFragment.dismiss();
  }

  @Override // androidx.fragment.app.Fragment
  public void onViewCreated(View view, Bundle bundle) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    // Must run after super.onViewCreated, because the binding and getViewLifecycleOwner are valid
    // only once the view exists, and getViewLifecycleOwner throws before that.
    setupListeners();
  }
}
