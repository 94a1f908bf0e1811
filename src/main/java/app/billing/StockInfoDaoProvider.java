/*
 * Supplies StockProfileDao from the stock info database singleton.
 */
package app.billing;

import app.data.StockProfileDao;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import de.selnodor.traderradar.repository.StockInfoDatabase;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class StockInfoDaoProvider extends Lambda<StockProfileDao> implements Function2<Scope, ParametersHolder, StockProfileDao> {

    final public static StockInfoDaoProvider INSTANCE = new StockInfoDaoProvider();

    StockInfoDaoProvider() {
        super(2);
    }

    @Override
    public final StockProfileDao invoke(Scope $this$single, ParametersHolder it) {
        // Resolving StockInfoDatabase opens stock_info_db on the first lookup. StockInfoRepository
        // is the only definition in the app module that receives this DAO, and Koin keeps the
        // single instance.
        return ((StockInfoDatabase) $this$single.get(Reflection.getOrCreateKotlinClass(StockInfoDatabase.class), null, null)).getStockProfileDao();
    }
}
