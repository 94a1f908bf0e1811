/*
 * Listens for item clicks in an AppCompat PopupMenu and forwards each one, with the favorite fixed
 * at construction, to FavoritesAdapter.onOptionsItemClick.
 */
package app.favorites;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.stockdata.FavoritesEntry;

public final class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
  public final FavoritesEntry favorite;
  public final FavoritesAdapter owner;

  public MenuItemListener(FavoritesAdapter favoritesAdapter, FavoritesEntry favoritesEntry) {
    this.owner = favoritesAdapter;
    this.favorite = favoritesEntry;
  }

  @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
  public final boolean onMenuItemClick(MenuItem menuItem) {
    return FavoritesAdapter.onOptionsItemClick(this.owner, this.favorite, menuItem);
  }
}
