/*
 * Stores, deletes and reads ActivityObject rows in the SQLite table ActivityObject through a
 * single RoomDatabase. Writes use prepared objects built once in the constructor: an insert
 * adapter that binds twenty columns in a fixed order, a delete adapter keyed on uuid, and a shared
 * statement that empties the table. Each write runs inside a transaction that is committed only if
 * setTransactionSuccessful is reached; otherwise endTransaction rolls it back. Reads turn each
 * cursor row back into an ActivityObject, using the DateConverter functions that reverse those
 * applied on insert, and they close the cursor and release the query in a finally block.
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
import com.bratalin.app.db.entity.ActivityObject;
import com.bratalin.app.db.entity.ArtistStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The type, action, status and date fields pass through DateConverter in both directions, so a
 * change to one of those conversions has to keep bind and the read loops in step.
 */
public class ActivityDao_Impl implements ActivityDao {
  /**
   * Every statement, query and transaction here runs against this database, and the three adapters
   * below are tied to it.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so a row that clashes with an existing one on a unique or
   * primary key replaces that row instead of making the insert fail.
   */
  private final EntityInsertionAdapter __insertionAdapterOfActivityObject;

  /**
   * Matches rows only by uuid; no other field of the passed object affects which row is deleted.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfActivityObject;

  /**
   * A single statement that is reused: each call acquires it and releases it afterwards, so it
   * must not be held past one use.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityObject = new EntityInsertionAdapter<ActivityObject>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers 1 to 20 that bind uses. Adding or
        // moving a column means renumbering bind to match.
        return "INSERT OR REPLACE INTO `ActivityObject`(`artistId`,`profilePath`,`uuid`,`isText`,`dateAdapterText`,`type`,`dateStr`,`timeStr`,`userProfileURL`,`userName`,`action`,`objectName`,`objectId`,`profileId`,`status`,`date`,`title`,`message`,`isArtistDeclined`,`isInactive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityObject value) {
        // Null values go through bindNull rather than bindString, which does not accept null. The
        // same pattern repeats for each nullable column below.
        if (value.getArtistId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getArtistId());
        }
        if (value.getProfilePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProfilePath());
        }
        if (value.uuid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uuid);
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. The read loops treat any nonzero value as true.
        _tmp = value.isText ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.dateAdapterText == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.dateAdapterText);
        }
        final String _tmp_1;
        // The enum is stored as the text DateConverter returns, and a null result becomes SQL
        // NULL. toActivityType turns it back on read.
        _tmp_1 = DateConverter.activityTypeToText(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getDateStr() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDateStr());
        }
        if (value.getTimeStr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTimeStr());
        }
        if (value.getUserProfileURL() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserProfileURL());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserName());
        }
        final String _tmp_2;
        _tmp_2 = DateConverter.activityActionToText(value.getAction());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        if (value.getObjectName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getObjectName());
        }
        if (value.getObjectId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getObjectId());
        }
        // profileId is a primitive int, so it never takes the bindNull path.
        stmt.bindLong(14, value.getProfileId());
        final String _tmp_3;
        _tmp_3 = DateConverter.artistStatusToText(value.getStatus());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }
        final Long _tmp_4;
        // The Calendar is stored as a Long. A null result is written as NULL, and the read loops
        // check isNull before calling getLong, so the null survives the round trip to toCalendar.
        _tmp_4 = DateConverter.fromCalendar(value.getDate());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMessage());
        }
        final int _tmp_5;
        _tmp_5 = value.isArtistDeclined() ? 1 : 0;
        stmt.bindLong(19, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isInactive() ? 1 : 0;
        stmt.bindLong(20, _tmp_6);
      }
    };
    this.__deletionAdapterOfActivityObject = new EntityDeletionOrUpdateAdapter<ActivityObject>(__db) {
      @Override
      public String createQuery() {
        // Under SQL rules, `uuid = NULL` is never true. An object whose uuid is null is bound as
        // NULL, so deleting it removes no row.
        return "DELETE FROM `ActivityObject` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityObject value) {
        if (value.uuid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.uuid);
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed.
        final String _query = "DELETE FROM ActivityObject";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<ActivityObject> activityObjects) {
    // The transaction makes the whole list commit together. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already written
    // in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivityObject.insert(activityObjects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ActivityObject activityObject) {
    __db.beginTransaction();
    try {
      // Binds the object's uuid and runs the delete for that single object.
      __deletionAdapterOfActivityObject.handle(activityObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    // The statement is acquired before the transaction opens and released in finally, after
    // endTransaction, so it is returned even when the delete throws.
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
  public List<ActivityObject> getAll() {
    final String _sql = "SELECT * FROM ActivityObject";
    // The query takes no arguments, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow fails at once
      // if the table lacks any listed column.
      final int _cursorIndexOfArtistId = _cursor.getColumnIndexOrThrow("artistId");
      final int _cursorIndexOfProfilePath = _cursor.getColumnIndexOrThrow("profilePath");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfIsText = _cursor.getColumnIndexOrThrow("isText");
      final int _cursorIndexOfDateAdapterText = _cursor.getColumnIndexOrThrow("dateAdapterText");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfDateStr = _cursor.getColumnIndexOrThrow("dateStr");
      final int _cursorIndexOfTimeStr = _cursor.getColumnIndexOrThrow("timeStr");
      final int _cursorIndexOfUserProfileURL = _cursor.getColumnIndexOrThrow("userProfileURL");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
      final int _cursorIndexOfObjectName = _cursor.getColumnIndexOrThrow("objectName");
      final int _cursorIndexOfObjectId = _cursor.getColumnIndexOrThrow("objectId");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profileId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfIsArtistDeclined = _cursor.getColumnIndexOrThrow("isArtistDeclined");
      final int _cursorIndexOfIsInactive = _cursor.getColumnIndexOrThrow("isInactive");
      // The list is presized to the row count. An empty table gives an empty list, never null.
      final List<ActivityObject> _result = new ArrayList<ActivityObject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityObject _item;
        final String _tmpArtistId;
        _tmpArtistId = _cursor.getString(_cursorIndexOfArtistId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final boolean _tmpIsText;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsText);
        _tmpIsText = _tmp != 0;
        final String _tmpDateAdapterText;
        _tmpDateAdapterText = _cursor.getString(_cursorIndexOfDateAdapterText);
        final ActivityObject.ActivityType _tmpType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfType);
        _tmpType = DateConverter.toActivityType(_tmp_1);
        final String _tmpDateStr;
        _tmpDateStr = _cursor.getString(_cursorIndexOfDateStr);
        final String _tmpTimeStr;
        _tmpTimeStr = _cursor.getString(_cursorIndexOfTimeStr);
        final String _tmpUserProfileURL;
        _tmpUserProfileURL = _cursor.getString(_cursorIndexOfUserProfileURL);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        final ActivityObject.ActivityAction _tmpAction;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAction);
        _tmpAction = DateConverter.toActivityAction(_tmp_2);
        final String _tmpObjectName;
        _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
        final String _tmpObjectId;
        _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
        final int _tmpProfileId;
        _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
        final ArtistStatus _tmpStatus;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = DateConverter.toArtistStatus(_tmp_3);
        final Calendar _tmpDate;
        final Long _tmp_4;
        // getLong cannot express NULL, so the null case is checked first and passed on as a null
        // Long.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.toCalendar(_tmp_4);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final boolean _tmpIsArtistDeclined;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsArtistDeclined);
        _tmpIsArtistDeclined = _tmp_5 != 0;
        final boolean _tmpIsInactive;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsInactive);
        _tmpIsInactive = _tmp_6 != 0;
        // The constructor takes nineteen values and profilePath is not one of them, so it is
        // filled in afterwards through setProfilePath.
        _item = new ActivityObject(_tmpArtistId,_tmpUuid,_tmpIsText,_tmpDateAdapterText,_tmpType,_tmpDateStr,_tmpTimeStr,_tmpUserProfileURL,_tmpUserName,_tmpAction,_tmpObjectName,_tmpObjectId,_tmpProfileId,_tmpStatus,_tmpDate,_tmpTitle,_tmpMessage,_tmpIsArtistDeclined,_tmpIsInactive);
        final String _tmpProfilePath;
        _tmpProfilePath = _cursor.getString(_cursorIndexOfProfilePath);
        _item.setProfilePath(_tmpProfilePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen in finally, so both are done even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActivityObject> getItemWithLimits(int offset, int limit) {
    // Newest dates come first. rowid breaks ties so equal dates keep a fixed order from page to
    // page. SQLite treats NULL as smaller than any value, so rows with a NULL date fall at the end
    // under DESC.
    final String _sql = "SELECT * FROM ActivityObject ORDER BY date DESC, rowid LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // In the SQL, LIMIT is placeholder 1 and OFFSET is placeholder 2, the reverse of the parameter
    // order. For example, offset 20 and limit 10 returns the 21st to 30th rows in sort order.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    // From here on, rows are mapped exactly as in getAll.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfArtistId = _cursor.getColumnIndexOrThrow("artistId");
      final int _cursorIndexOfProfilePath = _cursor.getColumnIndexOrThrow("profilePath");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfIsText = _cursor.getColumnIndexOrThrow("isText");
      final int _cursorIndexOfDateAdapterText = _cursor.getColumnIndexOrThrow("dateAdapterText");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfDateStr = _cursor.getColumnIndexOrThrow("dateStr");
      final int _cursorIndexOfTimeStr = _cursor.getColumnIndexOrThrow("timeStr");
      final int _cursorIndexOfUserProfileURL = _cursor.getColumnIndexOrThrow("userProfileURL");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
      final int _cursorIndexOfObjectName = _cursor.getColumnIndexOrThrow("objectName");
      final int _cursorIndexOfObjectId = _cursor.getColumnIndexOrThrow("objectId");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profileId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfIsArtistDeclined = _cursor.getColumnIndexOrThrow("isArtistDeclined");
      final int _cursorIndexOfIsInactive = _cursor.getColumnIndexOrThrow("isInactive");
      final List<ActivityObject> _result = new ArrayList<ActivityObject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityObject _item;
        final String _tmpArtistId;
        _tmpArtistId = _cursor.getString(_cursorIndexOfArtistId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final boolean _tmpIsText;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsText);
        _tmpIsText = _tmp != 0;
        final String _tmpDateAdapterText;
        _tmpDateAdapterText = _cursor.getString(_cursorIndexOfDateAdapterText);
        final ActivityObject.ActivityType _tmpType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfType);
        _tmpType = DateConverter.toActivityType(_tmp_1);
        final String _tmpDateStr;
        _tmpDateStr = _cursor.getString(_cursorIndexOfDateStr);
        final String _tmpTimeStr;
        _tmpTimeStr = _cursor.getString(_cursorIndexOfTimeStr);
        final String _tmpUserProfileURL;
        _tmpUserProfileURL = _cursor.getString(_cursorIndexOfUserProfileURL);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        final ActivityObject.ActivityAction _tmpAction;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAction);
        _tmpAction = DateConverter.toActivityAction(_tmp_2);
        final String _tmpObjectName;
        _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
        final String _tmpObjectId;
        _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
        final int _tmpProfileId;
        _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
        final ArtistStatus _tmpStatus;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = DateConverter.toArtistStatus(_tmp_3);
        final Calendar _tmpDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.toCalendar(_tmp_4);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final boolean _tmpIsArtistDeclined;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsArtistDeclined);
        _tmpIsArtistDeclined = _tmp_5 != 0;
        final boolean _tmpIsInactive;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsInactive);
        _tmpIsInactive = _tmp_6 != 0;
        // profilePath again is not passed to the constructor and is set just below.
        _item = new ActivityObject(_tmpArtistId,_tmpUuid,_tmpIsText,_tmpDateAdapterText,_tmpType,_tmpDateStr,_tmpTimeStr,_tmpUserProfileURL,_tmpUserName,_tmpAction,_tmpObjectName,_tmpObjectId,_tmpProfileId,_tmpStatus,_tmpDate,_tmpTitle,_tmpMessage,_tmpIsArtistDeclined,_tmpIsInactive);
        final String _tmpProfilePath;
        _tmpProfilePath = _cursor.getString(_cursorIndexOfProfilePath);
        _item.setProfilePath(_tmpProfilePath);
        _result.add(_item);
      }
      // When the offset runs past the last row, the loop never executes and an empty list is
      // returned.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getDataCount() {
    // COUNT(uuid) skips rows whose uuid is NULL, so it can be lower than the number of rows getAll
    // returns.
    final String _sql = "SELECT COUNT(uuid) FROM ActivityObject";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query yields one row, so the fallback to 0 only applies if the cursor is
      // unexpectedly empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // As in the list queries, the cursor is closed and the query released, whatever the outcome.
      _cursor.close();
      _statement.release();
    }
  }
}
