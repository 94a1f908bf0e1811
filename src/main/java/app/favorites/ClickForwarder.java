/*
 * Forwards each click to VolumeFilterDialogFragment.onSaveClicked with the dialog fragment
 * captured at construction and the clicked view.
 */
package app.favorites;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    public final VolumeFilterDialogFragment owner;

    public ClickForwarder(VolumeFilterDialogFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        VolumeFilterDialogFragment.onSaveClicked(this.owner, view);
    }
}
