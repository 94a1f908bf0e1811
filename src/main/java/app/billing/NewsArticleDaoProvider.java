package app.billing;

import app.data.RichPreviewDao;

import app.util.Lambda;
import app.util.Reflection;

import de.selnodor.traderradar.repository.NewsDatabase;

import functions.Function2;

import parameter.ParametersHolder;

import scope.Scope;

/**
 * Supplies RichPreviewDao through the database's getNewsSourceDao accessor on the shared news
 * database.
 */
final class NewsArticleDaoProvider extends Lambda<RichPreviewDao> implements Function2<Scope, ParametersHolder, RichPreviewDao> {

    final public static NewsArticleDaoProvider INSTANCE = new NewsArticleDaoProvider();

    NewsArticleDaoProvider() {
        super(2);
    }

    @Override
    public final RichPreviewDao invoke(Scope $this$single, ParametersHolder it) {
        return ((NewsDatabase) $this$single.get(Reflection.getOrCreateKotlinClass(NewsDatabase.class), null, null)).getNewsSourceDao();
    }
}
