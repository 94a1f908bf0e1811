/*
 * Click listener bound to a filter dialog, one checkable text view and its item list. Each click
 * passes all three, plus the clicked view, to FilterDialog.invokeReporterClick, which does the
 * actual work.
 */
package app.filter;

import android.view.View;

import de.selnodor.traderradar.views.CheckableTextView;

import java.util.List;

public final class CheckableFilterClickListener implements View.OnClickListener {
    public final FilterDialog dialog;
    public final CheckableTextView checkable;
    public final List items;

    public CheckableFilterClickListener(FilterDialog filterDialog, CheckableTextView checkableTextView, List list) {
        this.dialog = filterDialog;
        this.checkable = checkableTextView;
        this.items = list;
    }

    @Override
    public final void onClick(View view) {
        FilterDialog.invokeReporterClick(this.dialog, this.checkable, this.items, view);
    }
}
