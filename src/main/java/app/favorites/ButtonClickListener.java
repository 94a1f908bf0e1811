/*
 * Forwards each click to FavoritesFragment.callRestoreSearchQuery with the fragment captured at
 * construction and the clicked view.
 */
package app.favorites;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final FavoritesFragment owner;

    public ButtonClickListener(FavoritesFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        FavoritesFragment.callRestoreSearchQuery(this.owner, view);
    }
}
