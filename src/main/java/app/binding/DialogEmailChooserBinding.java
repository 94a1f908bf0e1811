/*
 * Binds the email chooser dialog layout, whose root is a NestedScrollView, to typed fields for its
 * title and a LinearLayout container. inflate creates the layout, and bind looks up both children.
 * bind throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class DialogEmailChooserBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView filterTitle;

  /**
   * Only the container itself is bound; views added to it at runtime get no fields here.
   */
  @NonNull
  public final LinearLayout shareAppsContainer;

  private DialogEmailChooserBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView filterTitle, @NonNull LinearLayout shareAppsContainer) {
    this.rootView = rootView;
    this.filterTitle = filterTitle;
    this.shareAppsContainer = shareAppsContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens through addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_email_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // filterTitle is read from R.id.filter_title. Setting id first lets a break report exactly
      // this view.
      id = R.id.filter_title;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.share_apps_container;
      LinearLayout shareAppsContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareAppsContainer == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast throws ClassCastException.
      return new DialogEmailChooserBinding((NestedScrollView) rootView, filterTitle,
          shareAppsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
