/*
 * Observer that casts each emitted value to Long and passes it, with the held dialog, to
 * EdgarFilterDialog.onCountChangedAction.
 */
package app.filter;

public final class LongObserver implements androidx.lifecycle.Observer {
    public final EdgarFilterDialog owner;

    public LongObserver(EdgarFilterDialog edgarFilterDialog) {
        this.owner = edgarFilterDialog;
    }

    @Override
    public final void onChanged( Object obj) {
        EdgarFilterDialog.onCountChangedAction(this.owner, (Long) obj);
    }
}
