/*
 * Binds the fragment_favorites_trades layout: a ConstraintLayout root with an empty-state text
 * view, a SwipeRefreshLayout and a RecyclerView. inflate creates the layout and calls bind, which
 * finds the three children by ID and throws on the first one that is missing. The constructor
 * takes its arguments in lookup order, which differs from the order of the field declarations.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class FavoritesTradesBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Parameter order is emptyText, swipeRefresh, recycler, the same as the lookups in bind, while
   * the fields declare recycler before swipeRefresh.
   */
  private FavoritesTradesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.swipeRefresh = swipeRefresh;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView is called on it below when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_favorites_trades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesTradesBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // Lookups run empty text, swipe refresh, recycler; with the swipe refresh and the recycler
    // both missing, the break at favorites_swipe_refresh makes it the reported ID.
    missingId: {
      // The empty-state view is found under favorites_companies_empty, the ID
      // FavoritesCompaniesBinding also uses, so both layouts must define a view with this ID.
      id = R.id.favorites_companies_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.favorites_swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.favorites_trades_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only after all three views were found; the root cast requires a ConstraintLayout.
      return new FavoritesTradesBinding((ConstraintLayout) rootView, emptyText, swipeRefresh,
          recycler);
    }
    // Converts the failed lookup's ID into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
