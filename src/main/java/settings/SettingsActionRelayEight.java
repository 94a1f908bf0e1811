/*
 * Relays a click into SettingsFragment.onTermsListener, passing the fragment captured at
 * construction and the clicked view.
 */
package settings;

import android.view.View;

public final class SettingsActionRelayEight implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsActionRelayEight(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onTermsListener(this.fragment, view);
    }
}
