/*
 * Click listener that passes the held dialog and the clicked view to
 * FilterDialog.invokeCloseClick.
 */
package app.filter;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final FilterDialog dialog;

    public ToggleClickListener(FilterDialog filterDialog) {
        this.dialog = filterDialog;
    }

    @Override
    public final void onClick(View view) {
        FilterDialog.invokeCloseClick(this.dialog, view);
    }
}
