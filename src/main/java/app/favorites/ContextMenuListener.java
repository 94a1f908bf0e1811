/*
 * Binds one favorite to its owning adapter, so that building a view's context menu is forwarded
 * with that favorite to FavoritesAdapter.onCreateContextMenu.
 */
package app.favorites;

import android.view.ContextMenu;
import android.view.View;

import app.stockdata.FavoritesEntry;

public final class ContextMenuListener implements View.OnCreateContextMenuListener {
  public final FavoritesEntry favorite;
  public final FavoritesAdapter owner;

  public ContextMenuListener(FavoritesAdapter favoritesAdapter, FavoritesEntry favoritesEntry) {
    this.owner = favoritesAdapter;
    this.favorite = favoritesEntry;
  }

  @Override // android.view.View.OnCreateContextMenuListener
  public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
    FavoritesAdapter.onCreateContextMenu(this.owner, this.favorite, contextMenu, view, contextMenuInfo);
  }
}
