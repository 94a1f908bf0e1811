/*
 * A lifecycle Observer that casts each value to PremiumState and passes it to
 * SettingsFragment.onPremiumListener; a value of another type throws ClassCastException.
 */
package settings;

import androidx.lifecycle.Observer;

import app.stockdata.PremiumState;

public final class SettingsStateRelayOne implements Observer {
    public final SettingsFragment fragment;

    public SettingsStateRelayOne(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        SettingsFragment.onPremiumListener(this.fragment, (PremiumState)value);
    }
}
