/*
 * Relays a click into SettingsFragment.onImprintClick, passing the fragment captured at
 * construction and the clicked view.
 */
package settings;

import android.view.View;

public final class SettingsActionRelayFour implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsActionRelayFour(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onImprintClick(this.fragment, view);
    }
}
