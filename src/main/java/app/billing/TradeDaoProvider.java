/*
 * Supplies TradeDao by asking the trades database singleton for its DAO.
 */
package app.billing;

import app.data.TradeDao;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import de.selnodor.traderradar.repository.TradeDatabase;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class TradeDaoProvider extends Lambda<TradeDao> implements Function2<Scope, ParametersHolder, TradeDao> {

    final public static TradeDaoProvider INSTANCE = new TradeDaoProvider();

    TradeDaoProvider() {
        super(2);
    }

    @Override
    public final TradeDao invoke(Scope $this$single, ParametersHolder it) {
        // The first lookup builds trades_db. TradeRecordDaoProvider reads ChartDao from the same
        // database object, and four repositories share the DAO returned here.
        return ((TradeDatabase) $this$single.get(Reflection.getOrCreateKotlinClass(TradeDatabase.class), null, null)).getTradeDao();
    }
}
