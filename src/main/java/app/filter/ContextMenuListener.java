/*
 * Builds a row's context menu by forwarding the adapter, the row's filing and the
 * platform-supplied menu arguments to TradeListAdapter.forwardAddFavoriteMenu. Each instance stays
 * tied to the single filing it was created with.
 */
package app.filter;

import android.view.ContextMenu;
import android.view.View;

import app.stockdata.FilingWithData;

public final class ContextMenuListener implements View.OnCreateContextMenuListener {
    public final TradeListAdapter adapter;
    public final FilingWithData filing;

    public ContextMenuListener(TradeListAdapter tradeListAdapter, FilingWithData filingWithData) {
        this.adapter = tradeListAdapter;
        this.filing = filingWithData;
    }

    @Override
    public final void onCreateContextMenu( ContextMenu contextMenu, View view,  ContextMenu.ContextMenuInfo contextMenuInfo) {
        TradeListAdapter.forwardAddFavoriteMenu(this.adapter, this.filing, contextMenu, view, contextMenuInfo);
    }
}
