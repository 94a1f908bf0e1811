/*
 * Adapts an InsiderReport into its list of top insider entries, filtered by the TimeRange held in
 * repository, so the filter can be passed wherever an androidx Function is expected.
 */
package app.data;

import androidx.arch.core.util.Function;

import app.dashboard.TimeRange;
import app.stockdata.InsiderReport;
import app.stockdata.InsiderTopEntry;

import java.util.List;

public final class ProfileMapper implements Function<InsiderReport, List<InsiderTopEntry>> {
    public final TimeRange repository;

    public ProfileMapper(TimeRange repository) {
        this.repository = repository;
    }

    @Override
    public final List<InsiderTopEntry> apply(InsiderReport obj) {
        return EdgarRepository.filterProfileByRange(repository, obj);
    }
}
