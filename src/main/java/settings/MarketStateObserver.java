/*
 * Observer that casts each emitted value to EdgarFiltersModel and passes it, with its
 * SettingsStore, to EdgarFilterObserver.onValueChanged.
 */
package settings;

import androidx.lifecycle.Observer;

import app.stockdata.EdgarFiltersModel;

public final class MarketStateObserver implements Observer {
    public final SettingsStore host;

    public MarketStateObserver(SettingsStore settingsStore) {
        this.host = settingsStore;
    }

    @Override
    public final void onChanged(Object obj) {
        EdgarFilterObserver.onValueChanged(this.host, (EdgarFiltersModel) obj);
    }
}
