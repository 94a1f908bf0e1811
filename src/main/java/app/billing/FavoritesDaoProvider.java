/*
 * Supplies CompanyDao from the favorites database singleton through its favorites DAO getter.
 */
package app.billing;

import app.data.CompanyDao;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import de.selnodor.traderradar.repository.FavoritesDatabase;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class FavoritesDaoProvider extends Lambda<CompanyDao> implements Function2<Scope, ParametersHolder, CompanyDao> {

    final public static FavoritesDaoProvider INSTANCE = new FavoritesDaoProvider();

    FavoritesDaoProvider() {
        super(2);
    }

    @Override
    public final CompanyDao invoke(Scope $this$single, ParametersHolder it) {
        // Looking up FavoritesDatabase here builds favorites_db on first use, so CompanyDao cannot
        // exist without that database. Koin keeps the returned DAO, so later lookups reuse it.
        return ((FavoritesDatabase) $this$single.get(Reflection.getOrCreateKotlinClass(FavoritesDatabase.class), null, null)).getFavoritesDao();
    }
}
