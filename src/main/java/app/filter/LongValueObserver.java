/*
 * Observer that casts each emitted value to Long and passes it to FilterDialog.invokeCountPreview.
 */
package app.filter;

public final class LongValueObserver implements androidx.lifecycle.Observer {
    public final FilterDialog dialog;

    public LongValueObserver(FilterDialog filterDialog) {
        this.dialog = filterDialog;
    }

    @Override
    public final void onChanged( Object obj) {
        FilterDialog.invokeCountPreview(this.dialog, (Long) obj);
    }
}
