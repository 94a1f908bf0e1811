package settings;

import androidx.lifecycle.Observer;

import app.stockdata.Country;

/**
 * Forwards country changes to the store. The observed value must be a Country or the cast fails.
 */
public final class CountryObserver implements Observer {
    public final SettingsStore host;

    public CountryObserver(SettingsStore settingsStore) {
        this.host = settingsStore;
    }

    @Override
    public final void onChanged(Object obj) {
        SettingsStore.CountryObserver.update(this.host, (Country) obj);
    }
}
