/*
 * Binds the fragment_favorites_search layout: a ConstraintLayout root with a no-results text view
 * and a RecyclerView. Callers reach bind through inflate or call it directly on an existing root,
 * and bind returns an instance only when both children are found. On a missing child it throws a
 * NullPointerException carrying that child's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class FavoritesSearchBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the incoming view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noResultsText;

  @NonNull
  public final RecyclerView recycler;

  private FavoritesSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noResultsText, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.noResultsText = noResultsText;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets the parent supply layout parameters without attaching; the manual
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorites_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // The no-results text is looked up first, so if both views are absent the reported ID is
    // favorites_search_no_results, not the recycler's.
    missingId: {
      id = R.id.favorites_search_no_results;
      TextView noResultsText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      id = R.id.favorites_search_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Only reached once both lookups succeed; the root must be a ConstraintLayout for the cast.
      return new FavoritesSearchBinding((ConstraintLayout) rootView, noResultsText, recycler);
    }
    // Resolves the ID left from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
