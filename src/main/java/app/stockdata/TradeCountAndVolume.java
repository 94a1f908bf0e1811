/*
 * Holds a count of trades and their summed volume as a pair that never changes, with value
 * equality.
 */
package app.stockdata;

/**
 * simply a record to count trades and their volume
 */
public final class TradeCountAndVolume {
	private final long totalTrades;
	private final double totalVolume;
	
	/**
	 * @param totalTrades number of trades
	 * @param totalVolume number of volume
	 */
	public TradeCountAndVolume(long totalTrades, double totalVolume) {
		this.totalTrades = totalTrades;
		this.totalVolume = totalVolume;
	}
	
	public final long getTotalTrades() {
		return totalTrades;
	}
	
	public final double getTotalVolume() {
		return totalVolume;
	}
	
	/**
	 * Compares the count with == and the volume with Double.compare, so NaN equals NaN and 0.0
	 * differs from -0.0, unlike ==.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof TradeCountAndVolume)) return false;
		
		TradeCountAndVolume that = (TradeCountAndVolume) other;
		
		if (this.totalTrades != that.totalTrades) return false;
		return Double.compare(totalVolume, that.totalVolume) == 0;
	}
	
	/**
	 * Combines the two as 31 * count hash + volume hash.
	 */
	@Override
	public int hashCode() {
		int result = LongHashKt.hashLong(totalTrades);
		result = 31 * result + DoubleHashKt.hashDouble(totalVolume);
		return result;
	}
	
	@Override
	public String toString() {
		return "TradeCountAndVolume(totalTrades=" + totalTrades + ", totalVolume=" + totalVolume + ")";
	}
}
