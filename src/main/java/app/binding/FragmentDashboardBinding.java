/*
 * Binds the fragment_dashboard layout to typed public fields: a GridLayout container, a TabLayout,
 * a ViewSwitcher and a SwipeRefreshLayout under a ConstraintLayout root. inflate builds the tree,
 * attaches it only when asked, and delegates to bind. bind resolves the four ids in order beneath
 * the root and either builds the binding or throws with the name of the first missing one. The
 * fields only reference views in that tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridLayout dashboardContainer;

  @NonNull
  public final TabLayout dashboardTabs;

  /**
   * A ViewSwitcher holds at most two children and shows one at a time; those children are not
   * bound here.
   */
  @NonNull
  public final ViewSwitcher dashboardViewSwitcher;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridLayout dashboardContainer, @NonNull TabLayout dashboardTabs,
      @NonNull ViewSwitcher dashboardViewSwitcher, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.dashboardContainer = dashboardContainer;
    this.dashboardTabs = dashboardTabs;
    this.dashboardViewSwitcher = dashboardViewSwitcher;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. addView attaches the root
    // afterwards, and only when attachToParent is true, in which case the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dashboard_container;
      // The generic lookup casts to the declared type, so an id that exists but names a different
      // widget class fails here with ClassCastException rather than null.
      GridLayout dashboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (dashboardContainer == null) {
        break missingId;
      }

      id = R.id.dashboard_tabs;
      TabLayout dashboardTabs = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTabs == null) {
        break missingId;
      }

      id = R.id.dashboard_view_switcher;
      ViewSwitcher dashboardViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (dashboardViewSwitcher == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentDashboardBinding((ConstraintLayout) rootView, dashboardContainer,
          dashboardTabs, dashboardViewSwitcher, swipeRefresh);
    }
    // Without swipe_refresh, for example, three lookups succeed, the fourth returns null, and the
    // message ends in id/swipe_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
