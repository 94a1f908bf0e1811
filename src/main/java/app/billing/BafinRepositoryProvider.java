/*
 * Builds the BafinRepository singleton from the SettingsManager, BafinApi and TradeDao that Koin
 * resolves in the calling scope.
 */
package app.billing;

import app.data.BafinRepository;
import app.data.TradeDao;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import de.selnodor.traderradar.backend.BafinApi;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import settings.SettingsManager;

final class BafinRepositoryProvider extends Lambda<BafinRepository> implements Function2<Scope, ParametersHolder, BafinRepository> {

    final public static BafinRepositoryProvider INSTANCE = new BafinRepositoryProvider();

    BafinRepositoryProvider() {
        super(2);
    }

    @Override
    public final BafinRepository invoke(Scope $this$single, ParametersHolder it) {
        // Arguments are resolved left to right and must match the constructor's order. BafinApi
        // has no definition in the app module, so its lookup throws unless another loaded module
        // defines it.
        return new BafinRepository((SettingsManager) $this$single.get(Reflection.getOrCreateKotlinClass(SettingsManager.class), null, null), (BafinApi) $this$single.get(Reflection.getOrCreateKotlinClass(BafinApi.class), null, null), (TradeDao) $this$single.get(Reflection.getOrCreateKotlinClass(TradeDao.class), null, null));
    }
}
