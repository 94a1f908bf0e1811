/*
 * Relays a click into SettingsFragment.onManageClick, passing the fragment captured at
 * construction and the clicked view.
 */
package settings;

import android.view.View;

public final class SettingsActionRelayThree implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsActionRelayThree(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onManageClick(this.fragment, view);
    }
}
