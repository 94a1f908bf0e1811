/*
 * A lifecycle Observer that casts each value to PremiumState and passes it to
 * SettingsFragment.onPremiumStateListener; a value of another type throws ClassCastException.
 */
package settings;

import androidx.lifecycle.Observer;

import app.stockdata.PremiumState;

public final class SettingsStateRelayTwo implements Observer {
    public final SettingsFragment fragment;

    public SettingsStateRelayTwo(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        SettingsFragment.onPremiumStateListener(this.fragment, (PremiumState)value);
    }
}
