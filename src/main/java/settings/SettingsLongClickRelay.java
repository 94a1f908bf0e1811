/*
 * Relays a long click into SettingsFragment.onPremiumLongListener and returns its result, which
 * tells Android whether the long click was consumed.
 */
package settings;

import android.view.View;

public final class SettingsLongClickRelay implements View.OnLongClickListener {
    public final SettingsFragment fragment;

    public SettingsLongClickRelay(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        return SettingsFragment.onPremiumLongListener(this.fragment, view);
    }
}
