/*
 * Runnable that, whenever run, calls FavoritesFragment.callShowSecondTabTooltip with the fragment
 * and the tooltip type captured at construction; both fields are final.
 */
package app.favorites;

import app.tooltip.TooltipType;

public final class HistoryReloadTask implements Runnable {
    public final FavoritesFragment owner;
    public final TooltipType history;

    public HistoryReloadTask(FavoritesFragment fragment, TooltipType tooltipType) {
        this.owner = fragment;
        this.history = tooltipType;
    }

    @Override
    public final void run() {
        FavoritesFragment.callShowSecondTabTooltip(this.owner, this.history);
    }
}
