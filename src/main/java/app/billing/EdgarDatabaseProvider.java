package app.billing;

import androidx.room.Room;

import app.util.Lambda;

import de.selnodor.traderradar.repository.EdgarDatabase;

import functions.Function2;

import koin.ModuleExtKt;

import parameter.ParametersHolder;

import scope.Scope;

/**
 * Opens the Room database stored as edgar_db; the FilingsDao is taken from this instance.
 */
final class EdgarDatabaseProvider extends Lambda<EdgarDatabase> implements Function2<Scope, ParametersHolder, EdgarDatabase> {

    final public static EdgarDatabaseProvider INSTANCE = new EdgarDatabaseProvider();

    EdgarDatabaseProvider() {
        super(2);
    }

    @Override
    public final EdgarDatabase invoke(Scope $this$single, ParametersHolder it) {
        return (EdgarDatabase) Room.databaseBuilder(ModuleExtKt.androidContext($this$single), EdgarDatabase.class, "edgar_db").configure().build();
    }
}
