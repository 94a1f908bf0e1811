/*
 * Maps a DashboardSection to its enum name for the joinToString call that builds
 * DEFAULT_WIDGET_ORDER in SettingsStore. The single stateless INSTANCE is shared, and a null
 * section throws.
 */
package settings;

import app.dashboard.DashboardSection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WidgetNameSelector extends Lambda<CharSequence> implements Function1<DashboardSection, CharSequence> {
    public static final WidgetNameSelector INSTANCE = new WidgetNameSelector();

    WidgetNameSelector() {
        super(1);
    }

    @Override
    public final CharSequence invoke(DashboardSection it
    ) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.name();
    }
}
