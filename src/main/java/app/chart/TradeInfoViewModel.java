/*
 * Holds the LiveData of one BafinTrade, fetched from BafinRepository by id once in the
 * constructor; getTrade returns that same LiveData instance for the model's whole lifetime, and
 * the fragment observes it.
 */
package app.chart;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.data.BafinRepository;
import app.stockdata.BafinTrade;

public final class TradeInfoViewModel extends ViewModel {
    private final LiveData<BafinTrade> trade;

    public TradeInfoViewModel(BafinRepository bafinRepo, long tradeId) {
        super();
        Intrinsics.checkNotNullParameter(bafinRepo, "bafinRepo");
        this.trade = bafinRepo.getTradeById(tradeId);
    }

    public final LiveData<BafinTrade> getTrade() {
        return this.trade;
    }
}
