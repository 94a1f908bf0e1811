/*
 * Observer that casts each emitted value to String and passes it, with the held dialog, to
 * LoadHistoryDialog.handleDateChanged.
 */
package app.filter;

public final class StringObserver implements androidx.lifecycle.Observer {
    public final LoadHistoryDialog dialog;

    public StringObserver(LoadHistoryDialog loadHistoryDialog) {
        this.dialog = loadHistoryDialog;
    }

    @Override
    public final void onChanged( Object obj) {
        LoadHistoryDialog.handleDateChanged(this.dialog, (String) obj);
    }
}
