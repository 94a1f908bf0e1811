/*
 * Holds the summary figures of one quote, each a FormattedDecimal read by Gson from the JSON key
 * named in its SerializedName annotation. A key that is absent leaves its field null, so every
 * getter may return null and callers must check. There are 35 fields but only 18 getters; the rest
 * are read only by toString, hashCode and equals within this class. Equality and hashing cover all
 * 35 fields in declaration order and treat two nulls as equal.
 */
package app.stockdata;

import com.google.gson.annotations.SerializedName;

/**
 * summary values of a quote, every value is a formatted decimal and may be missing
 */
public final class SummaryDetail {
	/**
	 * Separate from regularMarketPreviousClose below; each is filled only from its own key, so one
	 * can be null while the other is set.
	 */
	@SerializedName("previousClose")
	private FormattedDecimal previousClose;
	
	/**
	 * Has no getter; getOpen returns the open field, not this one, so code needing this value must
	 * add an accessor.
	 */
	@SerializedName("regularMarketOpen")
	private FormattedDecimal regularMarketOpen;
	
	/**
	 * Read by getTwoHundredDayAverage; like fiftyDayAverage, the value arrives ready-made and
	 * nothing here computes an average.
	 */
	@SerializedName("twoHundredDayAverage")
	private FormattedDecimal twoHundredDayAverage;
	
	/**
	 * Paired with trailingAnnualDividendRate below; both have getters and neither is derived from
	 * the other.
	 */
	@SerializedName("trailingAnnualDividendYield")
	private FormattedDecimal trailingAnnualDividendYield;
	
	@SerializedName("payoutRatio")
	private FormattedDecimal payoutRatio;
	
	/**
	 * Has no getter, like the bid, ask, day range and price hint fields; it only takes part in
	 * toString, hashCode and equals.
	 */
	@SerializedName("volume24Hr")
	private FormattedDecimal volume24Hr;
	
	/**
	 * Kept apart from dayHigh; neither value is derived from the other.
	 */
	@SerializedName("regularMarketDayHigh")
	private FormattedDecimal regularMarketDayHigh;
	
	/**
	 * No getter, as with totalAssets below.
	 */
	@SerializedName("navPrice")
	private FormattedDecimal navPrice;
	
	/**
	 * A distinct key from averageVolume10days, which has a getter; this one has none.
	 */
	@SerializedName("averageDailyVolume10Day")
	private FormattedDecimal averageDailyVolume10Day;
	
	@SerializedName("totalAssets")
	private FormattedDecimal totalAssets;
	
	/**
	 * No getter; getPreviousClose reads the previousClose field instead.
	 */
	@SerializedName("regularMarketPreviousClose")
	private FormattedDecimal regularMarketPreviousClose;
	
	@SerializedName("fiftyDayAverage")
	private FormattedDecimal fiftyDayAverage;
	
	@SerializedName("trailingAnnualDividendRate")
	private FormattedDecimal trailingAnnualDividendRate;
	
	@SerializedName("open")
	private FormattedDecimal open;
	
	@SerializedName("averageVolume10days")
	private FormattedDecimal averageVolume10days;
	
	/**
	 * Stored as a FormattedDecimal like the others, so any date handling is left to the caller.
	 */
	@SerializedName("exDividendDate")
	private FormattedDecimal exDividendDate;
	
	@SerializedName("beta")
	private FormattedDecimal beta;
	
	@SerializedName("regularMarketDayLow")
	private FormattedDecimal regularMarketDayLow;
	
	/**
	 * No getter; it is stored and compared like every other value.
	 */
	@SerializedName("priceHint")
	private FormattedDecimal priceHint;
	
	/**
	 * Separate from volume and volume24Hr; none of the three has a getter, and no value is copied
	 * between them.
	 */
	@SerializedName("regularMarketVolume")
	private FormattedDecimal regularMarketVolume;
	
	/**
	 * Returned unchanged by getMarketCap; no formatting or scaling is done in this class.
	 */
	@SerializedName("marketCap")
	private FormattedDecimal marketCap;
	
	@SerializedName("averageVolume")
	private FormattedDecimal averageVolume;
	
	@SerializedName("priceToSalesTrailing12Months")
	private FormattedDecimal priceToSalesTrailing12Months;
	
	@SerializedName("dayLow")
	private FormattedDecimal dayLow;
	
	/**
	 * The ask, askSize, bid and bidSize fields have no getters.
	 */
	@SerializedName("ask")
	private FormattedDecimal ask;
	
	@SerializedName("askSize")
	private FormattedDecimal askSize;
	
	@SerializedName("volume")
	private FormattedDecimal volume;
	
	/**
	 * Its getter, with those for fiveYearAvgDividendYield and fiftyTwoWeekLow, is declared at the
	 * end of the class.
	 */
	@SerializedName("fiftyTwoWeekHigh")
	private FormattedDecimal fiftyTwoWeekHigh;
	
	@SerializedName("forwardPE")
	private FormattedDecimal forwardPE;
	
	@SerializedName("trailingPE")
	private FormattedDecimal trailingPE;
	
	@SerializedName("fiveYearAvgDividendYield")
	private FormattedDecimal fiveYearAvgDividendYield;
	
	@SerializedName("fiftyTwoWeekLow")
	private FormattedDecimal fiftyTwoWeekLow;
	
	@SerializedName("bid")
	private FormattedDecimal bid;
	
	@SerializedName("bidSize")
	private FormattedDecimal bidSize;
	
	/**
	 * Last in declaration order, so it is the final term in hashCode and the last check in equals.
	 */
	@SerializedName("dayHigh")
	private FormattedDecimal dayHigh;
	
	/**
	 * Returns the field as deserialized, which is null when the JSON lacked the key or held null
	 * there.
	 */
	public final FormattedDecimal getPreviousClose() {
		return previousClose;
	}
	
	/**
	 * Reads the open key, not regularMarketOpen; the two are kept as separate values.
	 */
	public final FormattedDecimal getOpen() {
		return open;
	}
	
	public final FormattedDecimal getTwoHundredDayAverage() {
		return twoHundredDayAverage;
	}
	
	public final FormattedDecimal getTrailingAnnualDividendYield() {
		return trailingAnnualDividendYield;
	}
	
	public final FormattedDecimal getPayoutRatio() {
		return payoutRatio;
	}
	
	public final FormattedDecimal getFiftyDayAverage() {
		return fiftyDayAverage;
	}
	
	public final FormattedDecimal getTrailingAnnualDividendRate() {
		return trailingAnnualDividendRate;
	}
	
	public final FormattedDecimal getAverageVolume() {
		return averageVolume;
	}
	
	/**
	 * Returns the averageVolume10days key only; the similar averageDailyVolume10Day value has no
	 * getter.
	 */
	public final FormattedDecimal getAverageVolume10days() {
		return averageVolume10days;
	}
	
	/**
	 * Returns the FormattedDecimal as is; no date conversion happens here.
	 */
	public final FormattedDecimal getExDividendDate() {
		return exDividendDate;
	}
	
	public final FormattedDecimal getBeta() {
		return beta;
	}
	
	public final FormattedDecimal getPriceToSalesTrailing12Months() {
		return priceToSalesTrailing12Months;
	}
	
	public final FormattedDecimal getForwardPE() {
		return forwardPE;
	}
	
	public final FormattedDecimal getMarketCap() {
		return marketCap;
	}
	
	public final FormattedDecimal getTrailingPE() {
		return trailingPE;
	}
	
	/**
	 * Lists all 35 fields in declaration order; a null field prints as the text null, since string
	 * concatenation turns null into that word.
	 */
	@Override
	public String toString() {
		return "SummaryDetail(previousClose=" + previousClose + ", regularMarketOpen=" + regularMarketOpen + ", twoHundredDayAverage=" + twoHundredDayAverage
				+ ", trailingAnnualDividendYield=" + trailingAnnualDividendYield + ", payoutRatio=" + payoutRatio + ", volume24Hr=" + volume24Hr
				+ ", regularMarketDayHigh=" + regularMarketDayHigh + ", navPrice=" + navPrice + ", averageDailyVolume10Day=" + averageDailyVolume10Day
				+ ", totalAssets=" + totalAssets + ", regularMarketPreviousClose=" + regularMarketPreviousClose + ", fiftyDayAverage=" + fiftyDayAverage
				+ ", trailingAnnualDividendRate=" + trailingAnnualDividendRate + ", open=" + open + ", averageVolume10days=" + averageVolume10days
				+ ", exDividendDate=" + exDividendDate + ", beta=" + beta + ", regularMarketDayLow=" + regularMarketDayLow + ", priceHint=" + priceHint
				+ ", regularMarketVolume=" + regularMarketVolume + ", marketCap=" + marketCap + ", averageVolume=" + averageVolume
				+ ", priceToSalesTrailing12Months=" + priceToSalesTrailing12Months + ", dayLow=" + dayLow + ", ask=" + ask + ", askSize=" + askSize
				+ ", volume=" + volume + ", fiftyTwoWeekHigh=" + fiftyTwoWeekHigh + ", forwardPE=" + forwardPE + ", trailingPE=" + trailingPE
				+ ", fiveYearAvgDividendYield=" + fiveYearAvgDividendYield + ", fiftyTwoWeekLow=" + fiftyTwoWeekLow + ", bid=" + bid + ", bidSize=" + bidSize
				+ ", dayHigh=" + dayHigh + ")";
	}
	
	/**
	 * Folds all 35 fields in declaration order as 31 * result + hash, with 0 for each null field.
	 * An instance with every field null hashes to 0; one with only dayHigh set hashes to
	 * dayHigh.hashCode(), because the last step adds it to 31 * 0; with only previousClose set the
	 * hash is that value times 31 to the 34th power, wrapping on int overflow.
	 */
	@Override
	public int hashCode() {
		// The first field seeds result directly, without a multiplier.
		int result = previousClose == null ? 0 : previousClose.hashCode();
		result = 31 * result + (regularMarketOpen == null ? 0 : regularMarketOpen.hashCode());
		result = 31 * result + (twoHundredDayAverage == null ? 0 : twoHundredDayAverage.hashCode());
		result = 31 * result + (trailingAnnualDividendYield == null ? 0 : trailingAnnualDividendYield.hashCode());
		result = 31 * result + (payoutRatio == null ? 0 : payoutRatio.hashCode());
		result = 31 * result + (volume24Hr == null ? 0 : volume24Hr.hashCode());
		result = 31 * result + (regularMarketDayHigh == null ? 0 : regularMarketDayHigh.hashCode());
		result = 31 * result + (navPrice == null ? 0 : navPrice.hashCode());
		result = 31 * result + (averageDailyVolume10Day == null ? 0 : averageDailyVolume10Day.hashCode());
		result = 31 * result + (totalAssets == null ? 0 : totalAssets.hashCode());
		result = 31 * result + (regularMarketPreviousClose == null ? 0 : regularMarketPreviousClose.hashCode());
		result = 31 * result + (fiftyDayAverage == null ? 0 : fiftyDayAverage.hashCode());
		result = 31 * result + (trailingAnnualDividendRate == null ? 0 : trailingAnnualDividendRate.hashCode());
		result = 31 * result + (open == null ? 0 : open.hashCode());
		result = 31 * result + (averageVolume10days == null ? 0 : averageVolume10days.hashCode());
		result = 31 * result + (exDividendDate == null ? 0 : exDividendDate.hashCode());
		result = 31 * result + (beta == null ? 0 : beta.hashCode());
		result = 31 * result + (regularMarketDayLow == null ? 0 : regularMarketDayLow.hashCode());
		result = 31 * result + (priceHint == null ? 0 : priceHint.hashCode());
		result = 31 * result + (regularMarketVolume == null ? 0 : regularMarketVolume.hashCode());
		result = 31 * result + (marketCap == null ? 0 : marketCap.hashCode());
		result = 31 * result + (averageVolume == null ? 0 : averageVolume.hashCode());
		result = 31 * result + (priceToSalesTrailing12Months == null ? 0 : priceToSalesTrailing12Months.hashCode());
		result = 31 * result + (dayLow == null ? 0 : dayLow.hashCode());
		result = 31 * result + (ask == null ? 0 : ask.hashCode());
		result = 31 * result + (askSize == null ? 0 : askSize.hashCode());
		result = 31 * result + (volume == null ? 0 : volume.hashCode());
		result = 31 * result + (fiftyTwoWeekHigh == null ? 0 : fiftyTwoWeekHigh.hashCode());
		result = 31 * result + (forwardPE == null ? 0 : forwardPE.hashCode());
		result = 31 * result + (trailingPE == null ? 0 : trailingPE.hashCode());
		result = 31 * result + (fiveYearAvgDividendYield == null ? 0 : fiveYearAvgDividendYield.hashCode());
		result = 31 * result + (fiftyTwoWeekLow == null ? 0 : fiftyTwoWeekLow.hashCode());
		result = 31 * result + (bid == null ? 0 : bid.hashCode());
		result = 31 * result + (bidSize == null ? 0 : bidSize.hashCode());
		result = 31 * result + (dayHigh == null ? 0 : dayHigh.hashCode());
		return result;
	}
	
	/**
	 * Checks the same 35 fields in the same order as hashCode, keeping both methods over one set
	 * of fields; each null-safe comparison treats two nulls as equal and returns false at the
	 * first field that differs.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof SummaryDetail)) return false;
		
		SummaryDetail that = (SummaryDetail) other;
		
		if (!kotlin.jvm.internal.Intrinsics.areEqual(previousClose, that.previousClose)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(regularMarketOpen, that.regularMarketOpen)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(twoHundredDayAverage, that.twoHundredDayAverage)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(trailingAnnualDividendYield, that.trailingAnnualDividendYield)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(payoutRatio, that.payoutRatio)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(volume24Hr, that.volume24Hr)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(regularMarketDayHigh, that.regularMarketDayHigh)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(navPrice, that.navPrice)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(averageDailyVolume10Day, that.averageDailyVolume10Day)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(totalAssets, that.totalAssets)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(regularMarketPreviousClose, that.regularMarketPreviousClose)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(fiftyDayAverage, that.fiftyDayAverage)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(trailingAnnualDividendRate, that.trailingAnnualDividendRate)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(open, that.open)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(averageVolume10days, that.averageVolume10days)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(exDividendDate, that.exDividendDate)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(beta, that.beta)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(regularMarketDayLow, that.regularMarketDayLow)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(priceHint, that.priceHint)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(regularMarketVolume, that.regularMarketVolume)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(marketCap, that.marketCap)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(averageVolume, that.averageVolume)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(priceToSalesTrailing12Months, that.priceToSalesTrailing12Months)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(dayLow, that.dayLow)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(ask, that.ask)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(askSize, that.askSize)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(volume, that.volume)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(fiftyTwoWeekHigh, that.fiftyTwoWeekHigh)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(forwardPE, that.forwardPE)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(trailingPE, that.trailingPE)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(fiveYearAvgDividendYield, that.fiveYearAvgDividendYield)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(fiftyTwoWeekLow, that.fiftyTwoWeekLow)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(bid, that.bid)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(bidSize, that.bidSize)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(dayHigh, that.dayHigh)) return false;
		
		// Reached only when all 35 fields matched.
		return true;
	}
	
	/**
	 * Like the getters above, returns the deserialized value or null; these last three getters sit
	 * after equals but behave the same.
	 */
	public final FormattedDecimal getFiftyTwoWeekHigh() {
		return fiftyTwoWeekHigh;
	}
	
	public final FormattedDecimal getFiveYearAvgDividendYield() {
		return fiveYearAvgDividendYield;
	}
	
	public final FormattedDecimal getFiftyTwoWeekLow() {
		return fiftyTwoWeekLow;
	}
}
