package app.filter;

/**
 * Observer that casts each emitted value to Long and passes it to the count-changed action.
 */
public final class LongObserver implements androidx.lifecycle.c0_2 {
    public final EdgarFilterDialog owner;

    public LongObserver(EdgarFilterDialog edgarFilterDialog) {
        this.owner = edgarFilterDialog;
    }

    @Override
    public final void a( Object obj) {
        EdgarFilterDialog.onCountChangedAction(this.owner, (Long) obj);
    }
}
