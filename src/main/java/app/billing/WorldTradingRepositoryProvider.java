/*
 * Builds WorldTradingRepository from TradeDao and two API clients, ChartApi and WorldTradingApi.
 */
package app.billing;

import app.data.TradeDao;

import app.ui.WorldTradingRepository;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import de.selnodor.traderradar.backend.ChartApi;
import de.selnodor.traderradar.backend.WorldTradingApi;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class WorldTradingRepositoryProvider extends Lambda<WorldTradingRepository> implements Function2<Scope, ParametersHolder, WorldTradingRepository> {

    final public static WorldTradingRepositoryProvider INSTANCE = new WorldTradingRepositoryProvider();

    WorldTradingRepositoryProvider() {
        super(2);
    }

    @Override
    public final WorldTradingRepository invoke(Scope $this$single, ParametersHolder it) {
        // ChartApi is resolved by class with no qualifier, so this repository and ChartRepository
        // get the same client if its definition is a singleton. Neither API type is defined in the
        // app module, so both must come from another loaded module.
        return new WorldTradingRepository((TradeDao) $this$single.get(Reflection.getOrCreateKotlinClass(TradeDao.class), null, null), (ChartApi) $this$single.get(Reflection.getOrCreateKotlinClass(ChartApi.class), null, null), (WorldTradingApi) $this$single.get(Reflection.getOrCreateKotlinClass(WorldTradingApi.class), null, null));
    }
}
