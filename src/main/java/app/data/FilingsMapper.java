/*
 * Adapts EdgarRepository.mapFilingsForRange to the androidx Function interface: the filings list
 * and TimeRange fixed at construction are passed along with each InsiderReport to produce its
 * InsiderActivity.
 */
package app.data;

import androidx.arch.core.util.Function;

import app.dashboard.TimeRange;
import app.stockdata.InsiderReport;

import java.util.List;

public final class FilingsMapper implements Function<InsiderReport, InsiderReport.InsiderActivity> {
    public final List filings;
    public final TimeRange timeRange;

    public FilingsMapper(List filings, TimeRange timeRange) {
        this.filings = filings;
        this.timeRange = timeRange;
    }

    @Override
    public final InsiderReport.InsiderActivity apply(InsiderReport obj) {
        return EdgarRepository.mapFilingsForRange(this.filings, this.timeRange, obj);
    }
}
