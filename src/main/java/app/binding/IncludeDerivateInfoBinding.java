/*
 * Binds the info panel layout, a close button and three text views under a LinearLayout root.
 * inflate builds the tree from its layout and hands the root to bind. bind looks up the four ids
 * in order and throws a NullPointerException naming the first one missing, so every field of a
 * returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class IncludeDerivateInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final TextView dates;

  @NonNull
  public final TextView numberOfShares;

  @NonNull
  public final TextView securityTitle;

  private IncludeDerivateInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull TextView dates,
      @NonNull TextView numberOfShares, @NonNull TextView securityTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dates = dates;
    this.numberOfShares = numberOfShares;
    this.securityTitle = securityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDerivateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens next and only when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_derivate_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDerivateInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Checked first, so a layout lacking both the close button and a text view reports
      // derivate_info_btn_close.
      id = R.id.derivate_info_btn_close;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.derivate_info_dates;
      TextView dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.derivate_info_number_of_shares;
      TextView numberOfShares = ViewBindings.findChildViewById(rootView, id);
      if (numberOfShares == null) {
        break missingId;
      }

      id = R.id.derivate_info_security_title;
      TextView securityTitle = ViewBindings.findChildViewById(rootView, id);
      if (securityTitle == null) {
        break missingId;
      }

      // The root is not checked as a LinearLayout until this cast. Any other root type throws
      // ClassCastException, once all four children were found.
      return new IncludeDerivateInfoBinding((LinearLayout) rootView, closeButton, dates,
          numberOfShares, securityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
