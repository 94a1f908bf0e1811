/*
 * Relays a compound button's checked-state change, with the button and its new state, into
 * SettingsFragment.onToggleListener for the fragment captured at construction.
 */
package settings;

import android.widget.CompoundButton;

public final class SettingsCheckedRelay implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public SettingsCheckedRelay(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SettingsFragment.onToggleListener(this.fragment, button, isChecked);
    }
}
