/*
 * Binds the licenses screen. inflate builds R.layout.fragment_licenses under an optional parent,
 * and bind fetches two TextViews by id from the LinearLayout root into final fields. If either is
 * absent, bind throws a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class FragmentLicensesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView licensesLinkApache;

  @NonNull
  public final TextView licensesLinkFlaticon;

  private FragmentLicensesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView licensesLinkApache, @NonNull TextView licensesLinkFlaticon) {
    this.rootView = rootView;
    this.licensesLinkApache = licensesLinkApache;
    this.licensesLinkFlaticon = licensesLinkFlaticon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root that bind later casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.fragment_licenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicensesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Apache view is looked up first, so if both views are missing the message names
      // R.id.licenses_link_apache.
      id = R.id.licenses_link_apache;
      TextView licensesLinkApache = ViewBindings.findChildViewById(rootView, id);
      if (licensesLinkApache == null) {
        break missingId;
      }

      id = R.id.licenses_link_flaticon;
      TextView licensesLinkFlaticon = ViewBindings.findChildViewById(rootView, id);
      if (licensesLinkFlaticon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, and only
      // after both lookups have passed.
      return new FragmentLicensesBinding((LinearLayout) rootView, licensesLinkApache,
          licensesLinkFlaticon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
