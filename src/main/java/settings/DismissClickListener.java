/*
 * Relays a click into StartPageSettingDialog.onCloseClick, which dismisses the dialog captured at
 * construction.
 */
package settings;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final StartPageSettingDialog dialog;

    public DismissClickListener(StartPageSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        StartPageSettingDialog.onCloseClick(this.dialog, view);
    }
}
