/*
 * Click listener that passes the held dialog and the clicked view to
 * LoadHistoryDialog.handleLoadClick.
 */
package app.filter;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final LoadHistoryDialog dialog;

    public ClickListener(LoadHistoryDialog loadHistoryDialog) {
        this.dialog = loadHistoryDialog;
    }

    @Override
    public final void onClick(View view) {
        LoadHistoryDialog.handleLoadClick(this.dialog, view);
    }
}
