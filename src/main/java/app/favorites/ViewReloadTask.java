/*
 * Runnable that calls FavoritesFragment.callClearSearchIconified with the captured fragment each
 * time it runs.
 */
package app.favorites;

public final class ViewReloadTask implements Runnable {
    public final FavoritesFragment owner;

    public ViewReloadTask(FavoritesFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void run() {
        FavoritesFragment.callClearSearchIconified(this.owner);
    }
}
