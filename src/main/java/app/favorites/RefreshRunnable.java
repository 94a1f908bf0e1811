/*
 * Runs FavoritesSearchFragment.onSearchClick on its fragment when executed, so that the call can
 * be posted or scheduled as a Runnable.
 */
package app.favorites;

public final class RefreshRunnable implements Runnable {
  public final FavoritesSearchFragment owner;

  public RefreshRunnable(FavoritesSearchFragment favoritesSearchFragment) {
    this.owner = favoritesSearchFragment;
  }

  @Override // java.lang.Runnable
  public final void run() {
    FavoritesSearchFragment.onSearchClick(this.owner);
  }
}
