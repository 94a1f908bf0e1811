/*
 * Builds NewsRepository from a news API client and the NewsDao of the news database.
 */
package app.billing;

import app.data.NewsDao;
import app.data.NewsRepository;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import de.selnodor.traderradar.backend.GNewsApi;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class GNewsRepositoryProvider extends Lambda<NewsRepository> implements Function2<Scope, ParametersHolder, NewsRepository> {

    final public static GNewsRepositoryProvider INSTANCE = new GNewsRepositoryProvider();

    GNewsRepositoryProvider() {
        super(2);
    }

    @Override
    public final NewsRepository invoke(Scope $this$single, ParametersHolder it) {
        // The NewsDao lookup opens news_db on first use. The API client type is not defined in the
        // app module, so another loaded module must supply it, or this call throws.
        return new NewsRepository((GNewsApi) $this$single.get(Reflection.getOrCreateKotlinClass(GNewsApi.class), null, null), (NewsDao) $this$single.get(Reflection.getOrCreateKotlinClass(NewsDao.class), null, null));
    }
}
