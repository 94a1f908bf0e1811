/*
 * Forwards each emitted favorites map, cast to Map, to FavoritesSearchFragment.onFavoritesChanged
 * on the owning fragment, and keeps no state of its own.
 */
package app.favorites;

import androidx.lifecycle.Observer;

import java.util.Map;

public final class LiveMapObserver implements Observer {
  public final FavoritesSearchFragment owner;

  public LiveMapObserver(FavoritesSearchFragment favoritesSearchFragment) {
    this.owner = favoritesSearchFragment;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object obj) {
    FavoritesSearchFragment.onFavoritesChanged(this.owner, (Map) obj);
  }
}
