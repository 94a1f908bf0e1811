/*
 * Forwards a view click to FavoritesSearchFragment.onRestoreQuery on its owning fragment, passing
 * the clicked view along.
 */
package app.favorites;

import android.view.View;

public final class ViewClickAdapter implements View.OnClickListener {
  public final FavoritesSearchFragment owner;

  public ViewClickAdapter(FavoritesSearchFragment favoritesSearchFragment) {
    this.owner = favoritesSearchFragment;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    FavoritesSearchFragment.onRestoreQuery(this.owner, view);
  }
}
