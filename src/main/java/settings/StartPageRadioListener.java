/*
 * Relays a radio group's checked-item change, with the group and the newly checked view id, into
 * StartPageSettingDialog.onRadioCheckedChanged for the captured dialog.
 */
package settings;

import android.widget.RadioGroup;

public final class StartPageRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final StartPageSettingDialog dialog;

    public StartPageRadioListener(StartPageSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        StartPageSettingDialog.onRadioCheckedChanged(this.dialog, group, checkedId);
    }
}
