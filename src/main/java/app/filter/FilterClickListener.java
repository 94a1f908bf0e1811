/*
 * Click listener that passes the held dialog, its captured list and the clicked view to
 * EdgarFilterDialog.onInstrumentAllClickAction. The list is kept by reference, not copied.
 */
package app.filter;

import android.view.View;

import java.util.List;

public final class FilterClickListener implements View.OnClickListener {
    public final EdgarFilterDialog owner;
    public final List items;

    public FilterClickListener(EdgarFilterDialog edgarFilterDialog, List entityPositions) {
        this.owner = edgarFilterDialog;
        this.items = entityPositions;
    }

    @Override
    public final void onClick(View view) {
        EdgarFilterDialog.onInstrumentAllClickAction(this.owner, this.items, view);
    }
}
