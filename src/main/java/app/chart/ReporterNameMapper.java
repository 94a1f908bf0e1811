/*
 * Singleton transform for joinToString that returns each title unchanged as a CharSequence; the
 * parameter check rejects a null element with an exception.
 */
package app.chart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReporterNameMapper extends Lambda<CharSequence> implements Function1<String, CharSequence> {
    public static final ReporterNameMapper INSTANCE = new ReporterNameMapper();

    ReporterNameMapper() {
        super(1);
    }

    @Override
    public final CharSequence invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }
}
