/*
 * Binds the item list screen: the filter chip include, the empty-state text, the RecyclerView and
 * its SwipeRefreshLayout, plus a detail container. bind() requires every view except the detail
 * container and throws naming the first required id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

/**
 * Holds the views of R.layout.fragment_item_list. itemDetailContainer exists only in the two-pane
 * variant of the layout and is null otherwise.
 */
public final class FragmentItemListBinding implements ViewBinding {
  /**
   * Held as a plain View, so bind() accepts a root of any type without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FilterChipsBinding includeFilterChips;

  /**
   * Callers must check this for null before use.
   */
  @Nullable
  public final FrameLayout itemDetailContainer;

  @NonNull
  public final TextView itemListEmpty;

  @NonNull
  public final RecyclerView itemListRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentItemListBinding(@NonNull View rootView,
      @NonNull FilterChipsBinding includeFilterChips, @Nullable FrameLayout itemDetailContainer,
      @NonNull TextView itemListEmpty, @NonNull RecyclerView itemListRecycler,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.includeFilterChips = includeFilterChips;
    this.itemDetailContainer = itemDetailContainer;
    this.itemListEmpty = itemListEmpty;
    this.itemListRecycler = itemListRecycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's resources choose the layout variant, so whether the detail container exists
    // depends on the configuration at inflation time.
    View root = inflater.inflate(R.layout.fragment_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_filter_chips;
      View includeFilterChips = ViewBindings.findChildViewById(rootView, id);
      if (includeFilterChips == null) {
        break missingId;
      }
      // The chip views inside the include are checked by FilterChipsBinding.bind, which can throw
      // for its own ids.
      FilterChipsBinding binding_includeFilterChips = FilterChipsBinding.bind(includeFilterChips);

      // Looked up without setting id or breaking, so if it is absent the field stays null and no
      // error is raised.
      FrameLayout itemDetailContainer = ViewBindings.findChildViewById(rootView, R.id.item_detail_container);

      id = R.id.item_list_empty;
      TextView itemListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (itemListEmpty == null) {
        break missingId;
      }

      id = R.id.item_list_recycler;
      RecyclerView itemListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemListRecycler == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentItemListBinding(rootView, binding_includeFilterChips, itemDetailContainer,
          itemListEmpty, itemListRecycler, swipeRefresh);
    }
    // id still holds the last required id set before the break; the optional lookup never changes
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
