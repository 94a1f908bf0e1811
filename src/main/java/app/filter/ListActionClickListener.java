/*
 * Click listener that passes the held dialog, its captured list and the clicked view to
 * FilterDialog.invokeReporterAllClick. The list is kept by reference, not copied.
 */
package app.filter;

import android.view.View;

import java.util.List;

public final class ListActionClickListener implements View.OnClickListener {
    public final FilterDialog dialog;
    public final List items;

    public ListActionClickListener(FilterDialog filterDialog, List list) {
        this.dialog = filterDialog;
        this.items = list;
    }

    @Override
    public final void onClick(View view) {
        FilterDialog.invokeReporterAllClick(this.dialog, this.items, view);
    }
}
