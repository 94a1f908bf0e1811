/*
 * Click listener that dismisses its DarkModeSettingDialog through onDismissClick; setupListeners
 * attaches it to the close button.
 */
package settings;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final DarkModeSettingDialog dialog;

    public DismissClickListener2(DarkModeSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DarkModeSettingDialog.onDismissClick(this.dialog, view);
    }
}
