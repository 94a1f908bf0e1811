/*
 * Relays a click into SettingsFragment.onShareListener, passing the fragment captured at
 * construction and the clicked view.
 */
package settings;

import android.view.View;

public final class SettingsActionRelayOne implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsActionRelayOne(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onShareListener(this.fragment, view);
    }
}
