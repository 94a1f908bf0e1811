/*
 * Holds a set of trade filters (allowed instruments, trade types and reporter positions, an
 * optional index and an optional volume filter), which Gson maps under the annotated keys. The
 * no-argument constructor allows every enum constant in each list and leaves both optional filters
 * null, which isFiltered reports as unfiltered. Narrowing a list below its enum's size or setting
 * an index makes isFiltered true. When the object is built through the constructors and changed
 * through the setters, the three list fields stay non-null, because each of those checks its
 * argument.
 */
package app.stockdata;

import kotlin.collections.ArraysKt;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class BafinFiltersModel {
    @SerializedName("indexFilter")
    private StockIndex indexFilter;
    @SerializedName("instrumentFilters")
    private List<? extends TradeInstrument> instrumentFilters;
    @SerializedName("positionFilters")
    private List<? extends ReporterPosition> positionFilters;
    @SerializedName("typeFilters")
    private List<? extends TradeType> typeFilters;
    @SerializedName("minVolumeFilter")
    private Float volumeFilter;

    public BafinFiltersModel() {
        // Mask 31 is binary 11111, so all five arguments take their defaults. The three lists
        // become full enum lists, index and volume become null, and the nulls passed here are
        // ignored.
        this(null, null, null, null, null, 31, null);
    }

    public BafinFiltersModel(List<? extends TradeInstrument> instrumentFilters, List<? extends TradeType> typeFilters, List<? extends ReporterPosition> positionFilters, StockIndex indexFilter, Float volumeFilter) {
        // A null list is rejected with an exception before any field is assigned. Index and volume
        // may be null.
        Intrinsics.checkNotNullParameter(instrumentFilters, "instrumentFilters");
        Intrinsics.checkNotNullParameter(typeFilters, "typeFilters");
        Intrinsics.checkNotNullParameter(positionFilters, "positionFilters");
        this.instrumentFilters = instrumentFilters;
        this.typeFilters = typeFilters;
        this.positionFilters = positionFilters;
        this.indexFilter = indexFilter;
        this.volumeFilter = volumeFilter;
    }

    // Bits in mask select which arguments fall back to their defaults.
    public BafinFiltersModel(List instrumentFilters, List typeFilters, List positionFilters, StockIndex indexFilter, Float volumeFilter, int mask, DefaultConstructorMarker marker) {
        // Each bit replaces one argument: 1 instrumentFilters, 2 typeFilters, 4 positionFilters, 8
        // indexFilter, 16 volumeFilter. For example, mask 24 (8+16) keeps the three given lists
        // but forces index and volume to null.
        this((mask & 1) != 0 ? ArraysKt.toList(TradeInstrument.values()) : instrumentFilters, (mask & 2) != 0 ? ArraysKt.toList(TradeType.values()) : typeFilters, (mask & 4) != 0 ? ArraysKt.toList(ReporterPosition.values()) : positionFilters, (mask & 8) != 0 ? null : indexFilter, (mask & 16) != 0 ? null : volumeFilter);
    }

    public final StockIndex getIndexFilter() {
        return this.indexFilter;
    }

    public final List<TradeInstrument> getInstrumentFilters() {
        return (List<TradeInstrument>) this.instrumentFilters;
    }

    public final List<ReporterPosition> getPositionFilters() {
        return (List<ReporterPosition>) this.positionFilters;
    }

    public final List<TradeType> getTypeFilters() {
        return (List<TradeType>) this.typeFilters;
    }

    public final Float getVolumeFilter() {
        return this.volumeFilter;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BafinFiltersModel)) {
            return false;
        }
        BafinFiltersModel bafinFiltersModel = (BafinFiltersModel) other;
        if (!Intrinsics.areEqual(this.instrumentFilters, bafinFiltersModel.instrumentFilters)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.typeFilters, bafinFiltersModel.typeFilters)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.positionFilters, bafinFiltersModel.positionFilters)) {
            return false;
        }
        // indexFilter is compared by reference, while the lists use List equality element by
        // element.
        if (this.indexFilter != bafinFiltersModel.indexFilter) {
            return false;
        }
        return Intrinsics.areEqual(this.volumeFilter, bafinFiltersModel.volumeFilter);
    }

    public final boolean isFiltered() {
        // Compares each list's size with its enum's constant count, so a list shorter than its
        // enum counts as filtered. volumeFilter is not consulted. With the defaults every size
        // matches and the index is null, so the result is false.
        return (this.positionFilters.size() < ReporterPosition.values().length) || (this.typeFilters.size() < TradeType.values().length) || (this.instrumentFilters.size() < TradeInstrument.values().length) || this.indexFilter != null;
    }

    public final void setIndexFilter(StockIndex stockIndex) {
        this.indexFilter = stockIndex;
    }

    public final void setInstrumentFilters(List<? extends TradeInstrument> list) {
        // Like the other list setters, this rejects null so the list fields keep their non-null
        // rule.
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.instrumentFilters = list;
    }

    public int hashCode() {
        // Uses the usual 31-multiplier fold over the same five fields that equals compares, with 0
        // standing for a null index or volume, so equal models hash equally.
        int iHashCode = ((((this.instrumentFilters.hashCode() * 31) + this.typeFilters.hashCode()) * 31) + this.positionFilters.hashCode()) * 31;
        StockIndex stockIndex = this.indexFilter;
        int iHashCode2 = (iHashCode + (stockIndex == null ? 0 : stockIndex.hashCode())) * 31;
        Float f = this.volumeFilter;
        return iHashCode2 + (f != null ? f.hashCode() : 0);
    }

    public final void setPositionFilters(List<? extends ReporterPosition> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.positionFilters = list;
    }

    public final void setTypeFilters(List<? extends TradeType> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.typeFilters = list;
    }

    public final void setVolumeFilter(Float f) {
        this.volumeFilter = f;
    }

    public String toString() {
        return "BafinFiltersModel(instrumentFilters=" + this.instrumentFilters + ", typeFilters=" + this.typeFilters + ", positionFilters=" + this.positionFilters + ", indexFilter=" + this.indexFilter + ", volumeFilter=" + this.volumeFilter + ')';
    }
}
