/*
 * Relays a click into SettingsFragment.onSyncClick, passing the fragment captured at construction
 * and the clicked view.
 */
package settings;

import android.view.View;

public final class SettingsActionRelayTwo implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsActionRelayTwo(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onSyncClick(this.fragment, view);
    }
}
