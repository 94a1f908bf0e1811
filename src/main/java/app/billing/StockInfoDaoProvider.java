package app.billing;

import app.data.StockProfileDao;

import app.util.Lambda;
import app.util.Reflection;

import de.selnodor.traderradar.repository.StockInfoDatabase;

import functions.Function2;

import parameter.ParametersHolder;

import scope.Scope;

/**
 * Hands out the StockProfileDao owned by the StockInfoDatabase singleton; the DAO lives as long as
 * that database.
 */
final class StockInfoDaoProvider extends Lambda<StockProfileDao> implements Function2<Scope, ParametersHolder, StockProfileDao> {

    final public static StockInfoDaoProvider INSTANCE = new StockInfoDaoProvider();

    StockInfoDaoProvider() {
        super(2);
    }

    @Override
    public final StockProfileDao invoke(Scope $this$single, ParametersHolder it) {
        return ((StockInfoDatabase) $this$single.get(Reflection.getOrCreateKotlinClass(StockInfoDatabase.class), null, null)).getStockProfileDao();
    }
}
