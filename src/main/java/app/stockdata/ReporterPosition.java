/*
 * Lists the roles a trade's reporter can hold, each with a full and a short string resource.
 * fromRawValue maps a raw string to the constant whose name matches it ignoring case, and returns
 * null when none matches.
 */
package app.stockdata;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import de.selnodor.traderradar.R;

public enum ReporterPosition {
    CHAIRMAN(R.string.reporter_position_chairman, R.string.reporter_position_chairman_short),
    BOARD_MEMBER(R.string.reporter_position_board_member, R.string.reporter_position_board_member_short),
    OTHER_MANAGEMENT(R.string.reporter_position_other_management, R.string.reporter_position_other_management_short),
    CLOSE_RELATIONSHIP(R.string.reporter_position_close_relationship, R.string.reporter_position_close_relationship_short);
    
    public static final Companion Companion = new Companion(null);
    private final int stringRes;
    private final int stringResShort;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ReporterPosition fromRawValue(String rawValue) {
            Intrinsics.checkNotNullParameter(rawValue, "rawValue");
            for (ReporterPosition reporterPosition : ReporterPosition.values()) {
                // Scans in declaration order and returns the first match; since constant names
                // differ, at most one can match. For example, "chairman" and "Chairman" both give
                // CHAIRMAN, while "chair" gives null.
                if (StringsKt.equals(rawValue, reporterPosition.name(), true)) {
                    return reporterPosition;
                }
            }
            return null;
        }
    }

    ReporterPosition(int stringRes, int stringResShort) {
        this.stringRes = stringRes;
        this.stringResShort = stringResShort;
    }

    public final int getStringRes() {
        return this.stringRes;
    }

    public final int getStringResShort() {
        return this.stringResShort;
    }
}
