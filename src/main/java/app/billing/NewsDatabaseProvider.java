/*
 * Opens the Room database named news_db in the Android context registered with Koin.
 */
package app.billing;

import androidx.room.Room;

import kotlin.jvm.internal.Lambda;

import de.selnodor.traderradar.repository.NewsDatabase;

import kotlin.jvm.functions.Function2;

import org.koin.android.ext.koin.ModuleExtKt;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class NewsDatabaseProvider extends Lambda<NewsDatabase> implements Function2<Scope, ParametersHolder, NewsDatabase> {

    final public static NewsDatabaseProvider INSTANCE = new NewsDatabaseProvider();

    NewsDatabaseProvider() {
        super(2);
    }

    @Override
    public final NewsDatabase invoke(Scope $this$single, ParametersHolder it) {
        // If the schema version changes without a matching migration, Room deletes and recreates
        // the news tables instead of failing at open. The result is shared by NewsDao and
        // RichPreviewDao.
        return (NewsDatabase) Room.databaseBuilder(ModuleExtKt.androidContext($this$single), NewsDatabase.class, "news_db").fallbackToDestructiveMigration().build();
    }
}
