/*
 * Relays a click into SettingsFragment.onFacebookListener, passing the fragment captured at
 * construction and the clicked view.
 */
package settings;

import android.view.View;

public final class SettingsActionRelayNine implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsActionRelayNine(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onFacebookListener(this.fragment, view);
    }
}
