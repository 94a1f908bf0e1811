/*
 * Supplies RichPreviewDao from the news database singleton, through its news source getter.
 */
package app.billing;

import app.data.RichPreviewDao;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import de.selnodor.traderradar.repository.NewsDatabase;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class NewsArticleDaoProvider extends Lambda<RichPreviewDao> implements Function2<Scope, ParametersHolder, RichPreviewDao> {

    final public static NewsArticleDaoProvider INSTANCE = new NewsArticleDaoProvider();

    NewsArticleDaoProvider() {
        super(2);
    }

    @Override
    public final RichPreviewDao invoke(Scope $this$single, ParametersHolder it) {
        // This provider and NewsDaoProvider resolve the same NewsDatabase object, so both DAOs
        // work on one news_db instance. Whichever DAO is requested first opens the database.
        return ((NewsDatabase) $this$single.get(Reflection.getOrCreateKotlinClass(NewsDatabase.class), null, null)).getNewsSourceDao();
    }
}
