/*
 * Context-menu listener that captures an adapter and one trade wrapper; when the menu is built it
 * passes both, with the menu, view and menu info, to TradeListAdapter.onCreateContextMenu.
 */
package app.favorites;

import android.view.ContextMenu;
import android.view.View;

import app.stockdata.UnifiedTradeListWrapper;

public final class ContextMenuListener2 implements View.OnCreateContextMenuListener {
    public final TradeListAdapter owner;
    public final UnifiedTradeListWrapper item;

    public ContextMenuListener2(TradeListAdapter adapter, UnifiedTradeListWrapper trade) {
        this.owner = adapter;
        this.item = trade;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        TradeListAdapter.onCreateContextMenu(this.owner, this.item, contextMenu, view, contextMenuInfo);
    }
}
