/*
 * Stores and loads one status record of flags and values in the DbStatus table, using the Room
 * database passed to the constructor. insert binds every field of a DbStatus to one INSERT OR
 * REPLACE statement inside a transaction. getStatus maps the first row of a full-table select back
 * into a new DbStatus, or returns null when the table has no rows. Both methods use the same
 * fourteen columns: seven booleans stored as 1 or 0, four nullable Long values, two non-null longs
 * and the id.
 */
package com.bratalin.app.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.bratalin.app.db.entity.DbStatus;

public class DbStatusDao_Impl implements DbStatusDao {
  /**
   * Database handle shared by the insertion adapter and by the query in getStatus.
   */
  private final RoomDatabase db;

  /**
   * Built once in the constructor and reused by every call to insert.
   */
  private final EntityInsertionAdapter insertionAdapterOfDbStatus;

  public DbStatusDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfDbStatus = new EntityInsertionAdapter<DbStatus>(db) {
      @Override
      public String createQuery() {
        // Under OR REPLACE, SQLite deletes any row that breaks a uniqueness constraint, such as an
        // existing key, and writes the new row in its place, so a repeated insert overwrites
        // instead of failing. bind fills the fourteen placeholders in this column order.
        return "INSERT OR REPLACE INTO `DbStatus`(`id`,`needUpdateActivity`,`needUpdateActivityFirstTime`,`needUpdateArtists`,`needUpdateArtistsFirstTime`,`needUpdateTape`,`needUpdateBoard`,`needUpdateMusic`,`updatedActivity`,`updatedArtists`,`updatedTape`,`updatedBoard`,`apiArtistLastCalled`,`apiActivitiesLastCalled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbStatus value) {
        // Placeholders are 1-based, and a null id is written as SQL NULL instead of being passed
        // to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false;
        // getStatus reverses this with != 0.
        _tmp = value.isNeedUpdateActivity() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNeedUpdateActivityFirstTime() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isNeedUpdateArtists() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isNeedUpdateArtistsFirstTime() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isNeedUpdateTape() ? 1 : 0;
        stmt.bindLong(6, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isNeedUpdateBoard() ? 1 : 0;
        stmt.bindLong(7, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isNeedUpdateMusic() ? 1 : 0;
        stmt.bindLong(8, _tmp_6);
        // These four values are Long objects, so null is kept as SQL NULL and read back as null
        // instead of 0.
        if (value.getUpdatedActivity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUpdatedActivity());
        }
        if (value.getUpdatedArtists() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getUpdatedArtists());
        }
        if (value.getUpdatedTape() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getUpdatedTape());
        }
        if (value.getUpdatedBoard() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getUpdatedBoard());
        }
        // The last two values are primitive longs, so they are always bound as numbers and never
        // as NULL.
        stmt.bindLong(13, value.getApiArtistLastCalled());
        stmt.bindLong(14, value.getApiActivitiesLastCalled());
      }
    };
  }

  @Override
  public void insert(DbStatus status) {
    // The transaction makes the insert all-or-nothing: endTransaction commits only if
    // setTransactionSuccessful ran, so an exception from bind or from the insert rolls the write
    // back.
    db.beginTransaction();
    try {
      insertionAdapterOfDbStatus.insert(status);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public DbStatus getStatus() {
    // The query has no WHERE or ORDER BY and only the first row is used, so if the table held
    // several rows, the one returned would depend on SQLite's row order.
    final String _sql = "SELECT * FROM DbStatus";
    // Acquired with zero arguments from Room's query pool; the finally block below must release
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up by name once, and getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNeedUpdateActivity = _cursor.getColumnIndexOrThrow("needUpdateActivity");
      final int _cursorIndexOfNeedUpdateActivityFirstTime = _cursor.getColumnIndexOrThrow("needUpdateActivityFirstTime");
      final int _cursorIndexOfNeedUpdateArtists = _cursor.getColumnIndexOrThrow("needUpdateArtists");
      final int _cursorIndexOfNeedUpdateArtistsFirstTime = _cursor.getColumnIndexOrThrow("needUpdateArtistsFirstTime");
      final int _cursorIndexOfNeedUpdateTape = _cursor.getColumnIndexOrThrow("needUpdateTape");
      final int _cursorIndexOfNeedUpdateBoard = _cursor.getColumnIndexOrThrow("needUpdateBoard");
      final int _cursorIndexOfNeedUpdateMusic = _cursor.getColumnIndexOrThrow("needUpdateMusic");
      final int _cursorIndexOfUpdatedActivity = _cursor.getColumnIndexOrThrow("updatedActivity");
      final int _cursorIndexOfUpdatedArtists = _cursor.getColumnIndexOrThrow("updatedArtists");
      final int _cursorIndexOfUpdatedTape = _cursor.getColumnIndexOrThrow("updatedTape");
      final int _cursorIndexOfUpdatedBoard = _cursor.getColumnIndexOrThrow("updatedBoard");
      final int _cursorIndexOfApiArtistLastCalled = _cursor.getColumnIndexOrThrow("apiArtistLastCalled");
      final int _cursorIndexOfApiActivitiesLastCalled = _cursor.getColumnIndexOrThrow("apiActivitiesLastCalled");
      final DbStatus _result;
      // On an empty table moveToFirst returns false and the method returns null, so callers must
      // handle a missing status.
      if(_cursor.moveToFirst()) {
        _result = new DbStatus();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final boolean _tmpNeedUpdateActivity;
        // Any non-zero integer reads as true, which matches the 1 or 0 written by bind.
        _tmpNeedUpdateActivity = _cursor.getInt(_cursorIndexOfNeedUpdateActivity) != 0;
        _result.setNeedUpdateActivity(_tmpNeedUpdateActivity);
        final boolean _tmpNeedUpdateActivityFirstTime;
        _tmpNeedUpdateActivityFirstTime = _cursor.getInt(_cursorIndexOfNeedUpdateActivityFirstTime) != 0;
        _result.setNeedUpdateActivityFirstTime(_tmpNeedUpdateActivityFirstTime);
        final boolean _tmpNeedUpdateArtists;
        _tmpNeedUpdateArtists = _cursor.getInt(_cursorIndexOfNeedUpdateArtists) != 0;
        _result.setNeedUpdateArtists(_tmpNeedUpdateArtists);
        final boolean _tmpNeedUpdateArtistsFirstTime;
        _tmpNeedUpdateArtistsFirstTime = _cursor.getInt(_cursorIndexOfNeedUpdateArtistsFirstTime) != 0;
        _result.setNeedUpdateArtistsFirstTime(_tmpNeedUpdateArtistsFirstTime);
        final boolean _tmpNeedUpdateTape;
        _tmpNeedUpdateTape = _cursor.getInt(_cursorIndexOfNeedUpdateTape) != 0;
        _result.setNeedUpdateTape(_tmpNeedUpdateTape);
        final boolean _tmpNeedUpdateBoard;
        _tmpNeedUpdateBoard = _cursor.getInt(_cursorIndexOfNeedUpdateBoard) != 0;
        _result.setNeedUpdateBoard(_tmpNeedUpdateBoard);
        final boolean _tmpNeedUpdateMusic;
        _tmpNeedUpdateMusic = _cursor.getInt(_cursorIndexOfNeedUpdateMusic) != 0;
        _result.setNeedUpdateMusic(_tmpNeedUpdateMusic);
        final Long _tmpUpdatedActivity;
        // isNull is checked first because getLong cannot report NULL, and this keeps an unset
        // value apart from zero.
        if (_cursor.isNull(_cursorIndexOfUpdatedActivity)) {
          _tmpUpdatedActivity = null;
        } else {
          _tmpUpdatedActivity = _cursor.getLong(_cursorIndexOfUpdatedActivity);
        }
        _result.setUpdatedActivity(_tmpUpdatedActivity);
        final Long _tmpUpdatedArtists;
        if (_cursor.isNull(_cursorIndexOfUpdatedArtists)) {
          _tmpUpdatedArtists = null;
        } else {
          _tmpUpdatedArtists = _cursor.getLong(_cursorIndexOfUpdatedArtists);
        }
        _result.setUpdatedArtists(_tmpUpdatedArtists);
        final Long _tmpUpdatedTape;
        if (_cursor.isNull(_cursorIndexOfUpdatedTape)) {
          _tmpUpdatedTape = null;
        } else {
          _tmpUpdatedTape = _cursor.getLong(_cursorIndexOfUpdatedTape);
        }
        _result.setUpdatedTape(_tmpUpdatedTape);
        final Long _tmpUpdatedBoard;
        if (_cursor.isNull(_cursorIndexOfUpdatedBoard)) {
          _tmpUpdatedBoard = null;
        } else {
          _tmpUpdatedBoard = _cursor.getLong(_cursorIndexOfUpdatedBoard);
        }
        _result.setUpdatedBoard(_tmpUpdatedBoard);
        final long _tmpApiArtistLastCalled;
        // Primitive long fields take getLong directly, matching bind, which always writes a number
        // for them.
        _tmpApiArtistLastCalled = _cursor.getLong(_cursorIndexOfApiArtistLastCalled);
        _result.setApiArtistLastCalled(_tmpApiArtistLastCalled);
        final long _tmpApiActivitiesLastCalled;
        _tmpApiActivitiesLastCalled = _cursor.getLong(_cursorIndexOfApiActivitiesLastCalled);
        _result.setApiActivitiesLastCalled(_tmpApiActivitiesLastCalled);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to Room's pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
