/*
 * Wraps DialogMinVolumeBinding.inflate as a three-argument function reference so that view-binding
 * helpers can call it generically; VolumeFilterDialogFragment hands the shared INSTANCE to
 * viewBinding.
 */
package app.favorites;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.binding.DialogMinVolumeBinding;

final class DialogBindingInflater extends FunctionReferenceImpl implements Function3 {
  public static final DialogBindingInflater INSTANCE = new DialogBindingInflater();

  DialogBindingInflater() {
    // The arity 3 and the name and signature strings describe the referenced inflate method for
    // reflection; they do not change what invoke does.
    super(3, DialogMinVolumeBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lde/selnodor/traderradar/databinding/DialogMinVolumeBinding;", 0);
  }

  public final DialogMinVolumeBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "p0");
    return DialogMinVolumeBinding.inflate(layoutInflater, viewGroup, z);
  }

  @Override
  public Object invoke(Object layoutInflater, Object viewGroup, Object bool) {
    return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) bool).booleanValue());
  }
}
