/*
 * Gson-mapped description of a company: location, contact details, sector, industry, staff count,
 * a long text summary and a few numeric values, each under the JSON key named in its annotation.
 * No constructor or setter assigns the fields, so they hold only what reflection-based
 * deserialization puts there, and any of them can be null. Getters expose only a subset of the
 * fields, while equals, hashCode and toString cover all thirteen.
 */
package app.stockdata;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class AssetProfile {
    @SerializedName("zip")
    private String zip;
    @SerializedName("sector")
    private String sector;
    /**
     * A boxed Integer rather than an int, so an absent JSON key stays null instead of reading as
     * 0. The same holds for compensationAsOfEpochDate and maxAge.
     */
    @SerializedName("fullTimeEmployees")
    private Integer fullTimeEmployees;
    @SerializedName("longBusinessSummary")
    private String longBusinessSummary;
    @SerializedName("city")
    private String city;
    @SerializedName("phone")
    private String phone;
    @SerializedName("compensationAsOfEpochDate")
    private Integer compensationAsOfEpochDate;
    @SerializedName("country")
    private String country;
    @SerializedName("website")
    private String website;
    @SerializedName("maxAge")
    private Integer maxAge;
    @SerializedName("address1")
    private String address1;
    @SerializedName("fax")
    private String fax;
    @SerializedName("industry")
    private String industry;

    public final String getAddress1() {
        return this.address1;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getFax() {
        return this.fax;
    }

    public final Integer getFullTimeEmployees() {
        return this.fullTimeEmployees;
    }

    public final String getIndustry() {
        return this.industry;
    }

    /**
     * Compares field by field with Intrinsics.areEqual, which treats two nulls as equal, so two
     * profiles missing the same keys still compare equal when their other fields match.
     */
    public boolean equals(Object o) {
        return this == o || ((o instanceof AssetProfile) && Intrinsics.areEqual(this.zip, ((AssetProfile) o).zip) && Intrinsics.areEqual(this.sector, ((AssetProfile) o).sector) && Intrinsics.areEqual(this.fullTimeEmployees, ((AssetProfile) o).fullTimeEmployees) && Intrinsics.areEqual(this.longBusinessSummary, ((AssetProfile) o).longBusinessSummary) && Intrinsics.areEqual(this.city, ((AssetProfile) o).city) && Intrinsics.areEqual(this.phone, ((AssetProfile) o).phone) && Intrinsics.areEqual(this.compensationAsOfEpochDate, ((AssetProfile) o).compensationAsOfEpochDate) && Intrinsics.areEqual(this.country, ((AssetProfile) o).country) && Intrinsics.areEqual(this.website, ((AssetProfile) o).website) && Intrinsics.areEqual(this.maxAge, ((AssetProfile) o).maxAge) && Intrinsics.areEqual(this.address1, ((AssetProfile) o).address1) && Intrinsics.areEqual(this.fax, ((AssetProfile) o).fax) && Intrinsics.areEqual(this.industry, ((AssetProfile) o).industry));
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getSector() {
        return this.sector;
    }

    public final String getWebsite() {
        return this.website;
    }

    /**
     * Each null field contributes 0 before the next multiply by 31. With every field null the
     * result is 0; with only industry set to "X" it is "X".hashCode(), which is 88.
     */
    public int hashCode() {
        return ((((((((((((((((((((((((this.zip == null ? 0 : this.zip.hashCode()) * 31) + (this.sector == null ? 0 : this.sector.hashCode())) * 31) + (this.fullTimeEmployees == null ? 0 : this.fullTimeEmployees.hashCode())) * 31) + (this.longBusinessSummary == null ? 0 : this.longBusinessSummary.hashCode())) * 31) + (this.city == null ? 0 : this.city.hashCode())) * 31) + (this.phone == null ? 0 : this.phone.hashCode())) * 31) + (this.compensationAsOfEpochDate == null ? 0 : this.compensationAsOfEpochDate.hashCode())) * 31) + (this.country == null ? 0 : this.country.hashCode())) * 31) + (this.website == null ? 0 : this.website.hashCode())) * 31) + (this.maxAge == null ? 0 : this.maxAge.hashCode())) * 31) + (this.address1 == null ? 0 : this.address1.hashCode())) * 31) + (this.fax == null ? 0 : this.fax.hashCode())) * 31) + (this.industry == null ? 0 : this.industry.hashCode());
    }

    public final String getZip() {
        return this.zip;
    }

    /**
     * Prints every field, including the full long business summary, so the string can get large.
     */
    public String toString() {
        return "AssetProfile(zip=" + this.zip + ", sector=" + this.sector + ", fullTimeEmployees=" + this.fullTimeEmployees + ", longBusinessSummary=" + this.longBusinessSummary + ", city=" + this.city + ", phone=" + this.phone + ", compensationAsOfEpochDate=" + this.compensationAsOfEpochDate + ", country=" + this.country + ", website=" + this.website + ", maxAge=" + this.maxAge + ", address1=" + this.address1 + ", fax=" + this.fax + ", industry=" + this.industry + ")";
    }
}
