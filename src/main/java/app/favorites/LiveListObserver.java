/*
 * Forwards each emitted list of companies to FavoritesSearchFragment.onCompaniesChanged; the raw
 * Object is cast to List, so any other emitted type fails with ClassCastException.
 */
package app.favorites;

import androidx.lifecycle.Observer;

import java.util.List;

public final class LiveListObserver implements Observer {
  public final FavoritesSearchFragment owner;

  public LiveListObserver(FavoritesSearchFragment favoritesSearchFragment) {
    this.owner = favoritesSearchFragment;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object obj) {
    FavoritesSearchFragment.onCompaniesChanged(this.owner, (List) obj);
  }
}
