package app.stockdata;

import java.util.Collections;
import java.util.Set;

/**
 * Default symbols per index until SymbolSyncer has stored the server's lists; none are bundled.
 */
final class DashboardSection {
    /**
     * Each returns an immutable empty set. Callers must copy it before adding symbols.
     */
    static Set<String> dji() { return Collections.emptySet(); }
    static Set<String> nasdaq100() { return Collections.emptySet(); }
    static Set<String> sp500() { return Collections.emptySet(); }
    static Set<String> dax() { return Collections.emptySet(); }
    static Set<String> mdax() { return Collections.emptySet(); }
    static Set<String> sdax() { return Collections.emptySet(); }
    static Set<String> tecdax() { return Collections.emptySet(); }
}
