/*
 * Opens the Room database named stock_info_db in the Android context given to Koin.
 */
package app.billing;

import androidx.room.Room;

import kotlin.jvm.internal.Lambda;

import de.selnodor.traderradar.repository.StockInfoDatabase;

import kotlin.jvm.functions.Function2;

import org.koin.android.ext.koin.ModuleExtKt;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class StockInfoDatabaseProvider extends Lambda<StockInfoDatabase> implements Function2<Scope, ParametersHolder, StockInfoDatabase> {

    final public static StockInfoDatabaseProvider INSTANCE = new StockInfoDatabaseProvider();

    StockInfoDatabaseProvider() {
        super(2);
    }

    @Override
    public final StockInfoDatabase invoke(Scope $this$single, ParametersHolder it) {
        // When the schema version rises with no migration, Room drops and recreates the tables and
        // the stored rows are lost. androidContext throws if Koin was started without an Android
        // context.
        return (StockInfoDatabase) Room.databaseBuilder(ModuleExtKt.androidContext($this$single), StockInfoDatabase.class, "stock_info_db").fallbackToDestructiveMigration().build();
    }
}
