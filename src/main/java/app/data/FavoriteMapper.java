/*
 * A Function bound to one TimeRange at construction. It passes each list of InsiderActivity it
 * receives, together with that range, to BafinRepository.filterByTimeRange and returns the
 * resulting InsiderReport.InsiderActivity.
 */
package app.data;

import androidx.arch.core.util.Function;

import app.dashboard.TimeRange;
import app.stockdata.InsiderActivity;
import app.stockdata.InsiderReport;

import java.util.List;

public final class FavoriteMapper implements Function<List<InsiderActivity>, InsiderReport.InsiderActivity> {
    public final TimeRange timeRange;

    public FavoriteMapper(TimeRange timeRange) {
        this.timeRange = timeRange;
    }

    @Override
    public final InsiderReport.InsiderActivity apply(List<InsiderActivity> obj) {
        return BafinRepository.filterByTimeRange(this.timeRange, obj);
    }
}
