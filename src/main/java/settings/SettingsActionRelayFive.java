/*
 * Relays a click into SettingsFragment.onMenuListener, passing the fragment captured at
 * construction and the clicked view.
 */
package settings;

import android.view.View;

public final class SettingsActionRelayFive implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsActionRelayFive(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onMenuListener(this.fragment, view);
    }
}
