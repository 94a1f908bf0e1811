/*
 * Runnable that captures a list and a dialog. When run, it hands both to
 * EdgarFilterDialog.resetReporterButtonsAction, so the reset happens whenever the task is
 * executed.
 */
package app.filter;

import java.util.List;

public final class ClearRunnable implements Runnable {
    public final List items;
    public final EdgarFilterDialog owner;

    public ClearRunnable(List list, EdgarFilterDialog edgarFilterDialog) {
        this.items = list;
        this.owner = edgarFilterDialog;
    }

    @Override
    public final void run() {
        EdgarFilterDialog.resetReporterButtonsAction(this.items, this.owner);
    }
}
