/*
 * Caches stock profiles per symbol and refreshes them from the Yahoo proxy API no more than once
 * an hour. observeStockProfile returns the DAO's live profile. refreshStockProfile reads the
 * stored update time, fetches on the calling thread when it is stale, and writes the result back,
 * which makes observers receive the new profile.
 */
package app.data;

import androidx.lifecycle.LiveData;

import app.stockdata.StockProfile;

import de.selnodor.traderradar.backend.YahooProxyApi;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.logging.AppLogger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import retrofit2.Response;

public final class StockInfoRepository {
    public static final Companion Companion = new Companion(null);
    private static final long CACHE_DURATION = TimeUnit.HOURS.toMillis(1);
    @NotNull
    private final StockProfileDao stockInfoDao;
    @NotNull
    private final YahooProxyApi yahooProxyApi;

    public StockInfoRepository(@NotNull YahooProxyApi yahooProxyApi, @NotNull StockProfileDao stockInfoDao) {
        Intrinsics.checkNotNullParameter(yahooProxyApi, "yahooProxyApi");
        Intrinsics.checkNotNullParameter(stockInfoDao, "stockInfoDao");
        this.yahooProxyApi = yahooProxyApi;
        this.stockInfoDao = stockInfoDao;
    }

    @Nullable
    public final LiveData<StockProfile> observeStockProfile(@NotNull String symbol) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        return this.stockInfoDao.getStockProfileLive(symbol);
    }

    public final void refreshStockProfile(@NotNull String symbol) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Date lastUpdate = this.stockInfoDao.getUpdatedAt(symbol);
        long lastUpdateInMillis = lastUpdate != null ? lastUpdate.getTime() : 0L;
        // Example: a profile stored 30 minutes ago gives 1,800,000 ms, which is under the
        // 3,600,000 ms limit, so no request is made. With no stored row the last update counts as
        // 0 and a fetch always follows.
        boolean shouldUpdate = System.currentTimeMillis() - lastUpdateInMillis > CACHE_DURATION;
        AppLogger.logger.log((shouldUpdate ? "Loading update for: " : "No update required for: ") + symbol);
        if (shouldUpdate) {
            try {
                // Blocks the calling thread until the response arrives.
                Response<StockProfile> response = this.yahooProxyApi.getStockProfile(symbol).execute();
                if (response.isSuccessful() && response.body() != null) {
                    StockProfile stockProfile = response.body();
                    if (stockProfile != null) {
                        // Stores a copy stamped with the requested symbol and the current time.
                        // The row is then found under the same symbol that getUpdatedAt and
                        // getStockProfileLive query, and the hour-long window restarts.
                        stockInfoDao.insert(StockProfile.copy$default(stockProfile,
                                                                     symbol,
                                                                     null,
                                                                     null,
                                                                     new Date(),
                                                                     6,
                                                                     null));
                    }
                }
            } catch (Exception e) {
                // Failures are only logged. The old row and its timestamp stay, so the next call
                // retries.
                AppLogger.logger.error(e);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
