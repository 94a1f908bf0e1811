/*
 * A name paired with a volume, compared and hashed on both fields, with the volume following
 * Double.equals rules.
 */
package app.stockdata;

import kotlin.jvm.internal.Intrinsics;

public final class InsiderTopEntry {
    private final String name;
    private final double volume;

    public InsiderTopEntry(String name, double volume) {
        // The name may not be null; the volume is not checked.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.volume = volume;
    }

    public final String getName() {
        return this.name;
    }

    public final double getVolume() {
        return this.volume;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InsiderTopEntry)) {
            return false;
        }
        InsiderTopEntry insiderTopEntry = (InsiderTopEntry) other;
        if (!Intrinsics.areEqual(this.name, insiderTopEntry.name)) {
            return false;
        }
        return Intrinsics.areEqual(Double.valueOf(this.volume), Double.valueOf(insiderTopEntry.volume));
    }

    public int hashCode() {
        // The name hash times 31, plus hashDouble of the volume. For example, volume 0.0 adds 0
        // because its bits are all zero, while -0.0 adds Integer.MIN_VALUE.
        return (this.name.hashCode() * 31) + DoubleHashKt.hashDouble(this.volume);
    }

    public String toString() {
        return "InsiderTopEntry(name=" + this.name + ", volume=" + this.volume + ')';
    }
}
