/*
 * Relays a click into SettingsFragment.onImportListener, passing the fragment captured at
 * construction and the clicked view.
 */
package settings;

import android.view.View;

public final class SettingsActionRelaySeven implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsActionRelaySeven(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onImportListener(this.fragment, view);
    }
}
