/*
 * Listener that reports every checked change of the dark mode radio group to
 * DarkModeSettingDialog.onModeChanged, which delays applying the new mode.
 */
package settings;

import android.widget.RadioGroup;

public final class DarkModeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final DarkModeSettingDialog dialog;

    public DarkModeCheckedListener(DarkModeSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        DarkModeSettingDialog.onModeChanged(this.dialog, radioGroup, checkedId);
    }
}
