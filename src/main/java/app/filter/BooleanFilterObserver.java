/*
 * Observer that casts each emitted value to Boolean and passes it, with the held dialog, to
 * LoadHistoryDialog.handleResult.
 */
package app.filter;

public final class BooleanFilterObserver implements androidx.lifecycle.Observer {
    public final LoadHistoryDialog dialog;

    public BooleanFilterObserver(LoadHistoryDialog loadHistoryDialog) {
        this.dialog = loadHistoryDialog;
    }

    @Override
    public final void onChanged( Object obj) {
        LoadHistoryDialog.handleResult(this.dialog, (Boolean) obj);
    }
}
