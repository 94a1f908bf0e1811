/*
 * Turns an InsiderReport into its sentiment summary for the TimeRange held in repository by
 * calling EdgarRepository.filterByRange on each apply.
 */
package app.data;

import androidx.arch.core.util.Function;

import app.dashboard.TimeRange;
import app.stockdata.InsiderReport;

public final class StockInfoMapper implements Function<InsiderReport, InsiderReport.SentimentSummary> {
    public final TimeRange repository;

    public StockInfoMapper(TimeRange repository) {
        this.repository = repository;
    }

    @Override
    public final InsiderReport.SentimentSummary apply(InsiderReport obj) {
        return EdgarRepository.filterByRange(repository, obj);
    }
}
