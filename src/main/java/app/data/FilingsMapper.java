package app.data;

import app.dashboard.TimeRange;
import app.stockdata.InsiderReport;

import java.util.List;

public final class FilingsMapper implements p.a_2 {
    public final List filings;
    public final TimeRange timeRange;

    public FilingsMapper(List filings, TimeRange timeRange) {
        this.filings = filings;
        this.timeRange = timeRange;
    }

    /**
     * filings and timeRange are fixed at construction, so only the InsiderReport changes from call
     * to call.
     */
    @Override
    public final Object a(Object obj) {
        return EdgarRepository.mapFilingsForRange(this.filings, this.timeRange, (InsiderReport) obj);
    }
}
