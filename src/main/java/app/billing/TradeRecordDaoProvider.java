package app.billing;

import app.data.ChartDao;

import app.util.Lambda;
import app.util.Reflection;

import de.selnodor.traderradar.repository.TradeDatabase;

import functions.Function2;

import parameter.ParametersHolder;

import scope.Scope;

/**
 * Despite its name this supplies ChartDao, taken from the same TradeDatabase instance as TradeDao.
 */
final class TradeRecordDaoProvider extends Lambda<ChartDao> implements Function2<Scope, ParametersHolder, ChartDao> {

    final public static TradeRecordDaoProvider INSTANCE = new TradeRecordDaoProvider();

    TradeRecordDaoProvider() {
        super(2);
    }

    @Override
    public final ChartDao invoke(Scope $this$single, ParametersHolder it) {
        return ((TradeDatabase) $this$single.get(Reflection.getOrCreateKotlinClass(TradeDatabase.class), null, null)).getChartDao();
    }
}
