package app.billing;

import app.data.SymbolSyncer;

import app.util.Lambda;
import app.util.Reflection;

import de.selnodor.traderradar.backend.SymbolsApi;

import functions.Function2;

import parameter.ParametersHolder;

import scope.Scope;

import settings.SettingsManager;

/**
 * Builds SymbolSyncer from SettingsManager and a SymbolsApi bound elsewhere; resolving it also
 * creates the settings chain down to SharedPreferences.
 */
final class SymbolsRepositoryProvider extends Lambda<SymbolSyncer> implements Function2<Scope, ParametersHolder, SymbolSyncer> {

    final public static SymbolsRepositoryProvider INSTANCE = new SymbolsRepositoryProvider();

    SymbolsRepositoryProvider() {
        super(2);
    }

    @Override
    public final SymbolSyncer invoke(Scope $this$single, ParametersHolder it) {
        return new SymbolSyncer((SettingsManager) $this$single.get(Reflection.getOrCreateKotlinClass(SettingsManager.class), null, null), (SymbolsApi) $this$single.get(Reflection.getOrCreateKotlinClass(SymbolsApi.class), null, null));
    }
}
