/*
 * Runnable that captures a list and a dialog. When run, it hands both to
 * FilterDialog.invokeReporterReset.
 */
package app.filter;

import java.util.List;

public final class RefreshRunnable implements Runnable {
    public final List items;
    public final FilterDialog dialog;

    public RefreshRunnable(List list, FilterDialog filterDialog) {
        this.items = list;
        this.dialog = filterDialog;
    }

    @Override
    public final void run() {
        FilterDialog.invokeReporterReset(this.items, this.dialog);
    }
}
