/*
 * Runs each repository, as the app's Koin builds it, against the test server. It checks both what
 * ends up stored and how many requests reach the server. Each test reads a path's request count
 * before acting and compares it afterwards, so a repeated call served from the cache leaves the
 * count unchanged. Blocking calls go through DaoTest's bg, LiveData results through its value, and
 * work that finishes later is awaited with waitFor before asserting.
 */
package app.data;

import static app.data.DaoTest.bg;
import static app.data.DaoTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.dashboard.TimeRange;
import app.stockdata.ApiResult;
import app.stockdata.NewsItem;
import app.stockdata.RichPreview;
import app.stockdata.StockIndex;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import settings.SettingsManager;
import testsupport.AppTestBase;

/**
 * Each repository, as the app's Koin builds it (ApiConfig's module pointed at the replacement server),
 * fills its table from the server and does not fetch again while its cache is fresh.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoryTest extends AppTestBase {
    /**
     * Request count the test server has recorded for a path. Tests compare before and after, so
     * traffic from earlier tests does not matter.
     */
    private static int hits(String path) {
        return backend.getRequestCount(path);
    }

    @Test
    public void usFilingsSyncStoresEveryFileOnceAndTheReport() throws Exception {
        EdgarRepository repo = KoinJavaComponent.get(EdgarRepository.class);
        SettingsManager settings = KoinJavaComponent.get(SettingsManager.class);
        assertFalse(repo.isSynced());
        // Read before the first sync, so the three fetchUpdates calls below can be counted as
        // three list requests.
        int lists = hits("edgar/json/list.json");
        assertTrue(bg(repo::fetchUpdates));
        assertTrue(repo.isSynced());
        FilingsDao dao = KoinJavaComponent.get(FilingsDao.class);
        // Twelve rows remain after the first sync's downloads and cleanUp.
        assertEquals(12L, (long) bg(dao::countAll));
        // The report is posted, not set, so it may not be visible yet when fetchUpdates returns.
        waitFor(() -> settings.getReport().getValue() != null);
        // A file is downloaded again only when changed after the last sync: none now; after a sync
        // stamped at the start of yesterday, just the newest weekly file (served under yesterday's name).
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // older is the weekly file before newest. It must not be downloaded again by the third
        // sync.
        String newest = "edgar/json/" + yesterday + ".json", older = "edgar/json/" + yesterday.minusDays(7) + ".json";
        int downloads = hits(newest), olderDownloads = hits(older);
        // This second sync follows right after the first, so no file's lastModified is later than
        // lastFilingsSync. Only the list and the report are requested.
        assertTrue(bg(repo::fetchUpdates));
        assertEquals(downloads, hits(newest));
        // Midnight of yesterday in New York, in epoch milliseconds. Only files modified after it
        // pass the filter in fetchUpdates.
        settings.setLastFilingsSync(yesterday.atStartOfDay(ZoneId.of("America/New_York")).toInstant().toEpochMilli());
        assertTrue(bg(repo::fetchUpdates));
        // Three syncs, each fetching the list once.
        assertEquals(lists + 3, hits("edgar/json/list.json"));
        assertEquals(downloads + 1, hits(newest));
        assertEquals(olderDownloads, hits(older));

        // Related trades by ticker: fetched once, then read from the table.
        int related = hits("edgar/chart/chart_entries.php");
        // The download runs in the background, and the result is read back through the observed
        // table.
        repo.refreshRelatedTrades("TWRB");
        assertEquals(4, value(repo.observeRelatedTrades("TWRB")).getRelatedTrades().size());
        // The TWRB row is now fresh, so this call sends no request. QSEN has no row yet, so the
        // next call does send one.
        repo.refreshRelatedTrades("TWRB");
        repo.refreshRelatedTrades("QSEN");
        value(repo.observeRelatedTrades("QSEN"));
        // Two requests in total: one for TWRB and one for QSEN.
        assertEquals(related + 2, hits("edgar/chart/chart_entries.php"));
    }

    @Test
    public void deTradesLoadAllFirstThenTheMonthlyList() throws Exception {
        BafinRepository repo = KoinJavaComponent.get(BafinRepository.class);
        int all = hits("bafin/all_trades.json");
        int monthly = hits("bafin/monthly_trades.json");
        assertTrue(bg(repo::fetchUpdates));
        assertEquals(12L, (long) value(repo.getEntryCount()));
        assertTrue(repo.isSynced());
        assertTrue(value(repo.getClosedTrades(TimeRange.MONTH)).getTotalTrades() > 0);
        // Over two syncs, the full list and the monthly list are each requested exactly once. The
        // entry count stays at 12, so the second sync adds no duplicates.
        assertTrue(bg(repo::fetchUpdates));
        assertEquals(all + 1, hits("bafin/all_trades.json"));
        assertEquals(monthly + 1, hits("bafin/monthly_trades.json"));
        assertEquals(12L, (long) value(repo.getEntryCount()));
    }

    @Test
    public void symbolsPerIndexAreSyncedOncePerDay() {
        SettingsManager settings = KoinJavaComponent.get(SettingsManager.class);
        SymbolSyncer syncer = KoinJavaComponent.get(SymbolSyncer.class);
        int dax = hits("symbols/json/dax.json");
        // syncSymbols returns before the work is done, so the test waits until the sync time is
        // stamped.
        syncer.syncSymbols();
        waitFor(() -> settings.getSymbolsSyncTime() > 0);
        assertEquals(Set.of("LHS"), settings.getPrefixSymbols(StockIndex.TECDAX));
        assertEquals(Set.of("TWRB", "HBLF", "QSEN"), settings.getPrefixSymbols(StockIndex.SP500));
        // A second call on the same day sends no new request for the DAX list.
        syncer.syncSymbols();
        assertEquals(dax + 1, hits("symbols/json/dax.json"));
    }

    @Test
    public void chartHistoryAndIntradayAreStoredUpToYesterday() throws Exception {
        ChartRepository repo = KoinJavaComponent.get(ChartRepository.class);
        assertTrue(bg(() -> repo.fetchDailyHistory("KSW")) instanceof ApiResult.Success);
        assertTrue(bg(() -> repo.fetchIntraday("KSW")) instanceof ApiResult.Success);
        // Formats the last chart key as a New York calendar date, which must be yesterday.
        SimpleDateFormat newYork = new SimpleDateFormat("yyyy-MM-dd");
        newYork.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        assertEquals(LocalDate.now().minusDays(1).toString(), newYork.format(value(repo.getChartData("KSW")).getChartData().lastKey()));
        assertTrue(value(repo.getIntradayData("KSW")).getChartData().size() > 1);
        // The chart screen fetches again only when these are older than five minutes.
        assertTrue(System.currentTimeMillis() - bg(() -> repo.getLastDailyUpdate("KSW")).getTime() < 60_000);
        assertTrue(System.currentTimeMillis() - bg(() -> repo.getLastIntradayUpdate("KSW")).getTime() < 60_000);
        // An unknown symbol gives ApiResult.Error instead of throwing.
        assertTrue(bg(() -> repo.fetchDailyHistory("NOPE")) instanceof ApiResult.Error);
    }

    @Test
    public void profileNewsAndLinkPreviewAreCached() throws Exception {
        StockInfoRepository profiles = KoinJavaComponent.get(StockInfoRepository.class);
        int profileHits = hits("yahoo/stock_profile.php");
        // The second refresh finds a fresh stored profile and sends no request.
        bg(() -> { profiles.refreshStockProfile("KSW"); profiles.refreshStockProfile("KSW"); return null; });
        assertEquals(profileHits + 1, hits("yahoo/stock_profile.php"));
        assertEquals("Industrials", value(profiles.observeStockProfile("KSW")).getAssetProfile().getSector());
        bg(() -> { profiles.refreshStockProfile("KS"); return null; });
        assertEquals("a stored KSW is no fresh profile of KS", profileHits + 2, hits("yahoo/stock_profile.php"));

        NewsRepository news = KoinJavaComponent.get(NewsRepository.class);
        int newsHits = hits("news/gnews.php");
        bg(() -> { news.refreshNews("Kranichsee Werke AG", "de"); news.refreshNews("Kranichsee Werke AG", "de"); return null; });
        assertEquals(newsHits + 1, hits("news/gnews.php"));
        List<NewsItem> articles = value(news.getNews("Kranichsee Werke AG")).getNews();
        assertEquals(2, articles.size());
        // Articles come newest first, and none is dated in the future.
        assertTrue(articles.get(0).getDate().after(articles.get(1).getDate()) && articles.get(0).getDate().before(new Date()));

        RichPreviewRepo previews = KoinJavaComponent.get(RichPreviewRepo.class);
        // The article URL points at the test server. Its path without the leading slash is the key
        // that the request counter uses.
        String url = articles.get(0).getUrl(), page = URI.create(url).getPath().substring(1);
        int pageHits = hits(page);
        List<RichPreview> loaded = new ArrayList<>();
        // The callback may run on another thread, hence the lock around the shared list.
        previews.loadRichPreview(url, p -> { synchronized (loaded) { loaded.add(p); } return Unit.INSTANCE; });
        waitFor(() -> loaded.size() == 1);
        // A second load of the same URL still calls back, but the page itself has been fetched
        // only once.
        previews.loadRichPreview(url, p -> { synchronized (loaded) { loaded.add(p); } return Unit.INSTANCE; });
        waitFor(() -> loaded.size() == 2);
        assertEquals("Ein Vorstandsmitglied hat einen Teil seiner Aktien abgegeben.", loaded.get(1).getTeaser());
        assertEquals(pageHits + 1, hits(page));
    }
}
