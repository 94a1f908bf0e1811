/*
 * Binds the dark-mode setting dialog layout. inflate builds R.layout.dialog_dark_mode_setting and
 * passes its root to bind. bind finds a close button, a title, a radio group and three radio
 * buttons by id and stores them in final fields. A missing view stops bind at the first gap with a
 * NullPointerException naming its id.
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

/**
 * Created only by bind. The root must be a ConstraintLayout or the cast there fails.
 */
public final class DialogDarkModeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Some field names differ from the ids they come from: closeButton reads dark_mode_button_close,
   * title reads dark_mode_title and radioGroup reads dark_mode_radio_group. Search the layout by
   * id, not by field name.
   */
  @NonNull
  public final AppCompatRadioButton darkModeRadioAlwaysOff;

  @NonNull
  public final AppCompatRadioButton darkModeRadioAlwaysOn;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton darkModeRadioSystem;

  @NonNull
  public final TextView title;

  private DialogDarkModeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull AppCompatRadioButton darkModeRadioAlwaysOff,
      @NonNull AppCompatRadioButton darkModeRadioAlwaysOn, @NonNull RadioGroup radioGroup,
      @NonNull AppCompatRadioButton darkModeRadioSystem, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.darkModeRadioAlwaysOff = darkModeRadioAlwaysOff;
    this.darkModeRadioAlwaysOn = darkModeRadioAlwaysOn;
    this.radioGroup = radioGroup;
    this.darkModeRadioSystem = darkModeRadioSystem;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDarkModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the dialog's root rather than parent. When
    // attaching is asked for, addView does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dark_mode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDarkModeSettingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if both always-off and always-on buttons are
    // found but the group is absent, the break leaves id at R.id.dark_mode_radio_group and the
    // later lookups never run.
    missingId: {
      id = R.id.dark_mode_button_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dark_mode_radio_always_off;
      AppCompatRadioButton darkModeRadioAlwaysOff = ViewBindings.findChildViewById(rootView, id);
      if (darkModeRadioAlwaysOff == null) {
        break missingId;
      }

      id = R.id.dark_mode_radio_always_on;
      AppCompatRadioButton darkModeRadioAlwaysOn = ViewBindings.findChildViewById(rootView, id);
      if (darkModeRadioAlwaysOn == null) {
        break missingId;
      }

      id = R.id.dark_mode_radio_group;
      // The group and the buttons are each looked up from the root. bind does not check that the
      // buttons sit inside this group.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.dark_mode_radio_system;
      AppCompatRadioButton darkModeRadioSystem = ViewBindings.findChildViewById(rootView, id);
      if (darkModeRadioSystem == null) {
        break missingId;
      }

      id = R.id.dark_mode_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogDarkModeSettingBinding((ConstraintLayout) rootView, closeButton,
          darkModeRadioAlwaysOff, darkModeRadioAlwaysOn, radioGroup, darkModeRadioSystem, title);
    }
    // Reached only by a break. The id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
