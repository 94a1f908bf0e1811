/*
 * Supplies NewsDao by asking the news database singleton for its DAO.
 */
package app.billing;

import app.data.NewsDao;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import de.selnodor.traderradar.repository.NewsDatabase;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class NewsDaoProvider extends Lambda<NewsDao> implements Function2<Scope, ParametersHolder, NewsDao> {

    final public static NewsDaoProvider INSTANCE = new NewsDaoProvider();

    NewsDaoProvider() {
        super(2);
    }

    @Override
    public final NewsDao invoke(Scope $this$single, ParametersHolder it) {
        // The first lookup builds news_db through NewsDatabaseProvider; Koin then keeps the DAO,
        // so later lookups reuse it.
        return ((NewsDatabase) $this$single.get(Reflection.getOrCreateKotlinClass(NewsDatabase.class), null, null)).getNewsDao();
    }
}
