/*
 * Relays a click into SettingsFragment.onContactListener, passing the fragment captured at
 * construction and the clicked view.
 */
package settings;

import android.view.View;

public final class SettingsActionRelayTen implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsActionRelayTen(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onContactListener(this.fragment, view);
    }
}
