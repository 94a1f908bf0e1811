/*
 * Holds the metadata of one filing: id, form, issuer, ticker, four dates and remarks, with JSON
 * keys set by Gson's SerializedName. Instances never change once built, and the constructor
 * rejects null for every field except form and remarks. Equality and hashing cover all nine
 * fields, so two filings with the same id but any other differing field are not equal.
 */
package app.stockdata;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Date;

/**
 * this is only a Filing without any reporters and without any trades.
 */
public final class Filing implements Serializable {
	/**
	 * the ID of the filing
	 */
	@SerializedName("id")
	private final String id;
	
	/**
	 * May be null, since the constructor does not check it; hashCode and equals both handle the
	 * null case.
	 */
	@SerializedName("form")
	private final String form;
	
	@SerializedName("issuer")
	private final String issuer;
	
	@SerializedName("tickerSymbol")
	private final String tickerSymbol;
	
	@SerializedName("reportDate")
	private final Date reportDate;
	
	/**
	 * date to do the filings
	 */
	@SerializedName("filingDate")
	private final Date filingDate;
	
	/**
	 * date when the report was filed the first time
	 */
	@SerializedName("originalFilingDate")
	private final Date originalFilingDate;
	
	/**
	 * the date when the report was accepted
	 */
	@SerializedName("acceptDate")
	private final Date acceptDate;
	
	/**
	 * May be null, like form; the other seven fields are checked non-null in the constructor.
	 */
	@SerializedName("remarks")
	private final String remarks;
	
	/**
	 * Each checkNotNullParameter call throws as soon as its argument is null and names that
	 * parameter, so a filing built here has non-null id, issuer, ticker and dates. The Date
	 * objects are stored as passed, not copied, so a caller that later mutates one changes this
	 * filing's value and hash.
	 */
	public Filing(String id, String form, String issuer, String tickerSymbol, Date reportDate, Date filingDate, Date originalFilingDate, Date acceptDate, String remarks) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(issuer, "issuer");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tickerSymbol, "tickerSymbol");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reportDate, "reportDate");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filingDate, "filingDate");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(originalFilingDate, "originalFilingDate");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(acceptDate, "acceptDate");
		this.id = id;
		this.form = form;
		this.issuer = issuer;
		this.tickerSymbol = tickerSymbol;
		this.reportDate = reportDate;
		this.filingDate = filingDate;
		this.originalFilingDate = originalFilingDate;
		this.acceptDate = acceptDate;
		this.remarks = remarks;
	}
	
	public final Date getAcceptDate() {
		return this.acceptDate;
	}
	
	public final Date getFilingDate() {
		return this.filingDate;
	}
	
	public final String getForm() {
		return this.form;
	}
	
	public final String getId() {
		return this.id;
	}
	
	public final String getIssuer() {
		return this.issuer;
	}
	
	public final Date getOriginalFilingDate() {
		return this.originalFilingDate;
	}
	
	public final String getRemarks() {
		return this.remarks;
	}
	
	public final Date getReportDate() {
		return this.reportDate;
	}
	
	public final String getTickerSymbol() {
		return this.tickerSymbol;
	}
	
	/**
	 * Prints every field; a null form or remarks appears as the text null.
	 */
	@Override
	public String toString() {
		return "Filing(id=" + this.id + ", form=" + this.form + ", issuer=" + this.issuer + ", tickerSymbol=" +
				this.tickerSymbol + ", reportDate=" + this.reportDate + ", filingDate=" + this.filingDate + ", originalFilingDate=" + this.originalFilingDate +
				", acceptDate=" + this.acceptDate + ", remarks=" + this.remarks + ")";
	}
	
	/**
	 * Folds the nine fields in declaration order as 31 * result + next, using 0 for a null form or
	 * remarks; with a null form the second step is just 31 * id.hashCode().
	 */
	@Override
	public int hashCode() {
		int result = this.id.hashCode();
		result = 31 * result + (this.form == null ? 0 : this.form.hashCode());
		result = 31 * result + this.issuer.hashCode();
		result = 31 * result + this.tickerSymbol.hashCode();
		result = 31 * result + this.reportDate.hashCode();
		result = 31 * result + this.filingDate.hashCode();
		result = 31 * result + this.originalFilingDate.hashCode();
		result = 31 * result + this.acceptDate.hashCode();
		result = 31 * result + (this.remarks == null ? 0 : this.remarks.hashCode());
		return result;
	}
	
	/**
	 * Compares field by field with null-safe equality and stops at the first mismatch; Dates
	 * compare by their millisecond value.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof Filing)) return false;
		
		Filing that = (Filing) other;
		
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, that.id)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.form, that.form)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.issuer, that.issuer)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tickerSymbol, that.tickerSymbol)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.reportDate, that.reportDate)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.filingDate, that.filingDate)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.originalFilingDate, that.originalFilingDate)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.acceptDate, that.acceptDate)) return false;
		return kotlin.jvm.internal.Intrinsics.areEqual(this.remarks, that.remarks);
	}
}
