/*
 * Pairs one Filing with the lists of its reporter mappings and its trades; the fields are never
 * reassigned. Equality and hashing defer to the Filing and to the two lists, so two instances
 * match only when both lists hold equal elements in the same order.
 */
package app.stockdata;

import java.io.Serializable;
import java.util.List;

/**
 * a filing together with its reporters and its trades
 */
public final class FilingWithData implements Serializable {
	private final Filing filing;
	private final List<ReporterMapping> reporters;
	private final List<Trade> trades;
	
	/**
	 * Rejects null for all three arguments but stores the lists as given, so later changes the
	 * caller makes to them show here and alter hashCode.
	 */
	public FilingWithData(Filing filing, List<ReporterMapping> reporters, List<Trade> trades) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filing, "filing");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reporters, "reporters");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trades, "trades");
		this.filing = filing;
		this.reporters = reporters;
		this.trades = trades;
	}
	
	public final Filing getFiling() {
		return this.filing;
	}
	
	public final List<ReporterMapping> getReporters() {
		return this.reporters;
	}
	
	public final List<Trade> getTrades() {
		return this.trades;
	}
	
	/**
	 * Uses the list hashes, which depend on element order, matching the order-sensitive equals.
	 */
	@Override
	public int hashCode() {
		int result = this.filing.hashCode();
		result = 31 * result + this.reporters.hashCode();
		result = 31 * result + this.trades.hashCode();
		return result;
	}
	
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof FilingWithData)) return false;
		
		FilingWithData that = (FilingWithData) other;
		
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.filing, that.filing)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.reporters, that.reporters)) return false;
		return kotlin.jvm.internal.Intrinsics.areEqual(this.trades, that.trades);
	}
	
	@Override
	public String toString() {
		return "FilingWithData(filing=" + this.filing + ", reporters=" + this.reporters + ", trades=" + this.trades + ")";
	}
}
