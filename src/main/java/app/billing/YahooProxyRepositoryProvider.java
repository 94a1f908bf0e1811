/*
 * Builds StockInfoRepository from a remote API client and StockProfileDao.
 */
package app.billing;

import app.data.StockInfoRepository;
import app.data.StockProfileDao;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import de.selnodor.traderradar.backend.YahooProxyApi;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class YahooProxyRepositoryProvider extends Lambda<StockInfoRepository> implements Function2<Scope, ParametersHolder, StockInfoRepository> {

    final public static YahooProxyRepositoryProvider INSTANCE = new YahooProxyRepositoryProvider();

    YahooProxyRepositoryProvider() {
        super(2);
    }

    @Override
    public final StockInfoRepository invoke(Scope $this$single, ParametersHolder it) {
        // StockProfileDao pulls in stock_info_db on first use. The API client type has no
        // definition in the app module, so its lookup throws unless another loaded module defines
        // it. Koin keeps the repository, so this runs once.
        return new StockInfoRepository((YahooProxyApi) $this$single.get(Reflection.getOrCreateKotlinClass(YahooProxyApi.class), null, null), (StockProfileDao) $this$single.get(Reflection.getOrCreateKotlinClass(StockProfileDao.class), null, null));
    }
}
