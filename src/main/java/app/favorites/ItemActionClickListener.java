/*
 * Captures a FavoritesSearchAdapter and one FavoritesEntry; each click passes both, with the
 * clicked view, to FavoritesSearchAdapter.onItemClick, so the entry is always the one given at
 * construction.
 */
package app.favorites;

import android.view.View;

import app.stockdata.FavoritesEntry;
import da.FavoritesSearchAdapter;

public final class ItemActionClickListener implements View.OnClickListener {
    public final FavoritesSearchAdapter owner;
    public final FavoritesEntry item;

    public ItemActionClickListener(FavoritesSearchAdapter adapter, FavoritesEntry entry) {
        this.owner = adapter;
        this.item = entry;
    }

    @Override
    public final void onClick(View view) {
        FavoritesSearchAdapter.onItemClick(this.owner, this.item, view);
    }
}
