/*
 * Relays a click into SettingsFragment.onEmailListener, passing the fragment captured at
 * construction and the clicked view.
 */
package settings;

import android.view.View;

public final class SettingsActionRelayThirteen implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsActionRelayThirteen(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onEmailListener(this.fragment, view);
    }
}
