/*
 * Opens the Room database named trades_db in the Android context registered with Koin.
 */
package app.billing;

import androidx.room.Room;

import kotlin.jvm.internal.Lambda;

import de.selnodor.traderradar.repository.TradeDatabase;

import kotlin.jvm.functions.Function2;

import org.koin.android.ext.koin.ModuleExtKt;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class TradeDatabaseProvider extends Lambda<TradeDatabase> implements Function2<Scope, ParametersHolder, TradeDatabase> {

    final public static TradeDatabaseProvider INSTANCE = new TradeDatabaseProvider();

    TradeDatabaseProvider() {
        super(2);
    }

    @Override
    public final TradeDatabase invoke(Scope $this$single, ParametersHolder it) {
        // This one database serves both TradeDao and ChartDao. A schema change without a migration
        // makes Room wipe and recreate it rather than throw.
        return (TradeDatabase) Room.databaseBuilder(ModuleExtKt.androidContext($this$single), TradeDatabase.class, "trades_db").fallbackToDestructiveMigration().build();
    }
}
