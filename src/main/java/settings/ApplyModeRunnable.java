/*
 * Runs the delayed part of a dark mode change: handleModeChanged posts it with the checked id,
 * dialog and group, and run hands them to applyMode through onModeChangedDelayed.
 */
package settings;

import android.widget.RadioGroup;

public final class ApplyModeRunnable implements Runnable {
    public final int mode;
    public final DarkModeSettingDialog dialog;
    public final RadioGroup group;

    public ApplyModeRunnable(int mode, DarkModeSettingDialog dialog, RadioGroup group) {
        this.mode = mode;
        this.dialog = dialog;
        this.group = group;
    }

    @Override
    public final void run() {
        DarkModeSettingDialog.onModeChangedDelayed(this.mode, this.dialog, this.group);
    }
}
