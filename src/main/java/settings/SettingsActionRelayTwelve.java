/*
 * Relays a click into SettingsFragment.onExportListener, passing the fragment captured at
 * construction and the clicked view.
 */
package settings;

import android.view.View;

public final class SettingsActionRelayTwelve implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsActionRelayTwelve(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onExportListener(this.fragment, view);
    }
}
