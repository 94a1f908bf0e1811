/*
 * Runnable that captures a list and a dialog. When run, it hands both to
 * FilterDialog.invokeTypeReset.
 */
package app.filter;

import java.util.List;

public final class ListRunnable implements Runnable {
    public final List items;
    public final FilterDialog dialog;

    public ListRunnable(List list, FilterDialog filterDialog) {
        this.items = list;
        this.dialog = filterDialog;
    }

    @Override
    public final void run() {
        FilterDialog.invokeTypeReset(this.items, this.dialog);
    }
}
