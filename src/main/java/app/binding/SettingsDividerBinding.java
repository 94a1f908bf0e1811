/*
 * Wraps the single view of the include_settings_divider layout, which has no child views to look
 * up, so bind only checks for null and stores the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.selnodor.traderradar.R;

public final class SettingsDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SettingsDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but attaching separately gives the divider layout params from the
    // parent's type; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_settings_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDividerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check turns a null root into a
    // NullPointerException here instead of a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SettingsDividerBinding(rootView);
  }
}
