package app.data;

import app.dashboard.TimeRange;
import app.stockdata.InsiderReport;

public final class AssetProfileMapper implements p.a_2 {
    public final TimeRange timeRange;

    public AssetProfileMapper(TimeRange timeRange) {
        this.timeRange = timeRange;
    }

    /**
     * timeRange is fixed at construction, and each input is cast to InsiderReport before
     * delegating.
     */
    @Override
    public final Object a(Object obj) {
        return EdgarRepository.assetProfileFor(this.timeRange, (InsiderReport) obj);
    }
}
