/*
 * Downloads the ticker set of every StockIndex and saves it through SettingsManager, no more than
 * once a day. Each index gets its own asynchronous request. A shared counter records how many have
 * not yet answered successfully, and the sync time is saved only when it reaches zero.
 */
package app.data;

import app.stockdata.StockIndex;

import de.selnodor.traderradar.backend.SymbolsApi;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.logging.AppLogger;
import org.jetbrains.annotations.NotNull;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import settings.SettingsManager;

public final class SymbolSyncer {
    public static final Companion Companion = new Companion(null);
    /**
     * One day in milliseconds, compared with the sync time saved in SettingsManager.
     */
    private static final long CACHE_DURATION = TimeUnit.DAYS.toMillis(1);
    @NotNull
    private final SettingsManager settingsManager;
    @NotNull
    private final SymbolsApi symbolsApi;

    public SymbolSyncer(@NotNull SettingsManager settingsManager, @NotNull SymbolsApi symbolsApi) {
        Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
        Intrinsics.checkNotNullParameter(symbolsApi, "symbolsApi");
        this.settingsManager = settingsManager;
        this.symbolsApi = symbolsApi;
    }

    public final void syncSymbols() {
        // Example: a sync saved 20 hours ago is 72,000,000 ms old, which is under the 86,400,000
        // ms limit, so nothing is requested.
        if (System.currentTimeMillis() - settingsManager.getSymbolsSyncTime() > CACHE_DURATION) {
            // The timestamp is saved once every index has been received, so a failed request is
            // retried on the next call.
            final int[] pending = {StockIndex.values().length};
            // Every index is requested on each due sync, including ones that succeeded in an
            // earlier round whose timestamp was never saved. Each call gets its own counter, so
            // overlapping calls do not share progress.
            for (StockIndex index : StockIndex.values()) {
                symbolsApi.getSymbols(index.getJsonFile()).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        AppLogger.logger.error(t);
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        Set<String> tickers = (Set<String>) response.body();
                        // An unsuccessful response or a null body does not count down. With three
                        // indexes, two successes and one failure leave the counter at 1, so the
                        // sync time stays unchanged.
                        if (response.isSuccessful() && tickers != null) {
                            // An empty set leaves the previously saved symbols for that index in
                            // place, but it still counts as received.
                            if (!tickers.isEmpty()) {
                                settingsManager.saveSymbols(index, tickers);
                            }
                            if (--pending[0] == 0) {
                                settingsManager.setSymbolsSyncTime(System.currentTimeMillis());
                            }
                        }
                    }
                });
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
