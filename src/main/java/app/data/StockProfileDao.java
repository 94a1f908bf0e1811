/*
 * Declares how stock profiles are saved, observed by symbol, and checked for their last update
 * time.
 */
package app.data;

import androidx.lifecycle.LiveData;

import app.stockdata.StockProfile;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StockProfileDao {
    void insert(@NotNull StockProfile stockProfile);

    @Nullable
    LiveData<StockProfile> getStockProfileLive(@NotNull String str);

    @Nullable
    Date getUpdatedAt(@NotNull String str);
}
