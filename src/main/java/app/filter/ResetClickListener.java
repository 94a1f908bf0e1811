/*
 * Click listener that passes the held dialog, its captured list and the clicked view to
 * EdgarFilterDialog.onTypeAllClickAction. The list is kept by reference, not copied.
 */
package app.filter;

import android.view.View;

import java.util.List;

public final class ResetClickListener implements View.OnClickListener {
    public final EdgarFilterDialog owner;
    public final List items;

    public ResetClickListener(EdgarFilterDialog edgarFilterDialog, List list2) {
        this.owner = edgarFilterDialog;
        this.items = list2;
    }

    @Override
    public final void onClick(View view) {
        EdgarFilterDialog.onTypeAllClickAction(this.owner, this.items, view);
    }
}
