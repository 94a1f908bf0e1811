/*
 * Adapts EdgarRepository.summaryForRange to the androidx Function interface: the TimeRange fixed
 * at construction is passed with each InsiderReport given to apply, which returns the resulting
 * InsiderTopEntry list.
 */
package app.data;

import androidx.arch.core.util.Function;

import app.dashboard.TimeRange;
import app.stockdata.InsiderReport;
import app.stockdata.InsiderTopEntry;

import java.util.List;

public final class SummaryMapper implements Function<InsiderReport, List<InsiderTopEntry>> {
    public final TimeRange timeRange;

    public SummaryMapper(TimeRange timeRange) {
        this.timeRange = timeRange;
    }

    @Override
    public final List<InsiderTopEntry> apply(InsiderReport obj) {
        return EdgarRepository.summaryForRange(this.timeRange, obj);
    }
}
