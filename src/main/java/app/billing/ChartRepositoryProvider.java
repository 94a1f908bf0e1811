/*
 * Builds ChartRepository from a ChartApi client and the two DAOs of the trades database.
 */
package app.billing;

import app.data.ChartDao;
import app.data.ChartRepository;
import app.data.TradeDao;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import de.selnodor.traderradar.backend.ChartApi;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class ChartRepositoryProvider extends Lambda<ChartRepository> implements Function2<Scope, ParametersHolder, ChartRepository> {

    final public static ChartRepositoryProvider INSTANCE = new ChartRepositoryProvider();

    ChartRepositoryProvider() {
        super(2);
    }

    @Override
    public final ChartRepository invoke(Scope $this$single, ParametersHolder it) {
        // TradeDao and ChartDao both come from the single trades database instance, so resolving
        // either one opens that database first. ChartApi must be defined in another loaded module,
        // or this lookup throws.
        return new ChartRepository((ChartApi) $this$single.get(Reflection.getOrCreateKotlinClass(ChartApi.class), null, null), (TradeDao) $this$single.get(Reflection.getOrCreateKotlinClass(TradeDao.class), null, null), (ChartDao) $this$single.get(Reflection.getOrCreateKotlinClass(ChartDao.class), null, null));
    }
}
