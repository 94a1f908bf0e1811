/*
 * Ties a menu item to one favorite and forwards the item's click to
 * FavoritesAdapter.onRemoveMenuItem on the owning adapter.
 */
package app.favorites;

import android.view.MenuItem;

import app.stockdata.FavoritesEntry;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
  public final FavoritesEntry favorite;
  public final FavoritesAdapter owner;

  public MenuItemClickListener(FavoritesAdapter favoritesAdapter, FavoritesEntry favoritesEntry) {
    this.owner = favoritesAdapter;
    this.favorite = favoritesEntry;
  }

  @Override // android.view.MenuItem.OnMenuItemClickListener
  public final boolean onMenuItemClick(MenuItem menuItem) {
    return FavoritesAdapter.onRemoveMenuItem(this.owner, this.favorite, menuItem);
  }
}
