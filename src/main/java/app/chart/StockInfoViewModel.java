/*
 * Holds one live stock profile stream for a single ticker, taken from the repository at
 * construction and returned unchanged by getStockInfo.
 */
package app.chart;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.data.StockInfoRepository;
import app.stockdata.StockProfile;

import kotlin.jvm.internal.Intrinsics;

public final class StockInfoViewModel extends ViewModel {
    private final LiveData<StockProfile> stockInfo;

    public StockInfoViewModel(StockInfoRepository stockInfoRepo, String tickerForApi) {
        super();
        Intrinsics.checkNotNullParameter(stockInfoRepo, "stockInfoRepo");
        Intrinsics.checkNotNullParameter(tickerForApi, "tickerForApi");
        // Obtained once, so all observers share this LiveData and the ticker is fixed for the
        // model's life.
        this.stockInfo = stockInfoRepo.observeStockProfile(tickerForApi);
    }

    public final LiveData<StockProfile> getStockInfo() {
        return this.stockInfo;
    }
}
