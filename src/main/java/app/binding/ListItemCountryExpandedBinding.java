/*
 * Binds the list_item_country_expanded layout, an image and two TextViews under a
 * ConstraintLayout, to typed public fields. inflate creates the tree, adds it to the parent only
 * on request, and passes it to bind. bind checks the flag, subtitle and title ids in that order
 * and throws for the first one missing. It shares the flag and title field names with
 * ListItemCountryCollapsedBinding but requires country_chooser_subtitle, which that layout's
 * binding never looks up.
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

public final class ListItemCountryExpandedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView countryChooserFlag;

  @NonNull
  public final TextView countryChooserSubtitle;

  @NonNull
  public final TextView countryChooserTitle;

  private ListItemCountryExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView countryChooserFlag, @NonNull TextView countryChooserSubtitle,
      @NonNull TextView countryChooserTitle) {
    this.rootView = rootView;
    this.countryChooserFlag = countryChooserFlag;
    this.countryChooserSubtitle = countryChooserSubtitle;
    this.countryChooserTitle = countryChooserTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCountryExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params during inflation; attaching is left to addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_country_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCountryExpandedBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.country_chooser_flag;
      AppCompatImageView countryChooserFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryChooserFlag == null) {
        break missingId;
      }

      // Checked second. Binding a collapsed row's root here passes the flag lookup and stops at
      // this one.
      id = R.id.country_chooser_subtitle;
      TextView countryChooserSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (countryChooserSubtitle == null) {
        break missingId;
      }

      id = R.id.country_chooser_title;
      TextView countryChooserTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryChooserTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ListItemCountryExpandedBinding((ConstraintLayout) rootView, countryChooserFlag,
          countryChooserSubtitle, countryChooserTitle);
    }
    // In the case above the message ends in id/country_chooser_subtitle, because id was set just
    // before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
