/*
 * Observer that casts each emitted value to kotlin.Pair and passes it to
 * LoadHistoryDialog.handleProgressChanged.
 */
package app.filter;

public final class FilterObserver implements androidx.lifecycle.Observer {
    public final LoadHistoryDialog dialog;

    public FilterObserver(LoadHistoryDialog loadHistoryDialog) {
        this.dialog = loadHistoryDialog;
    }

    @Override
    public final void onChanged( Object obj) {
        LoadHistoryDialog.handleProgressChanged(this.dialog, (kotlin.Pair) obj);
    }
}
