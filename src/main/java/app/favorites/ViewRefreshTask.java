/*
 * Runnable that calls FavoritesFragment.callSyncSearchQuery with the captured fragment each time
 * it runs.
 */
package app.favorites;

public final class ViewRefreshTask implements Runnable {
    public final FavoritesFragment owner;

    public ViewRefreshTask(FavoritesFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void run() {
        FavoritesFragment.callSyncSearchQuery(this.owner);
    }
}
