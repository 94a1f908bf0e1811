/*
 * Observer that casts each new value to Country and passes it, with the SettingsStore given at
 * construction, to CountryObserver.onValueChanged.
 */
package settings;

import androidx.lifecycle.Observer;

import app.stockdata.Country;

public final class FavoritesSearchRunnable implements Observer {
    public final SettingsStore host;

    public FavoritesSearchRunnable(SettingsStore settingsStore) {
        this.host = settingsStore;
    }

    @Override
    public final void onChanged(Object obj) {
        CountryObserver.onValueChanged(this.host, (Country) obj);
    }
}
