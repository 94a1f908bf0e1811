package app.data;

import androidx.arch.core.util.Function;

import app.dashboard.TimeRange;
import app.stockdata.InsiderReport;

/**
 * Function wrapper binding a TimeRange to EdgarRepository.filterProfileByRange. The input must be
 * an InsiderReport.
 */
public final class ProfileMapper implements Function {
    public final TimeRange repository;

    public ProfileMapper(TimeRange repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object obj) {
        return EdgarRepository.filterProfileByRange(repository, (InsiderReport) obj);
    }
}
