/*
 * Implements BoardDao on a RoomDatabase, mapping each Board to fourteen columns of the Board
 * table. The booleans isAddBoard, isSection, isPrivate and isEditable are stored as 0 or 1. The
 * board list items are stored as one text value from DateConverter.fromBoardListItems, and every
 * other field is a nullable string. insertAll and clearTable each run in their own transaction,
 * while getAll reads every row through a cursor and rebuilds Board objects, turning the list text
 * back with DateConverter.toBoardListItems.
 */
package com.bratalin.app.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.bratalin.app.db.converter.DateConverter;
import com.bratalin.app.db.entity.Board;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class BoardDao_Impl implements BoardDao {
  /**
   * Database shared by the adapter and statement below, on which every transaction begins and
   * ends.
   */
  private final RoomDatabase __db;

  /**
   * Used by insertAll; its bind fills the fourteen placeholders in the column order of its query.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBoard;

  /**
   * Shared DELETE statement that clearTable acquires and releases on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public BoardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBoard = new EntityInsertionAdapter<Board>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the placeholder numbers in bind, so adding or moving a column
        // means renumbering the bind calls. OR REPLACE replaces a clashing row instead of failing.
        return "INSERT OR REPLACE INTO `Board`(`isAddBoard`,`isSection`,`id`,`title`,`userId`,`information`,`listCount`,`members`,`topicId`,`sectionId`,`sectionTitle`,`isPrivate`,`isEditable`,`boardListItems`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Board value) {
        // isAddBoard and isSection are read as public fields, while the rest use getters; each
        // becomes 1 for true and 0 for false.
        final int _tmp;
        _tmp = value.isAddBoard ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSection ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        // Each string field binds NULL when unset because bindString rejects null. listCount and
        // members are stored as text as well.
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getInformation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInformation());
        }
        if (value.getListCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getListCount());
        }
        if (value.getMembers() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMembers());
        }
        if (value.getTopicId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTopicId());
        }
        if (value.getSectionId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSectionId());
        }
        if (value.getSectionTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSectionTitle());
        }
        final int _tmp_2;
        _tmp_2 = value.isPrivate()?1:0;
        stmt.bindLong(12, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isEditable()?1:0;
        stmt.bindLong(13, _tmp_3);
        final String _tmp_4;
        // The whole board item list is flattened into one text column, and a null result from the
        // converter stores NULL.
        _tmp_4 = DateConverter.fromBoardListItems(value.getBoardListItems());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Board";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<Board> boards) {
    // All boards go in one transaction, so a failure on any of them rolls back the whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBoard.insert(boards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    // Acquired before the transaction and released after it in finally, so the shared statement is
    // returned even when the delete throws.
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
  public List<Board> getAll() {
    final String _sql = "SELECT * FROM Board";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up once by name before the loop, and getColumnIndexOrThrow
      // throws if a column is missing from the result.
      final int _cursorIndexOfIsAddBoard = _cursor.getColumnIndexOrThrow("isAddBoard");
      final int _cursorIndexOfIsSection = _cursor.getColumnIndexOrThrow("isSection");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfInformation = _cursor.getColumnIndexOrThrow("information");
      final int _cursorIndexOfListCount = _cursor.getColumnIndexOrThrow("listCount");
      final int _cursorIndexOfMembers = _cursor.getColumnIndexOrThrow("members");
      final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topicId");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("sectionId");
      final int _cursorIndexOfSectionTitle = _cursor.getColumnIndexOrThrow("sectionTitle");
      final int _cursorIndexOfIsPrivate = _cursor.getColumnIndexOrThrow("isPrivate");
      final int _cursorIndexOfIsEditable = _cursor.getColumnIndexOrThrow("isEditable");
      final int _cursorIndexOfBoardListItems = _cursor.getColumnIndexOrThrow("boardListItems");
      // Sized from the row count, so an empty table gives an empty list.
      final List<Board> _result = new ArrayList<Board>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Board _item;
        _item = new Board();
        final boolean _tmpIsAddBoard;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAddBoard);
        // Non-zero reads as true, so a stored 1 gives true and 0 gives false, written straight to
        // the public field.
        _tmpIsAddBoard = _tmp != 0;
        _item.isAddBoard = _tmpIsAddBoard;
        final boolean _tmpIsSection;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSection);
        _tmpIsSection = _tmp_1 != 0;
        _item.isSection = _tmpIsSection;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // Strings come back as null where the column is NULL.
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpInformation;
        _tmpInformation = _cursor.getString(_cursorIndexOfInformation);
        _item.setInformation(_tmpInformation);
        final String _tmpListCount;
        _tmpListCount = _cursor.getString(_cursorIndexOfListCount);
        _item.setListCount(_tmpListCount);
        final String _tmpMembers;
        _tmpMembers = _cursor.getString(_cursorIndexOfMembers);
        _item.setMembers(_tmpMembers);
        final String _tmpTopicId;
        _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
        _item.setTopicId(_tmpTopicId);
        final String _tmpSectionId;
        _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        _item.setSectionId(_tmpSectionId);
        final String _tmpSectionTitle;
        _tmpSectionTitle = _cursor.getString(_cursorIndexOfSectionTitle);
        _item.setSectionTitle(_tmpSectionTitle);
        final boolean _tmpIsPrivate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp_2 != 0;
        _item.setPrivate(_tmpIsPrivate);
        final boolean _tmpIsEditable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEditable);
        _tmpIsEditable = _tmp_3 != 0;
        _item.setEditable(_tmpIsEditable);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfBoardListItems);
        // Reverses the flattening done in bind, turning the stored text back into the board item
        // list.
        _item.setBoardListItems(DateConverter.toBoardListItems(_tmp_4));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every exit, including an exception mid-loop, so the cursor is closed and the query
      // released.
      _cursor.close();
      _statement.release();
    }
  }
}
