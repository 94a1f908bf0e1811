/*
 * Aggregate of insider trading for one period, labelled by groupedDateUnit: how many trades fall
 * in it and their total volume. Equality requires all three fields to match, with the volume
 * compared under Double.equals rules.
 */
package app.stockdata;

import kotlin.jvm.internal.Intrinsics;

public final class InsiderActivity {
    private final String groupedDateUnit;
    private final long totalTrades;
    private final double totalVolume;

    public InsiderActivity(String groupedDateUnit, long totalTrades, double totalVolume) {
        // Only the label is null-checked. The count and volume are primitives and accept any
        // value, including negatives or NaN.
        Intrinsics.checkNotNullParameter(groupedDateUnit, "groupedDateUnit");
        this.groupedDateUnit = groupedDateUnit;
        this.totalTrades = totalTrades;
        this.totalVolume = totalVolume;
    }

    public final String getGroupedDateUnit() {
        return this.groupedDateUnit;
    }

    public final long getTotalTrades() {
        return this.totalTrades;
    }

    public final double getTotalVolume() {
        return this.totalVolume;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InsiderActivity)) {
            return false;
        }
        InsiderActivity insiderActivity = (InsiderActivity) other;
        if (!Intrinsics.areEqual(this.groupedDateUnit, insiderActivity.groupedDateUnit)) {
            return false;
        }
        if (this.totalTrades != insiderActivity.totalTrades) {
            return false;
        }
        // The boxed comparison makes NaN equal to NaN and 0.0 unequal to -0.0, in line with
        // hashDouble.
        return Intrinsics.areEqual(Double.valueOf(this.totalVolume), Double.valueOf(insiderActivity.totalVolume));
    }

    public int hashCode() {
        return (((this.groupedDateUnit.hashCode() * 31) + LongHashKt.hashLong(this.totalTrades)) * 31) + DoubleHashKt.hashDouble(this.totalVolume);
    }

    public String toString() {
        return "InsiderActivity(groupedDateUnit=" + this.groupedDateUnit + ", totalTrades=" + this.totalTrades + ", totalVolume=" + this.totalVolume + ')';
    }
}
