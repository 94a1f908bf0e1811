/*
 * Supplies ChartDao from the trades database singleton, not from a database of its own.
 */
package app.billing;

import app.data.ChartDao;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import de.selnodor.traderradar.repository.TradeDatabase;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class TradeRecordDaoProvider extends Lambda<ChartDao> implements Function2<Scope, ParametersHolder, ChartDao> {

    final public static TradeRecordDaoProvider INSTANCE = new TradeRecordDaoProvider();

    TradeRecordDaoProvider() {
        super(2);
    }

    @Override
    public final ChartDao invoke(Scope $this$single, ParametersHolder it) {
        // Because it shares TradeDatabase with TradeDaoProvider, data read through ChartDao lives
        // in trades_db with the trades. The destructive migration fallback wipes both together.
        return ((TradeDatabase) $this$single.get(Reflection.getOrCreateKotlinClass(TradeDatabase.class), null, null)).getChartDao();
    }
}
