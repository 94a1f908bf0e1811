/*
 * Forwards a view click, together with the favorite captured at construction, to
 * FavoritesAdapter.onOptionsButtonClick on the owning adapter, so each instance serves one entry.
 */
package app.favorites;

import android.view.View;

import app.stockdata.FavoritesEntry;

public final class FavoriteClickListener implements View.OnClickListener {
  public final FavoritesEntry favorite;
  public final FavoritesAdapter owner;

  public FavoriteClickListener(FavoritesAdapter favoritesAdapter, FavoritesEntry favoritesEntry) {
    this.owner = favoritesAdapter;
    this.favorite = favoritesEntry;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    FavoritesAdapter.onOptionsButtonClick(this.owner, this.favorite, view);
  }
}
