/*
 * Relays a click into SettingsFragment.onSyncListener, passing the fragment captured at
 * construction and the clicked view.
 */
package settings;

import android.view.View;

public final class SettingsActionRelaySix implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsActionRelaySix(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onSyncListener(this.fragment, view);
    }
}
