/*
 * Lists the two supported markets, each carrying Android resource ids for its flag icon, full
 * title, short title and subtitle. The companion's detect picks a default market from the device's
 * default locale, and getDefault exposes that choice statically.
 */
package app.stockdata;

import de.selnodor.traderradar.R;
import java.util.Locale;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum Country {
    GERMANY(R.mipmap.ic_list_de, R.string.country_chooser_title_de, R.string.country_chooser_title_de_short, R.string.country_chooser_subtitle_de),
    USA(R.mipmap.ic_list_us, R.string.country_chooser_title_us, R.string.country_chooser_title_us_short, R.string.country_chooser_subtitle_us);
    
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final int flagRes;
    private final int subTitleRes;
    private final int titleRes;
    private final int titleResShort;

    /**
     * The parameter order is flag, title, short title, then subtitle, which differs from the field
     * declaration order; the constants above are written against this order.
     */
    private Country(int flagRes, int titleRes, int titleResShort, int subTitleRes) {
        this.flagRes = flagRes;
        this.titleRes = titleRes;
        this.titleResShort = titleResShort;
        this.subTitleRes = subTitleRes;
    }

    public final int getFlagRes() {
        return this.flagRes;
    }

    public final int getSubTitleRes() {
        return this.subTitleRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final int getTitleResShort() {
        return this.titleResShort;
    }

    /**
     * Delegates to the companion, so Java callers get the locale-based choice without reaching for
     * Companion themselves.
     */
    public static Country getDefault() {
        return Companion.detect();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // German or Germany default locale selects GERMANY, anything else USA.
        public final Country detect() {
            Locale locale = Locale.getDefault();
            boolean isGerman = true;
            // Locale equality is exact, so only the plain German locale and German-in-Germany
            // match; German as used in Austria or Switzerland falls through to USA.
            if (!Intrinsics.areEqual((Object) locale, Locale.GERMAN) && !Intrinsics.areEqual((Object) locale, Locale.GERMANY)) {
                isGerman = false;
            }
            return isGerman ? Country.GERMANY : Country.USA;
        }
    }
}
