/*
 * Runnable that captures a list and a dialog. When run, it hands both to
 * FilterDialog.invokeInstrumentReset.
 */
package app.filter;

import java.util.List;

public final class ReloadRunnable implements Runnable {
    public final List items;
    public final FilterDialog dialog;

    public ReloadRunnable(List list, FilterDialog filterDialog) {
        this.items = list;
        this.dialog = filterDialog;
    }

    @Override
    public final void run() {
        FilterDialog.invokeInstrumentReset(this.items, this.dialog);
    }
}
