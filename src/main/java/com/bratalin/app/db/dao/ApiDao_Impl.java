/*
 * Stores pending API requests in the ApiEntity table through Room and reads them back. Each
 * ApiEntity maps to six columns (uuid, type, url, method, postParams and sent), with method turned
 * to and from text by DateConverter and sent kept as 0 or 1. Writes go through an insertion
 * adapter, an update adapter or one of two shared prepared statements, and each write runs inside
 * its own transaction on the shared RoomDatabase. The two reads run a plain SELECT, walk the
 * cursor and build a fresh list, closing the cursor and releasing the query in a finally block so
 * that a failure mid-read leaks neither.
 */
package com.bratalin.app.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.bratalin.app.db.converter.DateConverter;
import com.bratalin.app.db.entity.ApiEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ApiDao_Impl implements ApiDao {
  /**
   * Database that every adapter and statement below is bound to, and on which every transaction
   * begins and ends.
   */
  private final RoomDatabase __db;

  /**
   * Used by insertAll; its bind method fills the six placeholders of its query in column order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfApiEntity;

  /**
   * Used by update(ApiEntity); binds seven values, the last being the uuid that picks the row.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfApiEntity;

  /**
   * Shared DELETE statement; each acquire must be paired with a release, as clearTable does in its
   * finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Shared statement that sets sent to 1 for one uuid, used by update(String).
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public ApiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApiEntity = new EntityInsertionAdapter<ApiEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing key is replaced instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `ApiEntity`(`uuid`,`type`,`url`,`method`,`postParams`,`sent`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApiEntity value) {
        // Placeholder numbers must follow the column list in createQuery. Nulls are bound
        // explicitly because bindString rejects null.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        final String _tmp;
        // The method value is stored as the text that DateConverter.methodTypeToText returns, and
        // a null result leaves the column NULL.
        _tmp = DateConverter.methodTypeToText(value.getMethod());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getPostParams() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPostParams());
        }
        final int _tmp_1;
        // Booleans are stored as integers, 1 for true and 0 for false, which getAllUnsent relies
        // on when it filters on sent = 0.
        _tmp_1 = value.isSent()?1:0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    this.__updateAdapterOfApiEntity = new EntityDeletionOrUpdateAdapter<ApiEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail the statement. The row is found by the entity's
        // uuid, so an entity whose uuid is not in the table updates nothing.
        return "UPDATE OR ABORT `ApiEntity` SET `uuid` = ?,`type` = ?,`url` = ?,`method` = ?,`postParams` = ?,`sent` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApiEntity value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        final String _tmp;
        _tmp = DateConverter.methodTypeToText(value.getMethod());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getPostParams() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPostParams());
        }
        final int _tmp_1;
        _tmp_1 = value.isSent()?1:0;
        stmt.bindLong(6, _tmp_1);
        // The seventh placeholder is the WHERE uuid, bound from the same getter as the first, so
        // the key is rewritten to the value it already has.
        if (value.getUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUuid());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ApiEntity";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ApiEntity SET sent = 1 WHERE uuid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<ApiEntity> apiPendingList) {
    // The whole list goes in one transaction. If any row throws, endTransaction runs without
    // setTransactionSuccessful, and every row from this call is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfApiEntity.insert(apiPendingList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ApiEntity apiPending) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one entity inside the surrounding transaction.
      __updateAdapterOfApiEntity.handle(apiPending);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public void update(String uuid) {
    // Unlike update(ApiEntity), this changes only the sent column of the row with this uuid, and
    // all other stored columns keep their values.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null uuid binds NULL, and because uuid = NULL is never true in SQL, no row changes.
      if (uuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uuid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public List<ApiEntity> getAll() {
    final String _sql = "SELECT * FROM ApiEntity";
    // Zero is the number of bind arguments, since the query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfMethod = _cursor.getColumnIndexOrThrow("method");
      final int _cursorIndexOfPostParams = _cursor.getColumnIndexOrThrow("postParams");
      final int _cursorIndexOfSent = _cursor.getColumnIndexOrThrow("sent");
      // Capacity comes from the row count, and an empty table yields an empty list rather than
      // null.
      final List<ApiEntity> _result = new ArrayList<ApiEntity>(_cursor.getCount());
      // Each row becomes a new ApiEntity filled through its setters. getString returns null for
      // NULL columns, so unset fields come back as null.
      while(_cursor.moveToNext()) {
        final ApiEntity _item;
        _item = new ApiEntity();
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMethod);
        // Converts the stored text back with DateConverter.toMethodType, reversing
        // methodTypeToText in the adapters.
        _item.setMethod(DateConverter.toMethodType(_tmp));
        final String _tmpPostParams;
        _tmpPostParams = _cursor.getString(_cursorIndexOfPostParams);
        _item.setPostParams(_tmpPostParams);
        final boolean _tmpSent;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSent);
        // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
        _tmpSent = _tmp_1 != 0;
        _item.setSent(_tmpSent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every exit, including an exception mid-loop, closing the cursor before the query
      // is returned to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ApiEntity> getAllUnsent() {
    // Uses the same row mapping as getAll, limited to rows whose sent is 0, that is, rows not yet
    // marked by update(String) and not stored with isSent true.
    final String _sql = "SELECT * FROM ApiEntity WHERE sent = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfMethod = _cursor.getColumnIndexOrThrow("method");
      final int _cursorIndexOfPostParams = _cursor.getColumnIndexOrThrow("postParams");
      final int _cursorIndexOfSent = _cursor.getColumnIndexOrThrow("sent");
      final List<ApiEntity> _result = new ArrayList<ApiEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ApiEntity _item;
        _item = new ApiEntity();
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMethod);
        _item.setMethod(DateConverter.toMethodType(_tmp));
        final String _tmpPostParams;
        _tmpPostParams = _cursor.getString(_cursorIndexOfPostParams);
        _item.setPostParams(_tmpPostParams);
        final boolean _tmpSent;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSent);
        _tmpSent = _tmp_1 != 0;
        _item.setSent(_tmpSent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
