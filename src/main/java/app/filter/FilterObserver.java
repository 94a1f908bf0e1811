package app.filter;

/**
 * Observer that casts each emitted value to a pair and passes it to handleProgressChanged.
 */
public final class FilterObserver implements androidx.lifecycle.c0_2 {
    public final LoadHistoryDialog dialog;

    public FilterObserver(LoadHistoryDialog loadHistoryDialog) {
        this.dialog = loadHistoryDialog;
    }

    @Override
    public final void a( Object obj) {
        LoadHistoryDialog.handleProgressChanged(this.dialog, (ra.n_2) obj);
    }
}
