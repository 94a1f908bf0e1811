/*
 * SwipeRefreshLayout refresh callback; each refresh gesture calls
 * FavoritesTradesFragment.forwardRefreshRequest with the fragment captured at construction.
 */
package app.favorites;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FavoritesTradesFragment owner;

    public RefreshListener(FavoritesTradesFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onRefresh() {
        FavoritesTradesFragment.forwardRefreshRequest(this.owner);
    }
}
