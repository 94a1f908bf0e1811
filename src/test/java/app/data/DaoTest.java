/*
 * Exercises the app's Room DAOs as its Koin container provides them. The database is filled from
 * the backend APIs the test stub serves and read back through the queries the screens use.
 * Blocking DAO calls run on one background thread through bg. LiveData queries are read on the
 * test thread through value, which waits for the first non-null emission. Each test works out its
 * expected counts and totals from the fetched data itself, not from fixed numbers.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import app.dashboard.TimeRange;
import app.stockdata.BafinTrade;
import app.stockdata.Country;
import app.stockdata.FavoritesEntry;
import app.stockdata.FilingWithData;
import app.stockdata.FilingsRawUpdate;
import app.stockdata.InsiderTopEntry;
import de.selnodor.traderradar.backend.BafinApi;
import de.selnodor.traderradar.backend.EdgarApi;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestBase;

/** The app's own DAOs (as its Koin builds them, on Robolectric's SQLite) store and read back what the lists show. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest extends AppTestBase {
    /**
     * One worker thread serves every bg call, so writes and the reads after them run in the order
     * they are submitted.
     */
    private static final ExecutorService POOL = Executors.newSingleThreadExecutor();

    @Test
    public void usFilingsUpdateIsReadBackThroughTheFilteredQuery() throws Exception {
        FilingsDao dao = KoinJavaComponent.get(FilingsDao.class);
        EdgarApi api = KoinJavaComponent.get(EdgarApi.class);
        // Lists the available files, takes the greatest name in natural string order, and fetches
        // that file. execute runs each call synchronously, which is why this is inside bg.
        FilingsRawUpdate update = bg(() -> api.getEdgarFile(api.getFilesList().execute().body().stream()
                .map(f -> f.getName()).max(Comparator.naturalOrder()).get()).execute().body());
        bg(() -> { dao.insertRawUpdate(update); return null; });
        // Each filing in the file becomes one stored filing. The cast unboxes the result so the
        // long overload of assertEquals is chosen.
        assertEquals(update.getFilings().size(), (long) bg(dao::countAll));

        // An empty search, no ticker set, zero volume, empty strings and zeros filter nothing, as
        // the next check proves by comparing the ids with those of the update.
        List<FilingWithData> all = value(dao.observeFilteredFilings("", Set.of(), 0f, "", "", 0, 0, 0, 0, false));
        assertEquals(update.getFilings().stream().map(f -> f.getId()).collect(Collectors.toSet()),
                all.stream().map(f -> f.getFiling().getId()).collect(Collectors.toSet()));
        // Each filing comes back with its trades and reporters joined.
        assertTrue(all.stream().allMatch(f -> !f.getTrades().isEmpty() && !f.getReporters().isEmpty()));
        // Search by ticker, buys only, one ticker's set, and a minimum volume no trade reaches.
        assertEquals(update.getFilings().stream().filter(f -> f.getTickerSymbol().equals("QSEN")).count(),
                value(dao.observeFilteredFilings("QSEN", Set.of(), 0f, "", "", 0, 0, 0, 0, false)).size());
        // "A" in the fifth argument keeps filings with at least one trade whose flag is A. With
        // the data served, this must narrow the list but not empty it.
        List<FilingWithData> buys = value(dao.observeFilteredFilings("", Set.of(), 0f, "", "A", 0, 0, 0, 0, false));
        assertTrue(!buys.isEmpty() && buys.size() < all.size());
        assertTrue(buys.stream().allMatch(f -> f.getTrades().stream().anyMatch(t -> "A".equals(t.getAdFlag()))));
        // With a ticker set and the last argument true, only that ticker's filings are returned.
        assertEquals(Set.of("TWRB"), value(dao.observeFilteredFilings("", Set.of("TWRB"), 0f, "", "", 0, 0, 0, 0, true))
                .stream().map(f -> f.getFiling().getTickerSymbol()).collect(Collectors.toSet()));
        // A minimum volume of 1e12 is above every stored trade, so the count query returns zero.
        assertEquals(0L, (long) bg(() -> dao.countFilteredFilings("", Set.of(), 1e12f, "", "", 0, 0, 0, 0, false)));

        // The cleanup keeps the filings of the last 90 days.
        bg(() -> { dao.cleanUp(); return null; });
        // The count is unchanged, so the cleanup deleted none of the served filings.
        assertEquals(update.getFilings().size(), (long) bg(dao::countAll));
    }

    @Test
    public void deTradesAreReadBackThroughTheDashboardSummaries() throws Exception {
        TradeDao dao = KoinJavaComponent.get(TradeDao.class);
        BafinApi api = KoinJavaComponent.get(BafinApi.class);
        List<BafinTrade> trades = bg(() -> api.getAllTrades().execute().body().getTrades());
        bg(() -> { dao.insertTrades(trades); return null; });
        // Every fetched trade is stored as one row.
        assertEquals(trades.size(), (long) bg(dao::getTradeCountSync));

        // As the SQL counts: the UTC day of activation on or after the day 30 days back.
        int month = TimeRange.MONTH.getDays();
        // Days since the epoch in UTC, by integer division of milliseconds by the 86,400,000 ms of
        // a day.
        long today = System.currentTimeMillis() / 86_400_000L;
        // A trade counts when its activation day number is at least today minus the month's days.
        // For example, with 30 days and today as day 20,000, day 19,970 is in and day 19,969 is
        // out.
        List<BafinTrade> inMonth = trades.stream().filter(t -> t.getActivationDate().getTime() / 86_400_000L >= today - month).collect(Collectors.toList());
        // The data must have trades on both sides of the cut-off, or the range filter would go
        // untested.
        assertTrue(!inMonth.isEmpty() && inMonth.size() < trades.size());
        // Summing over all three types must cover every trade in the month.
        assertEquals(inMonth.size(), value(dao.getTradeSummaryByType(month, List.of("BUY", "SELL", "OTHER"))).getTotalTrades());
        // The per-status totals must add up to the same month count.
        assertEquals(inMonth.size(), value(dao.getTradesByStatus(month)).stream().mapToLong(a -> a.getTotalTrades()).sum());
        // The expected top entry is the issuer with the largest aggregated volume summed within
        // the month.
        Map.Entry<String, Double> top = inMonth.stream().collect(Collectors.groupingBy(BafinTrade::getIssuerName,
                Collectors.summingDouble(BafinTrade::getAggregatedVolume))).entrySet().stream().max(Map.Entry.comparingByValue()).get();
        InsiderTopEntry first = value(dao.getTradesByTypeId(month)).get(0);
        assertEquals(top.getKey(), first.getName());
        // A tolerance of 0.01 allows for floating-point sums added in a different order by SQL and
        // by the stream.
        assertEquals(top.getValue(), first.getVolume(), 0.01);
    }

    @Test
    public void favouriteCompanyIsStoredListedAndRemoved() throws Exception {
        CompanyDao dao = KoinJavaComponent.get(CompanyDao.class);
        bg(() -> { dao.insertCompanies(List.of(new FavoritesEntry("KSW", "Kranichsee Werke AG", Country.GERMANY),
                new FavoritesEntry("TWRB", "Tidewell Robotics Inc.", Country.USA))); return null; });
        // A lowercase part of a capitalised name finds it, so the search ignores case at least
        // here.
        assertEquals(List.of("KSW"), tickers(value(dao.searchCompanies("kranich"))));
        // The first set holds the German ticker and the second the US one, matching the country
        // each entry was inserted with.
        assertEquals(List.of("KSW", "TWRB"), tickers(value(dao.getCompaniesByExchanges(Set.of("KSW"), Set.of("TWRB")))));
        // Removed from the favourites, it leaves the list; a ticker matches only in its own market.
        assertEquals(List.of("TWRB"), tickers(value(dao.getCompaniesByExchanges(Set.of(), Set.of("TWRB")))));
        // A US ticker passed in the German set matches nothing.
        assertTrue(value(dao.getCompaniesByExchanges(Set.of("TWRB"), Set.of())).isEmpty());
    }

    private static List<String> tickers(List<FavoritesEntry> entries) {
        return entries.stream().map(FavoritesEntry::getTicker).collect(Collectors.toList());
    }

    /** Room refuses blocking queries on the main thread, which is the test's. */
    static <T> T bg(Callable<T> block) throws Exception {
        // get blocks the test thread until the task ends and rethrows any failure wrapped in an
        // ExecutionException.
        return POOL.submit(block).get();
    }

    /** The first value the LiveData emits, running the main looper until it comes. */
    static <T> T value(LiveData<T> live) {
        AtomicReference<T> result = new AtomicReference<>();
        // The observer stays registered and stores each emission, so a later emission may
        // overwrite the reference.
        live.observeForever(result::set);
        // A null emission does not end the wait; only a non-null value does.
        waitFor(() -> result.get() != null);
        return result.get();
    }
}
