/*
 * Builds SymbolSyncer from the SettingsManager and a SymbolsApi client.
 */
package app.billing;

import app.data.SymbolSyncer;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import de.selnodor.traderradar.backend.SymbolsApi;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import settings.SettingsManager;

final class SymbolsRepositoryProvider extends Lambda<SymbolSyncer> implements Function2<Scope, ParametersHolder, SymbolSyncer> {

    final public static SymbolsRepositoryProvider INSTANCE = new SymbolsRepositoryProvider();

    SymbolsRepositoryProvider() {
        super(2);
    }

    @Override
    public final SymbolSyncer invoke(Scope $this$single, ParametersHolder it) {
        // SettingsManager comes from SettingsStoreProvider, so this lookup also needs
        // SharedPreferences and the named Gson. SymbolsApi has no definition in the app module and
        // must be supplied by another loaded module.
        return new SymbolSyncer((SettingsManager) $this$single.get(Reflection.getOrCreateKotlinClass(SettingsManager.class), null, null), (SymbolsApi) $this$single.get(Reflection.getOrCreateKotlinClass(SymbolsApi.class), null, null));
    }
}
