/*
 * Opens the Room database named favorites_db for the Android context registered with Koin.
 */
package app.billing;

import androidx.room.Room;

import kotlin.jvm.internal.Lambda;

import de.selnodor.traderradar.repository.FavoritesDatabase;

import kotlin.jvm.functions.Function2;

import org.koin.android.ext.koin.ModuleExtKt;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class FavoritesDatabaseProvider extends Lambda<FavoritesDatabase> implements Function2<Scope, ParametersHolder, FavoritesDatabase> {

    final public static FavoritesDatabaseProvider INSTANCE = new FavoritesDatabaseProvider();

    FavoritesDatabaseProvider() {
        super(2);
    }

    @Override
    public final FavoritesDatabase invoke(Scope $this$single, ParametersHolder it) {
        // With the destructive fallback, a schema change with no migration wipes and rebuilds the
        // favorites tables rather than throwing. The built database is kept as a singleton and
        // shared with CompanyDao.
        return (FavoritesDatabase) Room.databaseBuilder(ModuleExtKt.androidContext($this$single), FavoritesDatabase.class, "favorites_db").fallbackToDestructiveMigration().build();
    }
}
