/*
 * Caches news per issuer name and refreshes it from the news API no more than once every 15
 * minutes. Callers observe the cached RelatedNews through getNews. refreshNews blocks on the
 * network call, checks the stored update time, fetches articles, sorts them newest first and
 * writes them back stamped with the current time.
 */
package app.data;

import androidx.lifecycle.LiveData;

import app.stockdata.NewsItem;
import app.stockdata.NewsResponse;
import app.stockdata.RelatedNews;

import de.selnodor.traderradar.backend.GNewsApi;

import java.util.Comparator;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.logging.AppLogger;
import org.jetbrains.annotations.NotNull;
import retrofit2.Response;

public final class NewsRepository {
    public static final Companion Companion = new Companion(null);
    private static final long CACHE_DURATION = TimeUnit.MINUTES.toMillis(15);
    @NotNull
    private final GNewsApi newsApi;
    @NotNull
    private final NewsDao newsDao;

    public NewsRepository(@NotNull GNewsApi newsApi, @NotNull NewsDao newsDao) {
        Intrinsics.checkNotNullParameter(newsApi, "gNewsApi");
        Intrinsics.checkNotNullParameter(newsDao, "newsDao");
        this.newsApi = newsApi;
        this.newsDao = newsDao;
    }

    @NotNull
    public final LiveData<RelatedNews> getNews(@NotNull String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        return this.newsDao.observeNews(query);
    }

    public final void refreshNews(@NotNull String issuerName, @NotNull String lang) {
        Date lastUpdate = this.newsDao.getUpdatedAt(issuerName);
        long lastUpdateInMillis = lastUpdate != null ? lastUpdate.getTime() : 0L;
        // Example: a refresh 10 minutes ago gives 600,000 ms, which is under the 900,000 ms limit,
        // so nothing is fetched. With no stored entry the last update counts as 0, so the
        // difference is the full current time and a fetch happens.
        boolean shouldUpdate = System.currentTimeMillis() - lastUpdateInMillis > CACHE_DURATION;
        String stringPlus = (!shouldUpdate ? "No update required for: " : "Loading update for: ") + issuerName;
        AppLogger.logger.log(stringPlus);
        if (shouldUpdate) {
            try {
                // execute() runs the request on the calling thread and blocks until it returns.
                Response<NewsResponse> response = this.newsApi.getNewsFor(issuerName, lang).execute();
                // Unsuccessful responses and missing or empty article lists are ignored. The old
                // entry and its timestamp stay in place, so the next call tries again.
                if (response.isSuccessful()
                    && !(response.body() == null || response.body().getArticles() == null || response.body().getArticles().isEmpty())) {
                    NewsResponse body = response.body();
                    if (body != null) {
                        // Storing the current time as the update stamp restarts the 15-minute
                        // window.
                        newsDao.insert(new RelatedNews(issuerName,
                                                       CollectionsKt.sortedWith(body.getArticles(), new NewsComparator<>()),
                                                       new Date()));
                    }
                }
            } catch (Exception e) {
                // Network and parsing failures are logged and swallowed, so the caller gets no
                // signal.
                AppLogger.logger.error(e);
            }
        }
    }

    // Orders news items by date, newest first.
    public static final class NewsComparator<T> implements Comparator {
        @Override
        public final int compare(Object t, Object t1) {
            // The arguments are swapped, so later dates sort first. compareValues orders null
            // below any date, which places undated items last.
            return ComparisonsKt.compareValues(((NewsItem) t1).getDate(), ((NewsItem) t).getDate());
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
