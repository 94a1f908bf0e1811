/*
 * Holds the two views of the minimum-volume dialog, an OK button and a VolumeFilterView, found
 * once under a LinearLayout root. inflate creates the tree from its layout and passes it to bind.
 * bind fails with a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;
import de.selnodor.traderradar.views.VolumeFilterView;

public final class DialogMinVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final VolumeFilterView volumeSlider;

  private DialogMinVolumeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton okButton, @NonNull VolumeFilterView volumeSlider) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.volumeSlider = volumeSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMinVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. The tree is attached afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_min_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMinVolumeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.favorites_min_volume_btn_ok;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.favorites_min_volume_slider;
      // The view found at this id must be a VolumeFilterView for the assignment to succeed. A view
      // of another type raises a ClassCastException instead of the missing-id error.
      VolumeFilterView volumeSlider = ViewBindings.findChildViewById(rootView, id);
      if (volumeSlider == null) {
        break missingId;
      }

      return new DialogMinVolumeBinding((LinearLayout) rootView, okButton, volumeSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
