package app.data;

import androidx.arch.core.util.Function;

import app.dashboard.TimeRange;

import java.util.List;

/**
 * Narrows a trade list to the held TimeRange when used as a LiveData transformation.
 */
public final class FavoriteMapper implements Function {
    public final TimeRange timeRange;

    public FavoriteMapper(TimeRange timeRange) {
        this.timeRange = timeRange;
    }

    @Override
    public final Object apply(Object obj) {
        return BafinRepository.filterByTimeRange(this.timeRange, (List) obj);
    }
}
