package app.stockdata;

import i9.c_2;
import java.io.Serializable;
import java.util.Date;

/**
 * this is only a Filing without any reporters and without any trades.
 */
public final class Filing implements Serializable {
	/**
	 * the ID of the filing
	 */
	@c_2("id")
	private final String id;
	
	@c_2("form")
	private final String form;
	
	@c_2("issuer")
	private final String issuer;
	
	@c_2("tickerSymbol")
	private final String tickerSymbol;
	
	@c_2("reportDate")
	private final Date reportDate;
	
	/**
	 * date to do the filings
	 */
	@c_2("filingDate")
	private final Date filingDate;
	
	/**
	 * date when the report was filed the first time
	 */
	@c_2("originalFilingDate")
	private final Date originalFilingDate;
	
	/**
	 * the date when the report was accepted
	 */
	@c_2("acceptDate")
	private final Date acceptDate;
	
	@c_2("remarks")
	private final String remarks;
	
	public Filing(String id, String form, String issuer, String tickerSymbol, Date reportDate, Date filingDate, Date originalFilingDate, Date acceptDate, String remarks) {
		// every value except form and remarks goes through this call before any field is set
		cb.k_2.g(id, "id");
		cb.k_2.g(issuer, "issuer");
		cb.k_2.g(tickerSymbol, "tickerSymbol");
		cb.k_2.g(reportDate, "reportDate");
		cb.k_2.g(filingDate, "filingDate");
		cb.k_2.g(originalFilingDate, "originalFilingDate");
		cb.k_2.g(acceptDate, "acceptDate");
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
	
	@Override
	public String toString() {
		return "Filing(id=" + this.id + ", form=" + this.form + ", issuer=" + this.issuer + ", tickerSymbol=" +
				this.tickerSymbol + ", reportDate=" + this.reportDate + ", filingDate=" + this.filingDate + ", originalFilingDate=" + this.originalFilingDate +
				", acceptDate=" + this.acceptDate + ", remarks=" + this.remarks + ")";
	}
	
	@Override
	public int hashCode() {
		// form and remarks add 0 when null; the other fields are read directly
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
	
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof Filing)) return false;
		
		Filing that = (Filing) other;
		
		// compares every field, including the nullable form and remarks
		if (!cb.k_2.b(this.id, that.id)) return false;
		if (!cb.k_2.b(this.form, that.form)) return false;
		if (!cb.k_2.b(this.issuer, that.issuer)) return false;
		if (!cb.k_2.b(this.tickerSymbol, that.tickerSymbol)) return false;
		if (!cb.k_2.b(this.reportDate, that.reportDate)) return false;
		if (!cb.k_2.b(this.filingDate, that.filingDate)) return false;
		if (!cb.k_2.b(this.originalFilingDate, that.originalFilingDate)) return false;
		if (!cb.k_2.b(this.acceptDate, that.acceptDate)) return false;
		// remarks is the last field checked, and its result is returned as is
		return cb.k_2.b(this.remarks, that.remarks);
	}
}
