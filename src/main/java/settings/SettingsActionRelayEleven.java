/*
 * Relays a click into SettingsFragment.onPrivacyListener, passing the fragment captured at
 * construction and the clicked view.
 */
package settings;

import android.view.View;

public final class SettingsActionRelayEleven implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsActionRelayEleven(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onPrivacyListener(this.fragment, view);
    }
}
