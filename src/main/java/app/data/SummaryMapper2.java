/*
 * Reduces an InsiderReport to trade count and volume for the TimeRange held in repository by
 * calling EdgarRepository.filterSummaryByRange on each apply.
 */
package app.data;

import androidx.arch.core.util.Function;

import app.dashboard.TimeRange;
import app.stockdata.InsiderReport;
import app.stockdata.TradeCountAndVolume;

public final class SummaryMapper2 implements Function<InsiderReport, TradeCountAndVolume> {
    public final TimeRange repository;

    public SummaryMapper2(TimeRange repository) {
        this.repository = repository;
    }

    @Override
    public final TradeCountAndVolume apply(InsiderReport obj) {
        return EdgarRepository.filterSummaryByRange(repository, obj);
    }
}
