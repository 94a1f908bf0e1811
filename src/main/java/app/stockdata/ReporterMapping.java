/*
 * Gson-mapped record that ties one reporting person, identified by cik and name, to a filing id.
 * It also holds four independent relationship flags (director, officer, ten-percent owner, other)
 * and the free-text titles that go with the officer and other-relationship flags. Because the
 * flags are separate booleans, one reporter can hold several roles at once. The nested
 * ReporterPosition enum pairs each role with Android string resources for a full label and a short
 * label. Equality and hashing cover all nine fields.
 */
package app.stockdata;

import com.google.gson.annotations.SerializedName;
import de.selnodor.traderradar.R;
import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"WeakerAccess", "ConstantConditions", "serial"})
public final class ReporterMapping implements Serializable {

    @SerializedName("cik")
    private final String cik;

    @SerializedName("filingId")
    private final String filingId;

    @SerializedName("reporterName")
    private final String reporterName;

    // The JSON keys carry an "is" prefix that the field names drop; the getters add it back, as in
    // isDirector and isOfficer.
    @SerializedName("isDirector")
    private final boolean director;

    @SerializedName("isOfficer")
    private final boolean officer;

    // Title that goes with the officer flag; it is stored on its own, and nothing here requires
    // officer to be true when it is set.
    @SerializedName("officerTitle")
    private final String officerTitle;

    @SerializedName("isTenPercentOwner")
    private final boolean tenPercentOwner;

    @SerializedName("isOtherRelationship")
    private final boolean otherRelationship;

    @SerializedName("otherRelationshipTitle")
    private final String otherRelationshipTitle;

    // Each role holds two resource ids, a full label and a short one. Only OTHER_RELATIONSHIP uses
    // different resources for the two; the other three roles repeat the same id.
    public enum ReporterPosition {
        DIRECTOR(R.string.filter_position_director, R.string.filter_position_director),
        OFFICER(R.string.filter_position_officer, R.string.filter_position_officer),
        TEN_PERCENT_OWNER(R.string.filter_position_ten_percent_owner, R.string.filter_position_ten_percent_owner),
        OTHER_RELATIONSHIP(R.string.filter_position_other_relationship, R.string.filter_position_other_relationship_short);

        private final int titleRes;
        private final int stringResShort;

        ReporterPosition(final int titleRes, final int stringResShort) {
            this.titleRes = titleRes;
            this.stringResShort = stringResShort;
        }

        /**
         * Returns the short label resource, which for every role except OTHER_RELATIONSHIP is the
         * same id as the full label.
         */
        public final int getStringResShort() {
            return stringResShort;
        }
    }

    // Plain field assignment with no checks, since the @NotNull markers are annotations only. When
    // Gson builds an instance from JSON it sets the final fields by reflection, so missing keys
    // can still leave the strings null.
    public ReporterMapping(@NotNull final String cik, @NotNull final String filingId, @NotNull final String reporterName,
                           final boolean director, final boolean officer, @NotNull final String officerTitle,
                           final boolean tenPercentOwner, final boolean otherRelationship,
                           @NotNull final String otherRelationshipTitle) {
        this.cik = cik;
        this.filingId = filingId;
        this.reporterName = reporterName;
        this.director = director;
        this.officer = officer;
        this.officerTitle = officerTitle;
        this.tenPercentOwner = tenPercentOwner;
        this.otherRelationship = otherRelationship;
        this.otherRelationshipTitle = otherRelationshipTitle;
    }

    public final String getCik() {
        return this.cik;
    }

    public final String getFilingId() {
        return this.filingId;
    }

    public final String getOfficerTitle() {
        return officerTitle;
    }

    public final String getOtherRelationshipTitle() {
        return otherRelationshipTitle;
    }

    public final String getReporterName() {
        return reporterName;
    }

    // Checks the fields in declaration order, matching hashCode, so equal mappings always hash
    // alike.
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ReporterMapping)) {
            return false;
        }
        ReporterMapping reporterMapping = (ReporterMapping) object;
        if (!Intrinsics.areEqual(this.cik, reporterMapping.cik)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filingId, reporterMapping.filingId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reporterName, reporterMapping.reporterName)) {
            return false;
        }
        if (this.director != reporterMapping.director) {
            return false;
        }
        if (this.officer != reporterMapping.officer) {
            return false;
        }
        if (!Intrinsics.areEqual(this.officerTitle, reporterMapping.officerTitle)) {
            return false;
        }
        if (this.tenPercentOwner != reporterMapping.tenPercentOwner) {
            return false;
        }
        if (this.otherRelationship != reporterMapping.otherRelationship) {
            return false;
        }
        return Intrinsics.areEqual(this.otherRelationshipTitle, reporterMapping.otherRelationshipTitle);
    }

    public final boolean isDirector() {
        return this.director;
    }

    public final boolean isOfficer() {
        return this.officer;
    }

    public final boolean isOtherRelationship() {
        return this.otherRelationship;
    }

    // Each boolean adds 1 when true and 0 when false before the next multiply by 31. Five fields
    // follow director, so two mappings that differ only in director differ by 31^5 in the result,
    // wrapped to int.
    public int hashCode() {
        int hashCode = ((((this.cik.hashCode() * 31) + this.filingId.hashCode()) * 31) + this.reporterName.hashCode()) * 31;
        int directorHash = (hashCode + (this.director ? 1 : 0)) * 31;
        int officerHash = (((directorHash + (this.officer ? 1 : 0)) * 31) + this.officerTitle.hashCode()) * 31;
        int tenPercentOwnerHash = (officerHash + (this.tenPercentOwner ? 1 : 0)) * 31;
        return ((tenPercentOwnerHash + (this.otherRelationship ? 1 : 0)) * 31) + this.otherRelationshipTitle.hashCode();
    }

    public final boolean isTenPercentOwner() {
        return this.tenPercentOwner;
    }

    public String toString() {
        return "ReporterMapping(cik=" + this.cik + ", filingId=" + this.filingId + ", reporterName=" + this.reporterName + ", isDirector=" + this.director + ", isOfficer=" + this.officer + ", officerTitle=" + this.officerTitle + ", isTenPercentOwner=" + this.tenPercentOwner + ", isOtherRelationship=" + this.otherRelationship + ", otherRelationshipTitle=" + this.otherRelationshipTitle + ")";
    }
}
