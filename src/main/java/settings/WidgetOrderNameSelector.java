/*
 * Maps a DashboardSection to its enum name for the joinToString call in saveDashboardOrder. Stored
 * order strings then hold names that getDashboardOrder can turn back with valueOf. INSTANCE is
 * shared and stateless.
 */
package settings;

import app.dashboard.DashboardSection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WidgetOrderNameSelector extends Lambda<CharSequence> implements Function1<DashboardSection, CharSequence> {
    public static final WidgetOrderNameSelector INSTANCE = new WidgetOrderNameSelector();

    WidgetOrderNameSelector() {
        super(1);
    }

    @Override
    public final CharSequence invoke(DashboardSection it
    ) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.name();
    }
}
