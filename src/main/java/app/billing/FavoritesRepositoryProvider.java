/*
 * Builds FavoritesRepo, the definition with the most dependencies, from seven objects resolved in
 * the calling scope: settings, a favorites API client, three DAOs and two other repositories.
 */
package app.billing;

import app.data.BafinRepository;
import app.data.CompanyDao;
import app.data.EdgarRepository;
import app.data.FavoritesRepo;
import app.data.FilingsDao;
import app.data.TradeDao;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import de.selnodor.traderradar.backend.FavoritesApi;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import settings.SettingsManager;

final class FavoritesRepositoryProvider extends Lambda<FavoritesRepo> implements Function2<Scope, ParametersHolder, FavoritesRepo> {

    final public static FavoritesRepositoryProvider INSTANCE = new FavoritesRepositoryProvider();

    FavoritesRepositoryProvider() {
        super(2);
    }

    @Override
    public final FavoritesRepo invoke(Scope $this$single, ParametersHolder it) {
        // Java evaluates these lookups left to right, so SettingsManager is resolved first and
        // FilingsDao last. Since all are singletons, this repository shares one TradeDao with
        // BafinRepository and one FilingsDao with EdgarRepository. FavoritesApi must come from
        // another loaded module, and the argument order must match the constructor.
        return new FavoritesRepo((SettingsManager) $this$single.get(Reflection.getOrCreateKotlinClass(SettingsManager.class), null, null), (FavoritesApi) $this$single.get(Reflection.getOrCreateKotlinClass(FavoritesApi.class), null, null), (CompanyDao) $this$single.get(Reflection.getOrCreateKotlinClass(CompanyDao.class), null, null), (BafinRepository) $this$single.get(Reflection.getOrCreateKotlinClass(BafinRepository.class), null, null), (TradeDao) $this$single.get(Reflection.getOrCreateKotlinClass(TradeDao.class), null, null), (EdgarRepository) $this$single.get(Reflection.getOrCreateKotlinClass(EdgarRepository.class), null, null), (FilingsDao) $this$single.get(Reflection.getOrCreateKotlinClass(FilingsDao.class), null, null));
    }
}
