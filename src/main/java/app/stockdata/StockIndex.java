/*
 * Enumerates the supported stock indices. Each constant ties an index to its Country, the name of
 * a JSON file, a default set of strings from DashboardSection, and string resources for a full and
 * a short title. Only DJI passes its own short title; every other constant goes through the mask
 * constructor, so its short title is the same resource as its full title.
 */
package app.stockdata;

import de.selnodor.traderradar.R;
import java.util.Set;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum StockIndex {
    DJI(Country.USA, "dji.json", DashboardSection.dji(), R.string.index_dji_name, R.string.index_dji_name_short),
    /**
     * The 0 here is discarded because mask 16 substitutes titleRes; the trailing null fills the
     * marker parameter.
     */
    NASDAQ100(Country.USA, "nasdaq100.json", DashboardSection.nasdaq100(), R.string.index_nasdaq100_name, 0, 16, null),
    SP500(Country.USA, "sp500.json", DashboardSection.sp500(), R.string.index_sp500_name, 0, 16, null),
    DAX(Country.GERMANY, "dax.json", DashboardSection.dax(), R.string.index_dax_name, 0, 16, null),
    MDAX(Country.GERMANY, "mdax.json", DashboardSection.mdax(), R.string.index_mdax_name, 0, 16, null),
    SDAX(Country.GERMANY, "sdax.json", DashboardSection.sdax(), R.string.index_sdax_name, 0, 16, null),
    TECDAX(Country.GERMANY, "tecdax.json", DashboardSection.tecdax(), R.string.index_tecdax_name, 0, 16, null);
    
    private final Country country;
    private final Set<String> defaults;
    private final String jsonFile;
    private final int titleRes;
    private final int titleResShort;

    /**
     * Stores the given set reference as is, so getDefaults returns that same set object.
     */
    private StockIndex(Country country, String jsonFile, Set<String> defaults, int titleRes, int titleResShort) {
        this.country = country;
        this.jsonFile = jsonFile;
        this.defaults = defaults;
        this.titleRes = titleRes;
        this.titleResShort = titleResShort;
    }

    public final Set<String> getDefaults() {
        return this.defaults;
    }

    public final String getJsonFile() {
        return this.jsonFile;
    }

    public final int getTitleResShort() {
        return this.titleResShort;
    }

    // Bit 0x10 of the mask reuses titleRes as the short title.
    StockIndex(Country country, String jsonFile, Set defaults, int titleRes, int titleResShort, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(country, jsonFile, defaults, titleRes, (mask & 16) != 0 ? titleRes : titleResShort);
    }
}
