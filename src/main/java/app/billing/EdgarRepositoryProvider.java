/*
 * Builds EdgarRepository from the SettingsManager, an EdgarApi client and FilingsDao.
 */
package app.billing;

import app.data.EdgarRepository;
import app.data.FilingsDao;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import de.selnodor.traderradar.backend.EdgarApi;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import settings.SettingsManager;

final class EdgarRepositoryProvider extends Lambda<EdgarRepository> implements Function2<Scope, ParametersHolder, EdgarRepository> {

    final public static EdgarRepositoryProvider INSTANCE = new EdgarRepositoryProvider();

    EdgarRepositoryProvider() {
        super(2);
    }

    @Override
    public final EdgarRepository invoke(Scope $this$single, ParametersHolder it) {
        // SettingsManager resolves through SettingsStoreProvider and so pulls in SharedPreferences
        // and the named Gson, while FilingsDao pulls in edgar_db. The argument order must match
        // the constructor, and the same FilingsDao object also reaches FavoritesRepo.
        return new EdgarRepository((SettingsManager) $this$single.get(Reflection.getOrCreateKotlinClass(SettingsManager.class), null, null), (EdgarApi) $this$single.get(Reflection.getOrCreateKotlinClass(EdgarApi.class), null, null), (FilingsDao) $this$single.get(Reflection.getOrCreateKotlinClass(FilingsDao.class), null, null));
    }
}
