/*
 * Stores and reads rich link previews in table_rich_preview. A preview has a URL, a teaser, a
 * thumbnail URL and an update date kept as a long. Writes run through one insertion adapter in a
 * transaction. getByUrl is a blocking one-shot lookup that rebuilds the first matching row or
 * returns null.
 */
package app.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.stockdata.RichPreview;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class RichPreviewDaoImpl implements RichPreviewDao {
  private final RoomDatabase __db;

  /**
   * Its INSERT OR REPLACE makes a second insert that collides on a unique key replace the stored
   * preview.
   */
  private final EntityInsertionAdapter<RichPreview> __insertionAdapterOfRichPreview;

  private final Converters __converters = new Converters();

  public RichPreviewDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRichPreview = new EntityInsertionAdapter<RichPreview>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `table_rich_preview` (`url`,`teaser`,`thumb_url`,`column_updated_at`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull RichPreview value) {
        // Placeholders 1 to 4 follow the column list in createQuery, and null strings are bound as
        // NULL.
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getTeaser() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTeaser());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbUrl());
        }
        // The date is stored as the long produced by the converter. A null result becomes NULL
        // instead of being unboxed.
        final Long _tmp = __converters.dateToLong(value.getUpdatedAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final RichPreview richPreview) {
    // Room rejects this blocking call inside a suspending transaction. The transaction is
    // committed only if the insert returns without throwing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRichPreview.insert(richPreview);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @Nullable
  public RichPreview getByUrl(@NonNull final String url) {
    // Only the first row is read, so at most one preview comes back per URL.
    final String _sql = "SELECT * FROM table_rich_preview WHERE url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTeaser = CursorUtil.getColumnIndexOrThrow(_cursor, "teaser");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "column_updated_at");
      final RichPreview _result;
      // If no row matches, the method returns null rather than an empty preview.
      if (_cursor.moveToFirst()) {
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpTeaser;
        if (_cursor.isNull(_cursorIndexOfTeaser)) {
          _tmpTeaser = null;
        } else {
          _tmpTeaser = _cursor.getString(_cursorIndexOfTeaser);
        }
        final String _tmpThumbUrl;
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumbUrl = null;
        } else {
          _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        }
        final Date _tmpUpdatedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        // The converter receives null when the column is NULL, so it decides the resulting Date.
        _tmpUpdatedAt = __converters.longToDate(_tmp);
        _result = new RichPreview(_tmpUrl,_tmpTeaser,_tmpThumbUrl,_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // A one-shot statement is released right after use, unlike the statements kept alive for
      // observable queries.
      _statement.release();
    }
  }

  /**
   * No converter classes are listed here; Converters is instantiated directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
