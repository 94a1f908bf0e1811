package app.data;

import app.dashboard.TimeRange;
import app.stockdata.InsiderReport;

public final class SummaryMapper implements p.a_2 {
    public final TimeRange timeRange;

    public SummaryMapper(TimeRange timeRange) {
        this.timeRange = timeRange;
    }

    /**
     * timeRange is fixed at construction, and the input is cast to InsiderReport.
     */
    @Override
    public final Object a(Object obj) {
        return EdgarRepository.summaryForRange(this.timeRange, (InsiderReport) obj);
    }
}
