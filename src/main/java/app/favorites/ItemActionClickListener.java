package app.favorites;

import android.view.View;

import app.stockdata.FavoritesEntry;

/**
 * Keeps the entry fixed at creation and passes it, with the view, to onItemClick.
 */
public final class ItemActionClickListener implements View.OnClickListener {
    public final FavoritesAdapter2 owner;
    public final FavoritesEntry item;

    public ItemActionClickListener(FavoritesAdapter2 adapter, FavoritesEntry entry) {
        this.owner = adapter;
        this.item = entry;
    }

    @Override
    public final void onClick(View view) {
        FavoritesAdapter2.onItemClick(this.owner, this.item, view);
    }
}
