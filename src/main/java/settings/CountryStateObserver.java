/*
 * Observer that casts each emitted value to BafinFiltersModel and passes it, with the
 * SettingsStore it was built with, to FilterObserver.onValueChanged.
 */
package settings;

import androidx.lifecycle.Observer;

import app.stockdata.BafinFiltersModel;

public final class CountryStateObserver implements Observer {
    public final SettingsStore host;

    public CountryStateObserver(SettingsStore settingsStore) {
        this.host = settingsStore;
    }

    @Override
    public final void onChanged(Object obj) {
        FilterObserver.onValueChanged(this.host, (BafinFiltersModel) obj);
    }
}
