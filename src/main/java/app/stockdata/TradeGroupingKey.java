package app.stockdata;

import java.util.Date;

/**
 * this class is used to create groups of trades and sort the groups
 */
public final class TradeGroupingKey implements Comparable<TradeGroupingKey> {
	/**
	 * both values are fixed at construction and are never replaced
	 */
	private final Date activationDate;
	private final String issuerName;
	
	/**
	 * @param activationDate the activation date of the grouped trades
	 * @param issuerName     the name of the issuer
	 */
	public TradeGroupingKey(Date activationDate, String issuerName) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activationDate, "activationDate");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(issuerName, "issuerName");
		this.activationDate = activationDate;
		this.issuerName = issuerName;
	}
	
	/**
	 * sorts by activation date, keys of the same date by issuer name in reverse order, ignoring case.
	 *
	 * @param other the object to compare to
	 */
	@Override
	public int compareTo(TradeGroupingKey other) {
		// both results are computed first, and the name result is used only when the dates are
		// equal
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
		int compareDate = activationDate.compareTo(other.activationDate);
		// negating the name result reverses the name order within one date: if the first name
		// would sort before the second, the result becomes positive and it sorts after
		int compareName = kotlin.text.StringsKt.compareTo(issuerName, other.issuerName, true) * -1;
		// a later date always sorts after an earlier one, whatever the names are
		return compareDate == 0 ? compareName : compareDate;
	}
	
	public final Date getActivationDate() {
		return activationDate;
	}
	
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof TradeGroupingKey)) return false;
		
		TradeGroupingKey that = (TradeGroupingKey) other;
		
		// equals compares both fields, just as compareTo orders by both
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.activationDate, that.activationDate)) return false;
		return kotlin.jvm.internal.Intrinsics.areEqual(issuerName, that.issuerName);
	}
	
	@Override
	public int hashCode() {
		int result = activationDate.hashCode();
		result = 31 * result + issuerName.hashCode();
		return result;
	}
	
	@Override
	public String toString() {
		return "TradeGroupingKey(activationDate=" + activationDate + ", issuerName=" + issuerName + ")";
	}
}
