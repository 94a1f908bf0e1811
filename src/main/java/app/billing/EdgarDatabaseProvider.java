/*
 * Opens the Room database named edgar_db in the application context Koin was started with.
 */
package app.billing;

import androidx.room.Room;

import kotlin.jvm.internal.Lambda;

import de.selnodor.traderradar.repository.EdgarDatabase;

import kotlin.jvm.functions.Function2;

import org.koin.android.ext.koin.ModuleExtKt;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class EdgarDatabaseProvider extends Lambda<EdgarDatabase> implements Function2<Scope, ParametersHolder, EdgarDatabase> {

    final public static EdgarDatabaseProvider INSTANCE = new EdgarDatabaseProvider();

    EdgarDatabaseProvider() {
        super(2);
    }

    @Override
    public final EdgarDatabase invoke(Scope $this$single, ParametersHolder it) {
        // fallbackToDestructiveMigration lets Room drop and recreate the tables when the schema
        // version changes without a migration, losing stored rows instead of failing.
        // androidContext throws if no Android context was registered with Koin.
        return (EdgarDatabase) Room.databaseBuilder(ModuleExtKt.androidContext($this$single), EdgarDatabase.class, "edgar_db").fallbackToDestructiveMigration().build();
    }
}
