/*
 * Click listener bound to one checkable text view, its item list and a filter dialog. Each click
 * passes all three, plus the clicked view, to FilterDialog.invokeIndexClick, which does the actual
 * work.
 */
package app.filter;

import android.view.View;

import de.selnodor.traderradar.views.CheckableTextView;

import java.util.List;

public final class CheckableClickListener implements View.OnClickListener {
    public final CheckableTextView checkable;
    public final List items;
    public final FilterDialog dialog;

    public CheckableClickListener(CheckableTextView checkableTextView, List list, FilterDialog filterDialog) {
        this.checkable = checkableTextView;
        this.items = list;
        this.dialog = filterDialog;
    }

    @Override
    public final void onClick(View view) {
        FilterDialog.invokeIndexClick(this.checkable, this.items, this.dialog, view);
    }
}
