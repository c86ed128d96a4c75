/*
 * Saves and loads ReviewObject records in a SQLite table named ReviewObject through Room, with one
 * flat row per object. For writes, the insertion adapter maps each property to a numbered
 * placeholder. Booleans become 1 or 0, and lists, maps and enum-like values become text or numbers
 * through DateConverter. getAll reverses each of those steps as it walks a cursor. Deletion
 * matches rows by profileId alone, and clearTable empties the table through a shared prepared
 * statement. Every write runs in its own transaction on the RoomDatabase given to the constructor,
 * which all helpers share.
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
import com.bratalin.app.db.entity.ReviewObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ReviewDao against one RoomDatabase. The constructor creates the three helpers below
 * once, and every DAO call reuses them instead of rebuilding the SQL. insertAll, delete and
 * clearTable each wrap their helper in a transaction. getAll reads with a plain query and no
 * transaction of its own.
 */
public class ReviewDao_Impl implements ReviewDao {
  /**
   * The database that every helper and query in this class runs against. The adapters are built on
   * this same instance, so the transactions begun here cover the statements they execute.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the bind logic used by insertAll. It writes one
   * ReviewObject per execution of its statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfReviewObject;

  /**
   * Only a DELETE keyed on profileId is configured on this adapter, and only delete() uses it. No
   * update statement is defined in this class.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReviewObject;

  /**
   * Holds the unconditional DELETE used by clearTable. Its acquire and release calls let one
   * compiled statement be reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Only builds the helpers; no DAO SQL runs here. Each helper supplies its SQL through
   * createQuery when it needs a statement, so the order of these three assignments does not
   * matter.
   */
  public ReviewDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // This anonymous subclass pairs the SQL text with bind, which fills the placeholders for a
    // single object. insertAll passes a whole list to the adapter, which applies bind to each
    // element.
    this.__insertionAdapterOfReviewObject = new EntityInsertionAdapter<ReviewObject>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing row on a unique or primary key is
        // removed and the new row is written in its place. Reinserting a review therefore
        // overwrites it instead of failing. The column order here fixes the placeholder numbers in
        // bind: position 1 is isSenderObject, 23 is countryAlternatives and 82 is
        // vocalsAlternativesNoSplit. Adding or moving a column means renumbering every later bind
        // call and keeping getAll's name lookups in step.
        return "INSERT OR REPLACE INTO `ReviewObject`(`isSenderObject`,`feedbackSource`,`hasSenderInfo`,`userId`,`profileId`,`tapeId`,`shareId`,`queueId`,`schemeId`,`senderId`,`fullName`,`email`,`firstName`,`lastName`,`hasBiog`,`url`,`imageURL`,`coverImageURL`,`profileURL`,`location`,`city`,`country`,`countryAlternatives`,`manager`,`managerEmail`,`agent`,`agentAgency`,`agentEmail`,`organisation`,`genres`,`genresAlternatives`,`groupTypes`,`groupTypesAlternatives`,`skills`,`skillsAlternatives`,`instruments`,`instrumentAlternatives`,`vocals`,`vocalsAlternatives`,`labels`,`publishers`,`isGroup`,`links`,`boards`,`tapes`,`galleries`,`events`,`status`,`isTrusted`,`sharedTape`,`isSenderTrusted`,`isSpecial`,`isSpecialDescription`,`isFollowing`,`createdAt`,`sentByType`,`sender`,`senderLastName`,`senderFirstName`,`senderOrganisation`,`senderOrganisationURL`,`senderOrganisationId`,`feedbackRequirementType`,`feedbackRequiredDescription`,`feedbackId`,`source`,`schemeSectionId`,`schemeSectionTitle`,`schemeBoard`,`genresNoSplit`,`countryAlternativesNoSplit`,`labelsNoSplit`,`publishersNoSplit`,`genresAlternativesNoSplit`,`groupTypesNoSplit`,`groupTypesAlternativesNoSplit`,`skillsNoSplit`,`skillsAlternativessNoSplit`,`instrumentsNoSplit`,`instrumentAlternativesNoSplit`,`vocalsNoSplit`,`vocalsAlternativesNoSplit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 82 in the same order as the column list. Each nullable string or
      // converted value goes through a null check, because a Java null cannot be passed to
      // bindString and must become SQL NULL via bindNull. Primitive values such as booleans are
      // always bound as numbers.
      @Override
      public void bind(SupportSQLiteStatement stmt, ReviewObject value) {
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false in an integer column. getAll turns any
        // nonzero value back into true, so a stored 1 becomes true and a stored 0 becomes false.
        _tmp = value.isSenderObject ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // Plain String properties follow this pattern. A null getter result is stored as SQL NULL,
        // not an empty string, so getAll hands the object null again for that field.
        if (value.getFeedbackSource() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFeedbackSource());
        }
        final int _tmp_1;
        // Same 1/0 encoding for hasSenderInfo at position 3. getAll restores it with
        // setHasSenderInfo.
        _tmp_1 = value.isHasSenderInfo() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        // profileId at position 5 is the same column the delete statement matches on. The value
        // written here decides which rows a later delete() removes.
        if (value.getProfileId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfileId());
        }
        if (value.getTapeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTapeId());
        }
        if (value.getShareId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShareId());
        }
        if (value.getQueueId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQueueId());
        }
        if (value.getSchemeId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSchemeId());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSenderId());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFullName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmail());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLastName());
        }
        final int _tmp_2;
        // hasBiog at position 15 uses the same 1/0 encoding.
        _tmp_2 = value.isHasBiog() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        if (value.getUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUrl());
        }
        if (value.getImageURL() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImageURL());
        }
        if (value.getCoverImageURL() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCoverImageURL());
        }
        if (value.getProfileURL() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getProfileURL());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLocation());
        }
        if (value.getCity() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCity());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCountry());
        }
        final String _tmp_3;
        // The list is serialized to one text column. getAll() reads it back with
        // DateConverter.toStringList, so the two conversions must stay inverses, or lists will not
        // survive a round trip.
        _tmp_3 = DateConverter.fromArrayList(value.getCountryAlternatives());
        // A null result from the converter is stored as SQL NULL. getAll then passes that null
        // straight into toStringList, so that method decides what an absent list turns into.
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
        if (value.getManager() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getManager());
        }
        if (value.getManagerEmail() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getManagerEmail());
        }
        if (value.getAgent() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAgent());
        }
        if (value.getAgentAgency() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAgentAgency());
        }
        if (value.getAgentEmail() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAgentEmail());
        }
        if (value.getOrganisation() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getOrganisation());
        }
        final String _tmp_4;
        // Genres at position 30 through publishers at 41 take the same list-to-text path as
        // countryAlternatives. Each one is paired with toStringList on the same column name in
        // getAll.
        _tmp_4 = DateConverter.fromArrayList(value.getGenres());
        if (_tmp_4 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = DateConverter.fromArrayList(value.getGenresAlternatives());
        if (_tmp_5 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = DateConverter.fromArrayList(value.getGroupTypes());
        if (_tmp_6 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = DateConverter.fromArrayList(value.getGroupTypesAlternatives());
        if (_tmp_7 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = DateConverter.fromArrayList(value.getSkills());
        if (_tmp_8 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = DateConverter.fromArrayList(value.getSkillsAlternatives());
        if (_tmp_9 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = DateConverter.fromArrayList(value.getInstruments());
        if (_tmp_10 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = DateConverter.fromArrayList(value.getInstrumentAlternatives());
        if (_tmp_11 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = DateConverter.fromArrayList(value.getVocals());
        if (_tmp_12 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmp_12);
        }
        final String _tmp_13;
        _tmp_13 = DateConverter.fromArrayList(value.getVocalsAlternatives());
        if (_tmp_13 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = DateConverter.fromArrayList(value.getLabels());
        if (_tmp_14 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmp_14);
        }
        final String _tmp_15;
        _tmp_15 = DateConverter.fromArrayList(value.getPublishers());
        if (_tmp_15 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_15);
        }
        final int _tmp_16;
        // isGroup at position 42 is a boolean stored as 1/0. getAll restores it through setGroup.
        _tmp_16 = value.isGroup() ? 1 : 0;
        stmt.bindLong(42, _tmp_16);
        final String _tmp_17;
        // Links, boards, tapes, galleries and events, at positions 43 to 47, each use their own
        // DateConverter pair (fromLinksMap with toLinksMap, fromBoardList with toBoardList, and so
        // on). Both halves of each pair must agree on the text format, or getAll will rebuild
        // different objects from what was stored.
        _tmp_17 = DateConverter.fromLinksMap(value.getLinks());
        if (_tmp_17 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp_17);
        }
        final String _tmp_18;
        _tmp_18 = DateConverter.fromBoardList(value.getBoards());
        if (_tmp_18 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_18);
        }
        final String _tmp_19;
        _tmp_19 = DateConverter.fromTapeList(value.getTapes());
        if (_tmp_19 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_19);
        }
        final String _tmp_20;
        _tmp_20 = DateConverter.fromGalleryObjectList(value.getGalleries());
        if (_tmp_20 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_20);
        }
        final String _tmp_21;
        _tmp_21 = DateConverter.fromMyEventObjectList(value.getEvents());
        if (_tmp_21 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, _tmp_21);
        }
        final String _tmp_22;
        // Status is stored as the text from artistStatusToText and read back with toArtistStatus.
        // A null result from the converter leaves the column NULL.
        _tmp_22 = DateConverter.artistStatusToText(value.getStatus());
        if (_tmp_22 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, _tmp_22);
        }
        final int _tmp_23;
        // isTrusted at 49, isSenderTrusted at 51, isSpecial at 52 and isFollowing at 54 all use
        // the 1/0 encoding and are restored through their matching setters.
        _tmp_23 = value.isTrusted() ? 1 : 0;
        stmt.bindLong(49, _tmp_23);
        if (value.getSharedTape() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getSharedTape());
        }
        final int _tmp_24;
        _tmp_24 = value.isSenderTrusted() ? 1 : 0;
        stmt.bindLong(51, _tmp_24);
        final int _tmp_25;
        _tmp_25 = value.isSpecial() ? 1 : 0;
        stmt.bindLong(52, _tmp_25);
        if (value.getIsSpecialDescription() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getIsSpecialDescription());
        }
        final int _tmp_26;
        _tmp_26 = value.isFollowing() ? 1 : 0;
        stmt.bindLong(54, _tmp_26);
        // createdAt is stored exactly as the string the object holds. No date parsing or
        // conversion happens here or in getAll.
        if (value.getCreatedAt() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getCreatedAt());
        }
        // The converter's result goes to bindLong with no null branch, so this column always
        // receives a number. getAll reads it back with getInt and converts it through
        // toSentByType.
        stmt.bindLong(56, DateConverter.sentByTypeToText(value.getSentByType()));
        if (value.getSender() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getSender());
        }
        if (value.getSenderLastName() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getSenderLastName());
        }
        if (value.getSenderFirstName() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getSenderFirstName());
        }
        if (value.getSenderOrganisation() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getSenderOrganisation());
        }
        if (value.getSenderOrganisationURL() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getSenderOrganisationURL());
        }
        if (value.getSenderOrganisationId() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getSenderOrganisationId());
        }
        final String _tmp_27;
        // The feedback requirement type is stored as text from its converter and read back with
        // toFeedbackRequirementType on the same column. A null result is stored as NULL.
        _tmp_27 = DateConverter.feedbackRequirementTypeToText(value.getFeedbackRequirementType());
        if (_tmp_27 == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, _tmp_27);
        }
        if (value.getFeedbackRequiredDescription() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getFeedbackRequiredDescription());
        }
        if (value.getFeedbackId() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getFeedbackId());
        }
        if (value.getSource() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getSource());
        }
        if (value.getSchemeSectionId() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getSchemeSectionId());
        }
        if (value.getSchemeSectionTitle() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getSchemeSectionTitle());
        }
        if (value.getSchemeBoard() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getSchemeBoard());
        }
        // The NoSplit columns from position 70 to 82 hold plain strings taken straight from their
        // getters. This class stores them next to the converted list columns, and neither form is
        // computed from the other here.
        if (value.getGenresNoSplit() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getGenresNoSplit());
        }
        if (value.getCountryAlternativesNoSplit() == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.getCountryAlternativesNoSplit());
        }
        if (value.getLabelsNoSplit() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getLabelsNoSplit());
        }
        if (value.getPublishersNoSplit() == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.getPublishersNoSplit());
        }
        if (value.getGenresAlternativesNoSplit() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.getGenresAlternativesNoSplit());
        }
        if (value.getGroupTypesNoSplit() == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.getGroupTypesNoSplit());
        }
        if (value.getGroupTypesAlternativesNoSplit() == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.getGroupTypesAlternativesNoSplit());
        }
        if (value.getSkillsNoSplit() == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, value.getSkillsNoSplit());
        }
        if (value.getSkillsAlternativessNoSplit() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, value.getSkillsAlternativessNoSplit());
        }
        if (value.getInstrumentsNoSplit() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, value.getInstrumentsNoSplit());
        }
        if (value.getInstrumentAlternativesNoSplit() == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, value.getInstrumentAlternativesNoSplit());
        }
        if (value.getVocalsNoSplit() == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, value.getVocalsNoSplit());
        }
        if (value.getVocalsAlternativesNoSplit() == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindString(82, value.getVocalsAlternativesNoSplit());
        }
      }
    };
    // The deletion adapter binds only profileId. Differences in any other field of the object
    // passed to delete() are ignored.
    this.__deletionAdapterOfReviewObject = new EntityDeletionOrUpdateAdapter<ReviewObject>(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose profileId equals the bound value. If profileId is not unique in
        // the table, one call can remove several rows.
        return "DELETE FROM `ReviewObject` WHERE `profileId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReviewObject value) {
        // A null profileId binds NULL. Because `profileId = NULL` is never true in SQL, such a
        // delete removes nothing and raises no error.
        if (value.getProfileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProfileId());
        }
      }
    };
    // The shared statement for clearTable. Its query has no placeholders, so nothing is bound
    // before it runs.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in ReviewObject is removed.
        final String _query = "DELETE FROM ReviewObject";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction. If any single insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back the rows written before it,
   * so either all rows land or none do. An empty list commits a transaction with no changes. Two
   * entries in the list that clash on a key leave only the later one, because of OR REPLACE.
   */
  @Override
  public void insertAll(List<ReviewObject> reviews) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfReviewObject.insert(reviews);
      // Marks the transaction for commit. This line is reached only if insert returned normally.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the rows matching the review's profileId inside a transaction. The row count that
   * handle returns is discarded, so callers cannot tell whether anything was deleted.
   */
  @Override
  public void delete(ReviewObject review) {
    __db.beginTransaction();
    try {
      // handle binds profileId through the deletion adapter's bind and executes its DELETE.
      __deletionAdapterOfReviewObject.handle(review);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes all rows. The statement is acquired before the transaction and released only after the
   * transaction has ended, in the finally block. It is therefore returned for reuse even when the
   * delete throws.
   */
  @Override
  public void clearTable() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction hands the statement back only once it is no longer in use.
      // A later clearTable call can then acquire it again instead of compiling a new one.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  /**
   * Returns every row as a new list of new ReviewObject instances. There is no ORDER BY, so the
   * list order is whatever order SQLite returns. An empty table gives an empty list, not null.
   */
  @Override
  public List<ReviewObject> getAll() {
    final String _sql = "SELECT * FROM ReviewObject";
    // The 0 is the number of bind arguments, because this query has no placeholders. The statement
    // comes from Room's pool and is given back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs before the try block, so the cursor exists before any column lookup can
    // throw.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column position is looked up by name once, before the loop, so the per-row code uses
      // plain indexes. getColumnIndexOrThrow throws IllegalArgumentException if a named column is
      // absent from the result. A column dropped or renamed in the table schema therefore fails
      // here, before any row is read.
      final int _cursorIndexOfIsSenderObject = _cursor.getColumnIndexOrThrow("isSenderObject");
      final int _cursorIndexOfFeedbackSource = _cursor.getColumnIndexOrThrow("feedbackSource");
      final int _cursorIndexOfHasSenderInfo = _cursor.getColumnIndexOrThrow("hasSenderInfo");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profileId");
      final int _cursorIndexOfTapeId = _cursor.getColumnIndexOrThrow("tapeId");
      final int _cursorIndexOfShareId = _cursor.getColumnIndexOrThrow("shareId");
      final int _cursorIndexOfQueueId = _cursor.getColumnIndexOrThrow("queueId");
      final int _cursorIndexOfSchemeId = _cursor.getColumnIndexOrThrow("schemeId");
      final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("senderId");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfHasBiog = _cursor.getColumnIndexOrThrow("hasBiog");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfImageURL = _cursor.getColumnIndexOrThrow("imageURL");
      final int _cursorIndexOfCoverImageURL = _cursor.getColumnIndexOrThrow("coverImageURL");
      final int _cursorIndexOfProfileURL = _cursor.getColumnIndexOrThrow("profileURL");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfCountryAlternatives = _cursor.getColumnIndexOrThrow("countryAlternatives");
      final int _cursorIndexOfManager = _cursor.getColumnIndexOrThrow("manager");
      final int _cursorIndexOfManagerEmail = _cursor.getColumnIndexOrThrow("managerEmail");
      final int _cursorIndexOfAgent = _cursor.getColumnIndexOrThrow("agent");
      final int _cursorIndexOfAgentAgency = _cursor.getColumnIndexOrThrow("agentAgency");
      final int _cursorIndexOfAgentEmail = _cursor.getColumnIndexOrThrow("agentEmail");
      final int _cursorIndexOfOrganisation = _cursor.getColumnIndexOrThrow("organisation");
      final int _cursorIndexOfGenres = _cursor.getColumnIndexOrThrow("genres");
      final int _cursorIndexOfGenresAlternatives = _cursor.getColumnIndexOrThrow("genresAlternatives");
      final int _cursorIndexOfGroupTypes = _cursor.getColumnIndexOrThrow("groupTypes");
      final int _cursorIndexOfGroupTypesAlternatives = _cursor.getColumnIndexOrThrow("groupTypesAlternatives");
      final int _cursorIndexOfSkills = _cursor.getColumnIndexOrThrow("skills");
      final int _cursorIndexOfSkillsAlternatives = _cursor.getColumnIndexOrThrow("skillsAlternatives");
      final int _cursorIndexOfInstruments = _cursor.getColumnIndexOrThrow("instruments");
      final int _cursorIndexOfInstrumentAlternatives = _cursor.getColumnIndexOrThrow("instrumentAlternatives");
      final int _cursorIndexOfVocals = _cursor.getColumnIndexOrThrow("vocals");
      final int _cursorIndexOfVocalsAlternatives = _cursor.getColumnIndexOrThrow("vocalsAlternatives");
      final int _cursorIndexOfLabels = _cursor.getColumnIndexOrThrow("labels");
      final int _cursorIndexOfPublishers = _cursor.getColumnIndexOrThrow("publishers");
      final int _cursorIndexOfIsGroup = _cursor.getColumnIndexOrThrow("isGroup");
      final int _cursorIndexOfLinks = _cursor.getColumnIndexOrThrow("links");
      final int _cursorIndexOfBoards = _cursor.getColumnIndexOrThrow("boards");
      final int _cursorIndexOfTapes = _cursor.getColumnIndexOrThrow("tapes");
      final int _cursorIndexOfGalleries = _cursor.getColumnIndexOrThrow("galleries");
      final int _cursorIndexOfEvents = _cursor.getColumnIndexOrThrow("events");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIsTrusted = _cursor.getColumnIndexOrThrow("isTrusted");
      final int _cursorIndexOfSharedTape = _cursor.getColumnIndexOrThrow("sharedTape");
      final int _cursorIndexOfIsSenderTrusted = _cursor.getColumnIndexOrThrow("isSenderTrusted");
      final int _cursorIndexOfIsSpecial = _cursor.getColumnIndexOrThrow("isSpecial");
      final int _cursorIndexOfIsSpecialDescription = _cursor.getColumnIndexOrThrow("isSpecialDescription");
      final int _cursorIndexOfIsFollowing = _cursor.getColumnIndexOrThrow("isFollowing");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfSentByType = _cursor.getColumnIndexOrThrow("sentByType");
      final int _cursorIndexOfSender = _cursor.getColumnIndexOrThrow("sender");
      final int _cursorIndexOfSenderLastName = _cursor.getColumnIndexOrThrow("senderLastName");
      final int _cursorIndexOfSenderFirstName = _cursor.getColumnIndexOrThrow("senderFirstName");
      final int _cursorIndexOfSenderOrganisation = _cursor.getColumnIndexOrThrow("senderOrganisation");
      final int _cursorIndexOfSenderOrganisationURL = _cursor.getColumnIndexOrThrow("senderOrganisationURL");
      final int _cursorIndexOfSenderOrganisationId = _cursor.getColumnIndexOrThrow("senderOrganisationId");
      final int _cursorIndexOfFeedbackRequirementType = _cursor.getColumnIndexOrThrow("feedbackRequirementType");
      final int _cursorIndexOfFeedbackRequiredDescription = _cursor.getColumnIndexOrThrow("feedbackRequiredDescription");
      final int _cursorIndexOfFeedbackId = _cursor.getColumnIndexOrThrow("feedbackId");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfSchemeSectionId = _cursor.getColumnIndexOrThrow("schemeSectionId");
      final int _cursorIndexOfSchemeSectionTitle = _cursor.getColumnIndexOrThrow("schemeSectionTitle");
      final int _cursorIndexOfSchemeBoard = _cursor.getColumnIndexOrThrow("schemeBoard");
      final int _cursorIndexOfGenresNoSplit = _cursor.getColumnIndexOrThrow("genresNoSplit");
      final int _cursorIndexOfCountryAlternativesNoSplit = _cursor.getColumnIndexOrThrow("countryAlternativesNoSplit");
      final int _cursorIndexOfLabelsNoSplit = _cursor.getColumnIndexOrThrow("labelsNoSplit");
      final int _cursorIndexOfPublishersNoSplit = _cursor.getColumnIndexOrThrow("publishersNoSplit");
      final int _cursorIndexOfGenresAlternativesNoSplit = _cursor.getColumnIndexOrThrow("genresAlternativesNoSplit");
      final int _cursorIndexOfGroupTypesNoSplit = _cursor.getColumnIndexOrThrow("groupTypesNoSplit");
      final int _cursorIndexOfGroupTypesAlternativesNoSplit = _cursor.getColumnIndexOrThrow("groupTypesAlternativesNoSplit");
      final int _cursorIndexOfSkillsNoSplit = _cursor.getColumnIndexOrThrow("skillsNoSplit");
      final int _cursorIndexOfSkillsAlternativessNoSplit = _cursor.getColumnIndexOrThrow("skillsAlternativessNoSplit");
      final int _cursorIndexOfInstrumentsNoSplit = _cursor.getColumnIndexOrThrow("instrumentsNoSplit");
      final int _cursorIndexOfInstrumentAlternativesNoSplit = _cursor.getColumnIndexOrThrow("instrumentAlternativesNoSplit");
      final int _cursorIndexOfVocalsNoSplit = _cursor.getColumnIndexOrThrow("vocalsNoSplit");
      final int _cursorIndexOfVocalsAlternativesNoSplit = _cursor.getColumnIndexOrThrow("vocalsAlternativesNoSplit");
      // The list is sized to the cursor's row count up front. For example, 25 rows give a capacity
      // of 25, so adding items never forces the list to grow.
      final List<ReviewObject> _result = new ArrayList<ReviewObject>(_cursor.getCount());
      // The cursor starts before the first row. moveToNext advances one row per pass and returns
      // false after the last row, so the loop body runs once for each row.
      while(_cursor.moveToNext()) {
        final ReviewObject _item;
        // A fresh object is made for each row, and every column is copied onto it below. No two
        // list items share an instance.
        _item = new ReviewObject();
        final boolean _tmpIsSenderObject;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSenderObject);
        // Any nonzero stored value becomes true, matching the 1/0 written by bind. This value is
        // assigned straight to the public field, while later columns go through setters.
        _tmpIsSenderObject = _tmp != 0;
        _item.isSenderObject = _tmpIsSenderObject;
        final String _tmpFeedbackSource;
        // getString returns null for a NULL column. Strings written with bindNull therefore come
        // back as null, not as empty text.
        _tmpFeedbackSource = _cursor.getString(_cursorIndexOfFeedbackSource);
        _item.setFeedbackSource(_tmpFeedbackSource);
        final boolean _tmpHasSenderInfo;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasSenderInfo);
        _tmpHasSenderInfo = _tmp_1 != 0;
        _item.setHasSenderInfo(_tmpHasSenderInfo);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpProfileId;
        _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
        _item.setProfileId(_tmpProfileId);
        final String _tmpTapeId;
        _tmpTapeId = _cursor.getString(_cursorIndexOfTapeId);
        _item.setTapeId(_tmpTapeId);
        final String _tmpShareId;
        _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
        _item.setShareId(_tmpShareId);
        final String _tmpQueueId;
        _tmpQueueId = _cursor.getString(_cursorIndexOfQueueId);
        _item.setQueueId(_tmpQueueId);
        final String _tmpSchemeId;
        _tmpSchemeId = _cursor.getString(_cursorIndexOfSchemeId);
        _item.setSchemeId(_tmpSchemeId);
        final String _tmpSenderId;
        _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
        _item.setSenderId(_tmpSenderId);
        final String _tmpFullName;
        _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        _item.setFullName(_tmpFullName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item.setLastName(_tmpLastName);
        final boolean _tmpHasBiog;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasBiog);
        _tmpHasBiog = _tmp_2 != 0;
        _item.setHasBiog(_tmpHasBiog);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpImageURL;
        _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
        _item.setImageURL(_tmpImageURL);
        final String _tmpCoverImageURL;
        _tmpCoverImageURL = _cursor.getString(_cursorIndexOfCoverImageURL);
        _item.setCoverImageURL(_tmpCoverImageURL);
        final String _tmpProfileURL;
        _tmpProfileURL = _cursor.getString(_cursorIndexOfProfileURL);
        _item.setProfileURL(_tmpProfileURL);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item.setCity(_tmpCity);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _item.setCountry(_tmpCountry);
        final String _tmp_3;
        // Reads the raw serialized text for countryAlternatives. The next steps rebuild the list
        // from it.
        _tmp_3 = _cursor.getString(_cursorIndexOfCountryAlternatives);
        final List<String> _tmpCountryAlternatives;
        // The text from fromArrayList is turned back into a List<String>. Null or odd text
        // handling is up to DateConverter.toStringList.
        _tmpCountryAlternatives = DateConverter.toStringList(_tmp_3);
        _item.setCountryAlternatives(_tmpCountryAlternatives);
        final String _tmpManager;
        _tmpManager = _cursor.getString(_cursorIndexOfManager);
        _item.setManager(_tmpManager);
        final String _tmpManagerEmail;
        _tmpManagerEmail = _cursor.getString(_cursorIndexOfManagerEmail);
        _item.setManagerEmail(_tmpManagerEmail);
        final String _tmpAgent;
        _tmpAgent = _cursor.getString(_cursorIndexOfAgent);
        _item.setAgent(_tmpAgent);
        final String _tmpAgentAgency;
        _tmpAgentAgency = _cursor.getString(_cursorIndexOfAgentAgency);
        _item.setAgentAgency(_tmpAgentAgency);
        final String _tmpAgentEmail;
        _tmpAgentEmail = _cursor.getString(_cursorIndexOfAgentEmail);
        _item.setAgentEmail(_tmpAgentEmail);
        final String _tmpOrganisation;
        _tmpOrganisation = _cursor.getString(_cursorIndexOfOrganisation);
        _item.setOrganisation(_tmpOrganisation);
        final String _tmp_4;
        // Genres through publishers are rebuilt the same way, each from the column of the same
        // name that bind filled at positions 30 to 41.
        _tmp_4 = _cursor.getString(_cursorIndexOfGenres);
        final List<String> _tmpGenres;
        _tmpGenres = DateConverter.toStringList(_tmp_4);
        _item.setGenres(_tmpGenres);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfGenresAlternatives);
        final List<String> _tmpGenresAlternatives;
        _tmpGenresAlternatives = DateConverter.toStringList(_tmp_5);
        _item.setGenresAlternatives(_tmpGenresAlternatives);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfGroupTypes);
        final List<String> _tmpGroupTypes;
        _tmpGroupTypes = DateConverter.toStringList(_tmp_6);
        _item.setGroupTypes(_tmpGroupTypes);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfGroupTypesAlternatives);
        final List<String> _tmpGroupTypesAlternatives;
        _tmpGroupTypesAlternatives = DateConverter.toStringList(_tmp_7);
        _item.setGroupTypesAlternatives(_tmpGroupTypesAlternatives);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfSkills);
        final List<String> _tmpSkills;
        _tmpSkills = DateConverter.toStringList(_tmp_8);
        _item.setSkills(_tmpSkills);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfSkillsAlternatives);
        final List<String> _tmpSkillsAlternatives;
        _tmpSkillsAlternatives = DateConverter.toStringList(_tmp_9);
        _item.setSkillsAlternatives(_tmpSkillsAlternatives);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfInstruments);
        final List<String> _tmpInstruments;
        _tmpInstruments = DateConverter.toStringList(_tmp_10);
        _item.setInstruments(_tmpInstruments);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfInstrumentAlternatives);
        final List<String> _tmpInstrumentAlternatives;
        _tmpInstrumentAlternatives = DateConverter.toStringList(_tmp_11);
        _item.setInstrumentAlternatives(_tmpInstrumentAlternatives);
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfVocals);
        final List<String> _tmpVocals;
        _tmpVocals = DateConverter.toStringList(_tmp_12);
        _item.setVocals(_tmpVocals);
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfVocalsAlternatives);
        final List<String> _tmpVocalsAlternatives;
        _tmpVocalsAlternatives = DateConverter.toStringList(_tmp_13);
        _item.setVocalsAlternatives(_tmpVocalsAlternatives);
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfLabels);
        final List<String> _tmpLabels;
        _tmpLabels = DateConverter.toStringList(_tmp_14);
        _item.setLabels(_tmpLabels);
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfPublishers);
        final List<String> _tmpPublishers;
        _tmpPublishers = DateConverter.toStringList(_tmp_15);
        _item.setPublishers(_tmpPublishers);
        final boolean _tmpIsGroup;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfIsGroup);
        // Mirrors the 1/0 encoding bind used for isGroup at position 42.
        _tmpIsGroup = _tmp_16 != 0;
        _item.setGroup(_tmpIsGroup);
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfLinks);
        // Links, boards, tapes, galleries and events are rebuilt by the to-halves of the converter
        // pairs used in bind. Each method receives the raw column text, including null for a NULL
        // column.
        _item.setLinks(DateConverter.toLinksMap(_tmp_17));
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfBoards);
        _item.setBoards(DateConverter.toBoardList(_tmp_18));
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfTapes);
        _item.setTapes(DateConverter.toTapeList(_tmp_19));
        final String _tmp_20;
        _tmp_20 = _cursor.getString(_cursorIndexOfGalleries);
        _item.setGalleries(DateConverter.toGalleryObjectList(_tmp_20));
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfEvents);
        _item.setEvents(DateConverter.toMyEventObjectList(_tmp_21));
        final String _tmp_22;
        _tmp_22 = _cursor.getString(_cursorIndexOfStatus);
        // toArtistStatus converts the text written by artistStatusToText back into the status
        // value the object expects.
        _item.setStatus(DateConverter.toArtistStatus(_tmp_22));
        final boolean _tmpIsTrusted;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfIsTrusted);
        // isTrusted, isSenderTrusted, isSpecial and isFollowing are each restored with the same
        // nonzero test, so only a stored 0 reads as false.
        _tmpIsTrusted = _tmp_23 != 0;
        _item.setTrusted(_tmpIsTrusted);
        final String _tmpSharedTape;
        _tmpSharedTape = _cursor.getString(_cursorIndexOfSharedTape);
        _item.setSharedTape(_tmpSharedTape);
        final boolean _tmpIsSenderTrusted;
        final int _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfIsSenderTrusted);
        _tmpIsSenderTrusted = _tmp_24 != 0;
        _item.setSenderTrusted(_tmpIsSenderTrusted);
        final boolean _tmpIsSpecial;
        final int _tmp_25;
        _tmp_25 = _cursor.getInt(_cursorIndexOfIsSpecial);
        _tmpIsSpecial = _tmp_25 != 0;
        _item.setSpecial(_tmpIsSpecial);
        final String _tmpIsSpecialDescription;
        _tmpIsSpecialDescription = _cursor.getString(_cursorIndexOfIsSpecialDescription);
        _item.setIsSpecialDescription(_tmpIsSpecialDescription);
        final boolean _tmpIsFollowing;
        final int _tmp_26;
        _tmp_26 = _cursor.getInt(_cursorIndexOfIsFollowing);
        _tmpIsFollowing = _tmp_26 != 0;
        _item.setFollowing(_tmpIsFollowing);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final int _tmp_27;
        // sentByType was stored as an integer, so it is read with getInt, not getString, before
        // toSentByType converts it.
        _tmp_27 = _cursor.getInt(_cursorIndexOfSentByType);
        _item.setSentByType(DateConverter.toSentByType(_tmp_27));
        final String _tmpSender;
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _item.setSender(_tmpSender);
        final String _tmpSenderLastName;
        _tmpSenderLastName = _cursor.getString(_cursorIndexOfSenderLastName);
        _item.setSenderLastName(_tmpSenderLastName);
        final String _tmpSenderFirstName;
        _tmpSenderFirstName = _cursor.getString(_cursorIndexOfSenderFirstName);
        _item.setSenderFirstName(_tmpSenderFirstName);
        final String _tmpSenderOrganisation;
        _tmpSenderOrganisation = _cursor.getString(_cursorIndexOfSenderOrganisation);
        _item.setSenderOrganisation(_tmpSenderOrganisation);
        final String _tmpSenderOrganisationURL;
        _tmpSenderOrganisationURL = _cursor.getString(_cursorIndexOfSenderOrganisationURL);
        _item.setSenderOrganisationURL(_tmpSenderOrganisationURL);
        final String _tmpSenderOrganisationId;
        _tmpSenderOrganisationId = _cursor.getString(_cursorIndexOfSenderOrganisationId);
        _item.setSenderOrganisationId(_tmpSenderOrganisationId);
        final String _tmp_28;
        _tmp_28 = _cursor.getString(_cursorIndexOfFeedbackRequirementType);
        // toFeedbackRequirementType receives the text written from feedbackRequirementTypeToText
        // and may receive null if the column was NULL.
        _item.setFeedbackRequirementType(DateConverter.toFeedbackRequirementType(_tmp_28));
        final String _tmpFeedbackRequiredDescription;
        _tmpFeedbackRequiredDescription = _cursor.getString(_cursorIndexOfFeedbackRequiredDescription);
        _item.setFeedbackRequiredDescription(_tmpFeedbackRequiredDescription);
        final String _tmpFeedbackId;
        _tmpFeedbackId = _cursor.getString(_cursorIndexOfFeedbackId);
        _item.setFeedbackId(_tmpFeedbackId);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final String _tmpSchemeSectionId;
        _tmpSchemeSectionId = _cursor.getString(_cursorIndexOfSchemeSectionId);
        _item.setSchemeSectionId(_tmpSchemeSectionId);
        final String _tmpSchemeSectionTitle;
        _tmpSchemeSectionTitle = _cursor.getString(_cursorIndexOfSchemeSectionTitle);
        _item.setSchemeSectionTitle(_tmpSchemeSectionTitle);
        final String _tmpSchemeBoard;
        _tmpSchemeBoard = _cursor.getString(_cursorIndexOfSchemeBoard);
        _item.setSchemeBoard(_tmpSchemeBoard);
        // The NoSplit columns are copied as plain strings with no conversion, matching how bind
        // stored them at positions 70 to 82.
        final String _tmpGenresNoSplit;
        _tmpGenresNoSplit = _cursor.getString(_cursorIndexOfGenresNoSplit);
        _item.setGenresNoSplit(_tmpGenresNoSplit);
        final String _tmpCountryAlternativesNoSplit;
        _tmpCountryAlternativesNoSplit = _cursor.getString(_cursorIndexOfCountryAlternativesNoSplit);
        _item.setCountryAlternativesNoSplit(_tmpCountryAlternativesNoSplit);
        final String _tmpLabelsNoSplit;
        _tmpLabelsNoSplit = _cursor.getString(_cursorIndexOfLabelsNoSplit);
        _item.setLabelsNoSplit(_tmpLabelsNoSplit);
        final String _tmpPublishersNoSplit;
        _tmpPublishersNoSplit = _cursor.getString(_cursorIndexOfPublishersNoSplit);
        _item.setPublishersNoSplit(_tmpPublishersNoSplit);
        final String _tmpGenresAlternativesNoSplit;
        _tmpGenresAlternativesNoSplit = _cursor.getString(_cursorIndexOfGenresAlternativesNoSplit);
        _item.setGenresAlternativesNoSplit(_tmpGenresAlternativesNoSplit);
        final String _tmpGroupTypesNoSplit;
        _tmpGroupTypesNoSplit = _cursor.getString(_cursorIndexOfGroupTypesNoSplit);
        _item.setGroupTypesNoSplit(_tmpGroupTypesNoSplit);
        final String _tmpGroupTypesAlternativesNoSplit;
        _tmpGroupTypesAlternativesNoSplit = _cursor.getString(_cursorIndexOfGroupTypesAlternativesNoSplit);
        _item.setGroupTypesAlternativesNoSplit(_tmpGroupTypesAlternativesNoSplit);
        final String _tmpSkillsNoSplit;
        _tmpSkillsNoSplit = _cursor.getString(_cursorIndexOfSkillsNoSplit);
        _item.setSkillsNoSplit(_tmpSkillsNoSplit);
        final String _tmpSkillsAlternativessNoSplit;
        _tmpSkillsAlternativessNoSplit = _cursor.getString(_cursorIndexOfSkillsAlternativessNoSplit);
        _item.setSkillsAlternativessNoSplit(_tmpSkillsAlternativessNoSplit);
        final String _tmpInstrumentsNoSplit;
        _tmpInstrumentsNoSplit = _cursor.getString(_cursorIndexOfInstrumentsNoSplit);
        _item.setInstrumentsNoSplit(_tmpInstrumentsNoSplit);
        final String _tmpInstrumentAlternativesNoSplit;
        _tmpInstrumentAlternativesNoSplit = _cursor.getString(_cursorIndexOfInstrumentAlternativesNoSplit);
        _item.setInstrumentAlternativesNoSplit(_tmpInstrumentAlternativesNoSplit);
        final String _tmpVocalsNoSplit;
        _tmpVocalsNoSplit = _cursor.getString(_cursorIndexOfVocalsNoSplit);
        _item.setVocalsNoSplit(_tmpVocalsNoSplit);
        final String _tmpVocalsAlternativesNoSplit;
        _tmpVocalsAlternativesNoSplit = _cursor.getString(_cursorIndexOfVocalsAlternativesNoSplit);
        _item.setVocalsAlternativesNoSplit(_tmpVocalsAlternativesNoSplit);
        // The item is added only after all of its columns are set, so no partly filled object
        // enters the list.
        _result.add(_item);
      }
      // The list is returned only if every row was mapped. If any converter or lookup throws, the
      // exception propagates and no partial list is returned.
      return _result;
    } finally {
      // Runs whether the method returns or throws. Closing the cursor frees its resources, and
      // release returns the query statement to Room's pool for reuse by later getAll calls.
      _cursor.close();
      _statement.release();
    }
  }
}
