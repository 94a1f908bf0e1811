package app.billing;

import app.data.TradeDao;

import app.ui.WorldTradingRepository;

import app.util.Lambda;
import app.util.Reflection;

import de.selnodor.traderradar.backend.ChartApi;
import de.selnodor.traderradar.backend.WorldTradingApi;

import functions.Function2;

import parameter.ParametersHolder;

import scope.Scope;

/**
 * Builds WorldTradingRepository from TradeDao plus ChartApi and WorldTradingApi, both bound in
 * another module; argument order follows the constructor.
 */
final class WorldTradingRepositoryProvider extends Lambda<WorldTradingRepository> implements Function2<Scope, ParametersHolder, WorldTradingRepository> {

    final public static WorldTradingRepositoryProvider INSTANCE = new WorldTradingRepositoryProvider();

    WorldTradingRepositoryProvider() {
        super(2);
    }

    @Override
    public final WorldTradingRepository invoke(Scope $this$single, ParametersHolder it) {
        return new WorldTradingRepository((TradeDao) $this$single.get(Reflection.getOrCreateKotlinClass(TradeDao.class), null, null), (ChartApi) $this$single.get(Reflection.getOrCreateKotlinClass(ChartApi.class), null, null), (WorldTradingApi) $this$single.get(Reflection.getOrCreateKotlinClass(WorldTradingApi.class), null, null));
    }
}
