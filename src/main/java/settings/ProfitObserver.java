/*
 * Observer that casts each emitted value to InsiderReport and passes it, with its SettingsStore,
 * to DashboardObserver.onValueChanged.
 */
package settings;

import androidx.lifecycle.Observer;

import app.stockdata.InsiderReport;

public final class ProfitObserver implements Observer {
    public final SettingsStore host;

    public ProfitObserver(SettingsStore settingsStore) {
        this.host = settingsStore;
    }

    @Override
    public final void onChanged(Object obj) {
        DashboardObserver.onValueChanged(this.host, (InsiderReport) obj);
    }
}
