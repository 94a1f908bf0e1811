/*
 * Binds the dialog_start_page_setting layout: a ConstraintLayout root with a close icon, a title,
 * a radio group and four radio buttons for dashboard, favorites, remember-last and trades-list.
 * inflate builds the tree and delegates to bind, which resolves the seven views by id and
 * constructs the binding only when all of them are present. The group and its buttons are looked
 * up independently, so which buttons belong to the group is set by the layout, not by this
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class StartPageSettingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView startPageButtonClose;

  @NonNull
  public final AppCompatRadioButton startPageRadioDashboard;

  @NonNull
  public final AppCompatRadioButton startPageRadioFavorites;

  @NonNull
  public final RadioGroup startPageRadioGroup;

  @NonNull
  public final AppCompatRadioButton startPageRadioRememberLast;

  @NonNull
  public final AppCompatRadioButton startPageRadioTradesList;

  @NonNull
  public final TextView startPageTitle;

  private StartPageSettingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView startPageButtonClose,
      @NonNull AppCompatRadioButton startPageRadioDashboard,
      @NonNull AppCompatRadioButton startPageRadioFavorites, @NonNull RadioGroup startPageRadioGroup,
      @NonNull AppCompatRadioButton startPageRadioRememberLast,
      @NonNull AppCompatRadioButton startPageRadioTradesList, @NonNull TextView startPageTitle) {
    this.rootView = rootView;
    this.startPageButtonClose = startPageButtonClose;
    this.startPageRadioDashboard = startPageRadioDashboard;
    this.startPageRadioFavorites = startPageRadioFavorites;
    this.startPageRadioGroup = startPageRadioGroup;
    this.startPageRadioRememberLast = startPageRadioRememberLast;
    this.startPageRadioTradesList = startPageRadioTradesList;
    this.startPageTitle = startPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartPageSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the dialog root take matching layout params; attachToParent true calls
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_start_page_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartPageSettingDialogBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out to the error below.
    int id;
    // The lookup order sets which id is reported when several views are missing: the close button
    // is tried first and the title last.
    missingId: {
      id = R.id.start_page_button_close;
      ImageView startPageButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (startPageButtonClose == null) {
        break missingId;
      }

      id = R.id.start_page_radio_dashboard;
      AppCompatRadioButton startPageRadioDashboard = ViewBindings.findChildViewById(rootView, id);
      if (startPageRadioDashboard == null) {
        break missingId;
      }

      id = R.id.start_page_radio_favorites;
      AppCompatRadioButton startPageRadioFavorites = ViewBindings.findChildViewById(rootView, id);
      if (startPageRadioFavorites == null) {
        break missingId;
      }

      id = R.id.start_page_radio_group;
      // The group is found by the same descendant search as its buttons, so it may sit at any
      // depth below the root.
      RadioGroup startPageRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (startPageRadioGroup == null) {
        break missingId;
      }

      id = R.id.start_page_radio_remember_last;
      AppCompatRadioButton startPageRadioRememberLast = ViewBindings.findChildViewById(rootView, id);
      if (startPageRadioRememberLast == null) {
        break missingId;
      }

      id = R.id.start_page_radio_trades_list;
      AppCompatRadioButton startPageRadioTradesList = ViewBindings.findChildViewById(rootView, id);
      if (startPageRadioTradesList == null) {
        break missingId;
      }

      id = R.id.start_page_title;
      TextView startPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (startPageTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the dialog root is not a ConstraintLayout, even when all
      // seven views exist.
      return new StartPageSettingDialogBinding((ConstraintLayout) rootView, startPageButtonClose,
          startPageRadioDashboard, startPageRadioFavorites, startPageRadioGroup,
          startPageRadioRememberLast, startPageRadioTradesList, startPageTitle);
    }
    // Example: for a layout lacking only start_page_radio_group, the first three lookups succeed,
    // the fourth breaks out, and the message ends in id/start_page_radio_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
