/*
 * Binds the list_item_country_collapsed layout, an image and two TextViews under a
 * ConstraintLayout, to typed public fields. inflate builds the tree, attaches it only if asked,
 * and hands it to bind. bind checks each id beneath the root in order and throws for the first one
 * missing. Its field names partly match ListItemCountryExpandedBinding, but neither binding can
 * bind the other's root: this one needs country_chooser_top, the other needs
 * country_chooser_subtitle.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class ListItemCountryCollapsedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView countryChooserFlag;

  @NonNull
  public final TextView countryChooserTitle;

  @NonNull
  public final TextView countryChooserTop;

  private ListItemCountryCollapsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView countryChooserFlag, @NonNull TextView countryChooserTitle,
      @NonNull TextView countryChooserTop) {
    this.rootView = rootView;
    this.countryChooserFlag = countryChooserFlag;
    this.countryChooserTitle = countryChooserTitle;
    this.countryChooserTop = countryChooserTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCountryCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only contributes layout params. addView follows only when
    // attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.list_item_country_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCountryCollapsedBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.country_chooser_flag;
      AppCompatImageView countryChooserFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryChooserFlag == null) {
        break missingId;
      }

      id = R.id.country_chooser_title;
      TextView countryChooserTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryChooserTitle == null) {
        break missingId;
      }

      id = R.id.country_chooser_top;
      // This is the id the expanded layout lacks. Passing an expanded row's root here gets past
      // the flag and title lookups and stops at this one.
      TextView countryChooserTop = ViewBindings.findChildViewById(rootView, id);
      if (countryChooserTop == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ListItemCountryCollapsedBinding((ConstraintLayout) rootView, countryChooserFlag,
          countryChooserTitle, countryChooserTop);
    }
    // In the case above, the message ends in id/country_chooser_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
