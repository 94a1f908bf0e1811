package app.billing;

import app.data.BafinRepository;
import app.data.TradeDao;

import app.util.Lambda;
import app.util.Reflection;

import de.selnodor.traderradar.backend.BafinApi;

import functions.Function2;

import parameter.ParametersHolder;

import scope.Scope;

import settings.SettingsManager;

/**
 * Builds BafinRepository from SettingsManager, a BafinApi bound in another module, and TradeDao;
 * argument order must match the constructor.
 */
final class BafinRepositoryProvider extends Lambda<BafinRepository> implements Function2<Scope, ParametersHolder, BafinRepository> {

    final public static BafinRepositoryProvider INSTANCE = new BafinRepositoryProvider();

    BafinRepositoryProvider() {
        super(2);
    }

    @Override
    public final BafinRepository invoke(Scope $this$single, ParametersHolder it) {
        return new BafinRepository((SettingsManager) $this$single.get(Reflection.getOrCreateKotlinClass(SettingsManager.class), null, null), (BafinApi) $this$single.get(Reflection.getOrCreateKotlinClass(BafinApi.class), null, null), (TradeDao) $this$single.get(Reflection.getOrCreateKotlinClass(TradeDao.class), null, null));
    }
}
