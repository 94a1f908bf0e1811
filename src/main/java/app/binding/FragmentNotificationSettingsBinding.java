/*
 * Binds the notification settings screen, whose NestedScrollView root wraps a single LinearLayout
 * container. bind finds that container by id and throws a NullPointerException naming
 * notification_settings_container when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class FragmentNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Found under R.id.notification_settings_container; the field name drops the prefix.
   */
  @NonNull
  public final LinearLayout settingsContainer;

  private FragmentNotificationSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout settingsContainer) {
    this.rootView = rootView;
    this.settingsContainer = settingsContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached by addView rather than by the inflater, so the inflated root, not parent, goes to
    // bind.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notification_settings_container;
      LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast fails.
      return new FragmentNotificationSettingsBinding((NestedScrollView) rootView, settingsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
