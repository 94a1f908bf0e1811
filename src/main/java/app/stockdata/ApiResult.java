/*
 * Result type for an API call, with two nested outcomes: Success holds an integer response code,
 * and Error holds an ErrorCode enum. Both compare by their single field, so results can be matched
 * with equals.
 */
package app.stockdata;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ApiResult {
    private ApiResult() {
    }

    /**
     * Subclasses call this with null. The marker argument is ignored and only routes to the
     * private no-argument constructor.
     */
    public ApiResult(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Success extends ApiResult {
        private final int responseCode;

        public Success(int responseCode) {
            super(null);
            this.responseCode = responseCode;
        }

        public boolean equals(Object o) {
            return this == o || (o instanceof Success && this.responseCode == ((Success) o).responseCode);
        }

        /**
         * Uses the response code itself as the hash, so a code of 200 hashes to 200.
         */
        public int hashCode() {
            return this.responseCode;
        }

        public String toString() {
            return "Success(responseCode=" + this.responseCode + ")";
        }
    }

    public static final class Error extends ApiResult {
        private final ErrorCode responseCode;

        /**
         * Errors have only these two values, so any failure that is not NOT_FOUND has to be
         * reported as UNKNOWN.
         */
        public enum ErrorCode {
            NOT_FOUND,
            UNKNOWN
        }

        public Error(ErrorCode responseCode) {
            super(null);
            Intrinsics.checkNotNullParameter(responseCode, "responseCode");

            this.responseCode = responseCode;
        }


        public final ErrorCode getResponseCode() {
            return this.responseCode;
        }


        public boolean equals(Object o) {
            return this == o || ((o instanceof Error) && this.responseCode == ((Error) o).responseCode);
        }

        public int hashCode() {
            return this.responseCode.hashCode();
        }

        public String toString() {
            return "Error(responseCode=" + this.responseCode + ")";
        }
    }
}
