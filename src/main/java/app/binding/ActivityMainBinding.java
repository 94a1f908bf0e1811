/*
 * Holds typed references to every view the main activity layout must contain, so callers use
 * fields instead of repeated id lookups. Either inflate method builds the view tree from
 * R.layout.activity_main and hands its root to bind. bind finds each required child by id in a
 * fixed order, wraps the three included sub-layouts in their own binding objects, and passes
 * everything to the private constructor. If a required view is absent, bind stops at the first gap
 * and throws, so it never returns a half-filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.selnodor.traderradar.R;

/**
 * Only bind creates instances, because the constructor is private. Every field is final and
 * non-null, so holders can read them without checks.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The view the layout was bound from. getRoot returns it, and it is the same object as
   * coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * The three include fields hold binding objects for included sub-layouts rather than raw views,
   * so their children are reached through those objects.
   */
  @NonNull
  public final BottomNavigationBinding includeBottomNavigation;

  @NonNull
  public final BottomSheetBinding includeBottomSheet;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final FrameLayout mainAdContainer;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final AppCompatTextView mainNoInternetWarning;

  @NonNull
  public final ConstraintLayout welcomeOverlay;

  @NonNull
  public final AppCompatTextView welcomeOverlayBtnNoThanks;

  @NonNull
  public final AppCompatTextView welcomeOverlayBtnStart;

  @NonNull
  public final AppCompatTextView welcomeOverlayMsg;

  @NonNull
  public final AppCompatTextView welcomeOverlayTitle;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton fab,
      @NonNull BottomNavigationBinding includeBottomNavigation,
      @NonNull BottomSheetBinding includeBottomSheet, @NonNull ToolbarBinding includeToolbar,
      @NonNull FrameLayout mainAdContainer, @NonNull FrameLayout mainContent,
      @NonNull AppCompatTextView mainNoInternetWarning,
      @NonNull ConstraintLayout welcomeOverlay,
      @NonNull AppCompatTextView welcomeOverlayBtnNoThanks,
      @NonNull AppCompatTextView welcomeOverlayBtnStart,
      @NonNull AppCompatTextView welcomeOverlayMsg,
      @NonNull AppCompatTextView welcomeOverlayTitle) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.fab = fab;
    this.includeBottomNavigation = includeBottomNavigation;
    this.includeBottomSheet = includeBottomSheet;
    this.includeToolbar = includeToolbar;
    this.mainAdContainer = mainAdContainer;
    this.mainContent = mainContent;
    this.mainNoInternetWarning = mainNoInternetWarning;
    this.welcomeOverlay = welcomeOverlay;
    this.welcomeOverlayBtnNoThanks = welcomeOverlayBtnNoThanks;
    this.welcomeOverlayBtnStart = welcomeOverlayBtnStart;
    this.welcomeOverlayMsg = welcomeOverlayMsg;
    this.welcomeOverlayTitle = welcomeOverlayTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root takes no layout parameters from a container. Use the
    // three-argument form when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than the parent,
    // and bind needs that root. The parent is still used to build layout parameters, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must not be null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the labeled block, it still names
    // the view that was not found.
    int id;
    missingId: {
      // The root itself doubles as coordinatorLayout. This cast throws ClassCastException if the
      // layout's root is not a CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fab;
      // Lookups run in this order, and the first null result ends the search. For example, if fab
      // exists but include_bottom_navigation does not, the break leaves id at
      // R.id.include_bottom_navigation, and only that name is reported.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.include_bottom_navigation;
      View includeBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomNavigation == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding, and only that binding is kept.
      BottomNavigationBinding binding_includeBottomNavigation = BottomNavigationBinding.bind(includeBottomNavigation);

      id = R.id.include_bottom_sheet;
      View includeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomSheet == null) {
        break missingId;
      }
      BottomSheetBinding binding_includeBottomSheet = BottomSheetBinding.bind(includeBottomSheet);

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.main_ad_container;
      FrameLayout mainAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainAdContainer == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.main_no_internet_warning;
      AppCompatTextView mainNoInternetWarning = ViewBindings.findChildViewById(rootView, id);
      if (mainNoInternetWarning == null) {
        break missingId;
      }

      id = R.id.welcome_overlay;
      ConstraintLayout welcomeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOverlay == null) {
        break missingId;
      }

      id = R.id.welcome_overlay_btn_no_thanks;
      AppCompatTextView welcomeOverlayBtnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOverlayBtnNoThanks == null) {
        break missingId;
      }

      id = R.id.welcome_overlay_btn_start;
      AppCompatTextView welcomeOverlayBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOverlayBtnStart == null) {
        break missingId;
      }

      id = R.id.welcome_overlay_msg;
      AppCompatTextView welcomeOverlayMsg = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOverlayMsg == null) {
        break missingId;
      }

      id = R.id.welcome_overlay_title;
      AppCompatTextView welcomeOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOverlayTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is passed both as the root and as
      // coordinatorLayout.
      return new ActivityMainBinding((CoordinatorLayout) rootView, coordinatorLayout, fab,
          binding_includeBottomNavigation, binding_includeBottomSheet, binding_includeToolbar,
          mainAdContainer, mainContent, mainNoInternetWarning, welcomeOverlay,
          welcomeOverlayBtnNoThanks, welcomeOverlayBtnStart, welcomeOverlayMsg,
          welcomeOverlayTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, at bind time, rather than when one of its
    // fields is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
