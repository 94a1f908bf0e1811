package app.data;

import androidx.lifecycle.LiveData;

import app.stockdata.Filing;
import app.stockdata.FavoritesLastTrade;
import app.stockdata.FavoritesTradeCount;
import app.stockdata.Footnote;
import app.stockdata.FootnoteToTrade;
import app.stockdata.FootnoteWithFields;
import app.stockdata.FilingWithData;
import app.stockdata.FilingsRawUpdate;
import app.stockdata.ReporterMapping;
import app.stockdata.RelatedTrades;
import app.stockdata.Trade;

import java.util.Date;
import java.util.List;
import java.util.Set;

public interface FilingsDao {

    void insertDetails(List<Filing> insiderFilings);

    void insertTransactions(List<ReporterMapping> footnotesList);

    void insertInstruments(List<Trade> instruments);

    void insertTradeSummaries(List<Footnote> tradeSummaries);

    void insertFilingTrades(List<FootnoteToTrade> mappings);

    LiveData<Date> observeLastUpdated();

    LiveData<Long> observeLatestTimestamp();

    LiveData<List<FilingWithData>> getFilteredFilings(String reportingCountry, Set<String> shareTypes, float totalValueThresholds, String companyRoleCodes, String transactionCodes, int isNonDeriv, int dateThreshold, int inclNonGermanReporters, int directionFilter, boolean hasShareTypes);

    long getFilteredFilingForCount(String reportingCountry, Set<String> shareTypes, float totalValueThresholds, String companyRoleCodes, String transactionCodes, int isNonDeriv, int dateThreshold, int inclNonGermanReporters, int directionFilter, boolean hasShareTypes);

    LiveData<List<FootnoteWithFields>> observeFilingsByTicker(String ticker, long time);

    LiveData<List<FavoritesTradeCount>> getFavoritesTradeCount(Set<String> favorites, long timestamp, boolean favoritesEmpty);

    LiveData<List<FavoritesLastTrade>> getFavoritesLastTrade(Set<String> favorites, boolean favoritesEmpty);

    Long getLatestTimestamp(String countryCode);

    LiveData<Trade> observeFiling(long parentFilingId);

    void upsertRawUpdate(FilingsRawUpdate filingsRawUpdate);

    void cleanUpTransactions();

    void cleanUpInstruments();

    void cleanUpTradeSummaries();

    void insertRelatedTrades(RelatedTrades relatedTrades);

    long countAll();

    LiveData<RelatedTrades> getRelatedTrades(String ticker);

    void cleanUpFilingTrades();

    void cleanUp();

    void cleanUpFilings(int daysThreshold);

    LiveData<List<FilingWithData>> observeTradesForTicker(String ticker);

    // Default arguments and default method bodies of this interface.
    final class DefaultImpls {
        /**
         * Mask bit 1 means daysThreshold was omitted, and it then becomes 90. A non-null handler
         * is always refused.
         */
        public static void cleanUpFilings$default(FilingsDao dao, int daysThreshold, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cleanUpFilings");
            }
            dao.cleanUpFilings((mask & 1) != 0 ? 90 : daysThreshold);
        }

        /**
         * Filings are pruned first with the threshold of 90, and then the four remaining clean-ups
         * run in this order.
         */
        public static void cleanUp(FilingsDao dao) {
            cleanUpFilings$default(dao, 0, 1, null);
            dao.cleanUpTransactions();
            dao.cleanUpInstruments();
            dao.cleanUpTradeSummaries();
            dao.cleanUpFilingTrades();
        }

        /**
         * Mask bit 2 marks favoritesEmpty as omitted. It is then derived from the set, so an empty
         * set passes true.
         */
        public static LiveData getFavoritesLastTrade$default(FilingsDao dao, Set favorites, boolean favoritesEmpty, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFavoritesLastTrade");
            }
            return dao.getFavoritesLastTrade(favorites, (mask & 2) != 0 ? favorites.isEmpty() : favoritesEmpty);
        }

        /**
         * Mask bit 4 marks the third argument, favoritesEmpty, as omitted. It is then taken from
         * favorites.isEmpty().
         */
        public static LiveData getFavoritesTradeCount$default(FilingsDao dao, Set favorites, long timestamp,
                boolean favoritesEmpty, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFavoritesTradeCount");
            }
            return dao.getFavoritesTradeCount(favorites, timestamp, (mask & 4) != 0 ? favorites.isEmpty() : favoritesEmpty);
        }

        /**
         * Each mask bit marks one omitted argument by position: 2 for shareTypes, 8 and 0x10 for
         * the code strings (default ""), 0x20 to 0x100 for the four ints (default 0), and 0x200
         * for hasShareTypes. reportingCountry and totalValueThresholds have no default. For
         * example, mask 0x208 blanks companyRoleCodes and derives hasShareTypes, passing the rest
         * as given.
         */
        public static long getFilteredFilingForCount$default(FilingsDao dao, String reportingCountry, Set shareTypes,
                float totalValueThresholds, String companyRoleCodes, String transactionCodes, int isNonDeriv,
                int dateThreshold, int inclNonGermanReporters, int directionFilter, boolean hasShareTypes, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFilteredFilingForCount");
            }
            Set types;
            if ((mask & 2) != 0) {
                types = sa.j0_2.b();
            } else {
                types = shareTypes;
            }
            // hasShareTypes is derived from types after the shareTypes default is applied, so the
            // two always agree when both are defaulted.
            return dao.getFilteredFilingForCount(reportingCountry, types, totalValueThresholds,
                    (mask & 8) != 0 ? "" : companyRoleCodes, (mask & 0x10) != 0 ? "" : transactionCodes,
                    (mask & 0x20) != 0 ? 0 : isNonDeriv, (mask & 0x40) != 0 ? 0 : dateThreshold,
                    (mask & 0x80) != 0 ? 0 : inclNonGermanReporters, (mask & 0x100) != 0 ? 0 : directionFilter,
                    (mask & 0x200) != 0 ? !types.isEmpty() : hasShareTypes);
        }

        /**
         * Uses the same mask layout and defaults as getFilteredFilingForCount.
         */
        public static LiveData getFilteredFilings$default(FilingsDao dao, String reportingCountry, Set shareTypes,
                float totalValueThresholds, String companyRoleCodes, String transactionCodes, int isNonDeriv,
                int dateThreshold, int inclNonGermanReporters, int directionFilter, boolean hasShareTypes, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFilteredFilings");
            }
            Set types;
            if ((mask & 2) != 0) {
                types = sa.j0_2.b();
            } else {
                types = shareTypes;
            }
            return dao.getFilteredFilings(reportingCountry, types, totalValueThresholds,
                    (mask & 8) != 0 ? "" : companyRoleCodes, (mask & 0x10) != 0 ? "" : transactionCodes,
                    (mask & 0x20) != 0 ? 0 : isNonDeriv, (mask & 0x40) != 0 ? 0 : dateThreshold,
                    (mask & 0x80) != 0 ? 0 : inclNonGermanReporters, (mask & 0x100) != 0 ? 0 : directionFilter,
                    (mask & 0x200) != 0 ? !types.isEmpty() : hasShareTypes);
        }

        /**
         * Writes the five parts of the update in a fixed order: filings, reporter mappings,
         * instruments, footnotes, then footnote-to-trade mappings.
         */
        public static void upsertRawUpdate(FilingsDao dao, FilingsRawUpdate filingsRawUpdate) {
            cb.k_2.g(filingsRawUpdate, "filingsRawUpdate");
            dao.insertDetails(filingsRawUpdate.getFilings());
            dao.insertTransactions(filingsRawUpdate.getReporterMappings());
            dao.insertInstruments(filingsRawUpdate.getInstruments());
            dao.insertTradeSummaries(filingsRawUpdate.getFootnotes());
            dao.insertFilingTrades(filingsRawUpdate.getFootnoteToTrades());
        }
    }
}
