/*
 * Forwards a view click, with the favorite fixed at construction, to
 * FavoritesAdapter.onRemoveClick; what happens to the favorite is decided there, not here.
 */
package app.favorites;

import android.view.View;

import app.stockdata.FavoritesEntry;

public final class FavoriteRemoveListener implements View.OnClickListener {
  public final FavoritesEntry favorite;
  public final FavoritesAdapter owner;

  public FavoriteRemoveListener(FavoritesAdapter favoritesAdapter, FavoritesEntry favoritesEntry) {
    this.owner = favoritesAdapter;
    this.favorite = favoritesEntry;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    FavoritesAdapter.onRemoveClick(this.owner, this.favorite, view);
  }
}
