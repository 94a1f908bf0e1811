/*
 * Stores stock profiles in the stock_profile table, keyed by symbol. The asset profile and summary
 * detail are kept as converted text and the update time as a long. Inserts go through one adapter
 * inside a transaction. getStockProfileLive returns LiveData that the invalidation tracker
 * recomputes after writes to stock_profile. getUpdatedAt is a blocking lookup of just the
 * timestamp, which callers use to decide whether a profile is stale.
 */
package app.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.stockdata.AssetProfile;
import app.stockdata.StockProfile;
import app.stockdata.SummaryDetail;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class StockProfileDaoImpl implements StockProfileDao {
  private final RoomDatabase __db;

  /**
   * Its INSERT OR REPLACE lets a refreshed profile overwrite the stored one when they collide on a
   * unique key.
   */
  private final EntityInsertionAdapter<StockProfile> __insertionAdapterOfStockProfile;

  /**
   * Serializes the nested profile objects and the date for storage and rebuilds them when rows are
   * read.
   */
  private final Converters __converters = new Converters();

  public StockProfileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStockProfile = new EntityInsertionAdapter<StockProfile>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `stock_profile` (`symbol`,`asset_profile`,`summary_detail`,`updated_at`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull StockProfile value) {
        // Placeholders 1 to 4 follow the column order in createQuery, and each null value is bound
        // as NULL.
        if (value.getSymbol() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSymbol());
        }
        // Both nested objects are converted to text before binding. A null conversion result is
        // stored as NULL.
        final String _tmp = __converters.assetProfileToJson(value.getAssetProfile());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __converters.summaryDetailToJson(value.getSummaryDetail());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final Long _tmp_2 = __converters.dateToLong(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final StockProfile stockProfile) {
    // Room rejects this blocking call inside a suspending transaction. The row is committed only
    // if the insert returns without throwing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStockProfile.insert(stockProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @Nullable
  public LiveData<StockProfile> getStockProfileLive(@NonNull final String ticker) {
    // Exact match only: profiles are stored under the symbol they were requested for, and a
    // prefix match would hand out another company's profile (KSW for KS).
    final String _sql = "SELECT * FROM stock_profile WHERE symbol = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ticker == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ticker);
    }
    // The bound statement is reused each time the tracker reruns the Callable after a write to
    // stock_profile.
    return __db.getInvalidationTracker().createLiveData(new String[]{"stock_profile"}, false, new Callable<StockProfile>() {
      @Override
      @Nullable
      public StockProfile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfAssetProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_profile");
          final int _cursorIndexOfSummaryDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "summary_detail");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final StockProfile _result;
          // If no row exists for the symbol, the LiveData emits null.
          if (_cursor.moveToFirst()) {
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            final AssetProfile _tmpAssetProfile;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAssetProfile)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAssetProfile);
            }
            // Each JSON column goes through its converter even when NULL, so the converter decides
            // the resulting object.
            _tmpAssetProfile = __converters.jsonToAssetProfile(_tmp);
            final SummaryDetail _tmpSummaryDetail;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSummaryDetail)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSummaryDetail);
            }
            _tmpSummaryDetail = __converters.jsonToSummaryDetail(_tmp_1);
            final Date _tmpUpdatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __converters.longToDate(_tmp_2);
            _result = new StockProfile(_tmpSymbol,_tmpAssetProfile,_tmpSummaryDetail,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement outlives each run, so it is released only when this Callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  @Nullable
  public Date getUpdatedAt(@NonNull final String stockId) {
    // Only updated_at is selected, so it is read from column 0 below.
    final String _sql = "SELECT updated_at FROM stock_profile WHERE symbol = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stockId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stockId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Date _result;
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        // A NULL timestamp and a missing row both give a null Date, which the caller treats as
        // never updated.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = __converters.longToDate(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // A one-shot statement is released right after its single use.
      _statement.release();
    }
  }

  /**
   * No converter classes are listed here; Converters is created directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
