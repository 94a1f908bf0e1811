/*
 * Holds the filter choices for a trade list (direction, asset type, reporter positions, stock
 * index and minimum volume), each mapped to a JSON key for Gson. A null in a nullable filter means
 * no restriction. The position filter instead holds the positions to keep, and both the
 * constructors and the setter reject null for it. Callers change the model through the setters and
 * ask hasAnyFilter whether any restriction is active. equals and hashCode cover all five fields,
 * so two models with the same selections compare equal.
 */
package app.stockdata;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EdgarFiltersModel {
    @SerializedName("indexFilter")
    private StockIndex indexFilter;
    @SerializedName("instrumentFilter")
    private Trade.AssetType instrumentFilter;
    @SerializedName("positionFilter")
    private List<? extends ReporterMapping.ReporterPosition> positionFilter;
    @SerializedName("minVolumeFilter")
    private Float minVolumeFilter;
    @SerializedName("typeFilter")
    private Trade.Direction typeFilter;

    public EdgarFiltersModel() {
        // Mask 31 sets all five bits, so every nullable filter becomes null and positionFilter
        // becomes the full list of ReporterPosition values; hasAnyFilter then returns false.
        this((Trade.Direction) null, (Trade.AssetType) null, (List) null, (StockIndex) null, (Float) null, 31, (DefaultConstructorMarker) null);
    }

    public final StockIndex getIndexFilter() {
        return this.indexFilter;
    }

    public final Trade.AssetType getInstrumentFilter() {
        return this.instrumentFilter;
    }

    /**
     * The field is declared with a wildcard type; this cast only changes how callers see the list
     * when reading it.
     */
    public final List<ReporterMapping.ReporterPosition> getPositionFilter() {
        return (List<ReporterMapping.ReporterPosition>) this.positionFilter;
    }

    public final Trade.Direction getTypeFilter() {
        return this.typeFilter;
    }

    public final Float getMinVolumeFilter() {
        return this.minVolumeFilter;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EdgarFiltersModel)) {
            return false;
        }
        EdgarFiltersModel edgarFiltersModel = (EdgarFiltersModel) obj;
        // Enum filters compare by identity, which also treats two nulls as equal; the list and the
        // Float go through areEqual, which handles null on either side.
        if (this.typeFilter != edgarFiltersModel.typeFilter) {
            return false;
        }
        if (this.instrumentFilter != edgarFiltersModel.instrumentFilter) {
            return false;
        }
        if (!Intrinsics.areEqual(this.positionFilter, edgarFiltersModel.positionFilter)) {
            return false;
        }
        if (this.indexFilter != edgarFiltersModel.indexFilter) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.minVolumeFilter, (Object) edgarFiltersModel.minVolumeFilter);
    }

    // A position filter counts only when it leaves out at least one position.
    public final boolean hasAnyFilter() {
        // Example: if three positions are defined and the list holds two, the size check fails and
        // the method returns true even though every other filter is null.
        return (this.typeFilter == null && this.instrumentFilter == null && this.positionFilter.size() >= ReporterMapping.ReporterPosition.values().length && this.indexFilter == null) ? false : true;
    }

    public final void setIndexFilter(StockIndex stockIndex) {
        this.indexFilter = stockIndex;
    }

    public final void setInstrumentFilter(Trade.AssetType assetType) {
        this.instrumentFilter = assetType;
    }

    public int hashCode() {
        Trade.Direction direction = this.typeFilter;
        int i = 0;
        Trade.AssetType assetType = this.instrumentFilter;
        // Uses the usual multiply-by-31 combination, with null filters contributing 0, in the same
        // field order as equals; positionFilter is hashed directly because it is never given null.
        int hashCode = (((((direction == null ? 0 : direction.hashCode()) * 31) + (assetType == null ? 0 : assetType.hashCode())) * 31) + this.positionFilter.hashCode()) * 31;
        StockIndex stockIndex = this.indexFilter;
        int hashCode2 = (hashCode + (stockIndex == null ? 0 : stockIndex.hashCode())) * 31;
        Float f = this.minVolumeFilter;
        if (f != null) {
            i = f.hashCode();
        }
        return hashCode2 + i;
    }

    public final void setPositionFilter(List<? extends ReporterMapping.ReporterPosition> list) {
        // Rejects null, so to clear the position restriction a caller passes every position, not
        // null.
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.positionFilter = list;
    }

    public final void setTypeFilter(Trade.Direction direction) {
        this.typeFilter = direction;
    }

    public final void setMinVolumeFilter(Float f) {
        this.minVolumeFilter = f;
    }

    public String toString() {
        return "EdgarFiltersModel(typeFilter=" + this.typeFilter + ", instrumentFilter=" + this.instrumentFilter + ", positionFilter=" + this.positionFilter + ", indexFilter=" + this.indexFilter + ", volumeFilter=" + this.minVolumeFilter + ")";
    }

    /**
     * Main constructor; only the position list is checked for null, and each of the other filters
     * may be null.
     */
    public EdgarFiltersModel(Trade.Direction direction, Trade.AssetType assetType, List<? extends ReporterMapping.ReporterPosition> list, StockIndex stockIndex, Float f) {
        Intrinsics.checkNotNullParameter(list, "positionFilter");
        this.typeFilter = direction;
        this.instrumentFilter = assetType;
        this.positionFilter = list;
        this.indexFilter = stockIndex;
        this.minVolumeFilter = f;
    }

    // Each set bit of the mask replaces that argument with its default; positions default to all of them.
    public EdgarFiltersModel(Trade.Direction direction, Trade.AssetType assetType, List list, StockIndex stockIndex, Float f, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 4 keeps the given direction, asset type, index and volume but replaces the
        // list with every ReporterPosition in declaration order.
        this((mask & 1) != 0 ? null : direction, (mask & 2) != 0 ? null : assetType, (mask & 4) != 0 ? ArraysKt.toList(ReporterMapping.ReporterPosition.values()) : list, (mask & 8) != 0 ? null : stockIndex, (mask & 16) != 0 ? null : f);
    }
}
