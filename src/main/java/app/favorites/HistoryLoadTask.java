/*
 * Runnable that, whenever run, calls FavoritesFragment.callShowFirstTabTooltip with the fragment
 * and the tooltip type captured at construction; both fields are final.
 */
package app.favorites;

import app.tooltip.TooltipType;

public final class HistoryLoadTask implements Runnable {
    public final FavoritesFragment owner;
    public final TooltipType history;

    public HistoryLoadTask(FavoritesFragment fragment, TooltipType tooltipType) {
        this.owner = fragment;
        this.history = tooltipType;
    }

    @Override
    public final void run() {
        FavoritesFragment.callShowFirstTabTooltip(this.owner, this.history);
    }
}
