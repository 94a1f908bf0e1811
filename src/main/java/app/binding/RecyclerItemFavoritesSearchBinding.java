/*
 * Binds one row of the favorites search list. inflate builds
 * R.layout.recycler_item_favorites_search, and bind finds two image views, a name text and a
 * header text by id under a ConstraintLayout root. They are checked in the order fav icon, flag,
 * name, header. The first missing view makes bind throw a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class RecyclerItemFavoritesSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * favoritesFavIcon, favoritesFlag and favoritesName come from ids with a favorites_search_
   * prefix, while header comes from the plain R.id.header.
   */
  @NonNull
  public final AppCompatImageView favoritesFavIcon;

  @NonNull
  public final AppCompatImageView favoritesFlag;

  @NonNull
  public final TextView favoritesName;

  @NonNull
  public final TextView header;

  private RecyclerItemFavoritesSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView favoritesFavIcon, @NonNull AppCompatImageView favoritesFlag,
      @NonNull TextView favoritesName, @NonNull TextView header) {
    this.rootView = rootView;
    this.favoritesFavIcon = favoritesFavIcon;
    this.favoritesFlag = favoritesFlag;
    this.favoritesName = favoritesName;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemFavoritesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the row take layout parameters from parent while
    // bind still receives the row root. With attachToParent true the row is added by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_item_favorites_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemFavoritesSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.favorites_search_fav_icon;
      AppCompatImageView favoritesFavIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoritesFavIcon == null) {
        break missingId;
      }

      id = R.id.favorites_search_flag;
      AppCompatImageView favoritesFlag = ViewBindings.findChildViewById(rootView, id);
      if (favoritesFlag == null) {
        break missingId;
      }

      id = R.id.favorites_search_name;
      TextView favoritesName = ViewBindings.findChildViewById(rootView, id);
      if (favoritesName == null) {
        break missingId;
      }

      // R.id.header is required like the rest. A layout lacking it stops bind here with that name
      // in the message.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new RecyclerItemFavoritesSearchBinding((ConstraintLayout) rootView, favoritesFavIcon,
          favoritesFlag, favoritesName, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
