/*
 * Implements the app's Room database over six tables: ActivityObject, DbStatus, ArtistObject,
 * ReviewObject, ApiEntity and Board. Room calls createOpenHelper, which wraps a delegate in a
 * RoomOpenHelper callback. Once the file is opened, that callback creates the schema on a fresh
 * file, checks it after a migration, and records the open connection in onOpen.
 * createInvalidationTracker registers the same six table names so observers hear of writes to
 * them. clearAllTables empties them in one transaction and must run off the main thread. Each DAO
 * getter builds its DAO once, passing this database object in, and returns that same instance
 * afterwards.
 */
package com.bratalin.app.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.bratalin.app.db.dao.ActivityDao;
import com.bratalin.app.db.dao.ActivityDao_Impl;
import com.bratalin.app.db.dao.ApiDao;
import com.bratalin.app.db.dao.ApiDao_Impl;
import com.bratalin.app.db.dao.ArtistDao;
import com.bratalin.app.db.dao.ArtistDao_Impl;
import com.bratalin.app.db.dao.BoardDao;
import com.bratalin.app.db.dao.BoardDao_Impl;
import com.bratalin.app.db.dao.DbStatusDao;
import com.bratalin.app.db.dao.DbStatusDao_Impl;
import com.bratalin.app.db.dao.ReviewDao;
import com.bratalin.app.db.dao.ReviewDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set once inside a synchronized block by its getter. volatile
   * lets the unlocked first check in the getter see a DAO that another thread has fully
   * constructed.
   */
  private volatile ActivityDao _activityDao;

  private volatile DbStatusDao _dbStatusDao;

  private volatile ArtistDao _artistDao;

  private volatile ReviewDao _reviewDao;

  private volatile ApiDao _apiDao;

  private volatile BoardDao _boardDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(5) declares schema version 5. When a stored file has another version,
    // RoomOpenHelper runs the migrations configured in the builder and then validateMigration. If
    // no migration path exists and destructive fallback is allowed, it calls dropAllTables and
    // then createAllTables instead. The first trailing hash must equal the one written to
    // room_master_table in createAllTables, because RoomOpenHelper compares the stored value on
    // open and throws on a mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only for a new or wiped file. Each column here must match the type, NOT NULL flag
        // and key position listed for ActivityObject in validateMigration, or a later migration
        // check throws. uuid is the sole primary key and is NOT NULL; date is a nullable INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActivityObject` (`artistId` TEXT, `profilePath` TEXT, `uuid` TEXT NOT NULL, `isText` INTEGER NOT NULL, `dateAdapterText` TEXT, `type` TEXT, `dateStr` TEXT, `timeStr` TEXT, `userProfileURL` TEXT, `userName` TEXT, `action` TEXT, `objectName` TEXT, `objectId` TEXT, `profileId` INTEGER NOT NULL, `status` TEXT, `date` INTEGER, `title` TEXT, `message` TEXT, `isArtistDeclined` INTEGER NOT NULL, `isInactive` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // DbStatus is keyed by a TEXT id. The needUpdate* flags and the two apiXLastCalled columns
        // are NOT NULL INTEGERs, while the updated* columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbStatus` (`id` TEXT NOT NULL, `needUpdateActivity` INTEGER NOT NULL, `needUpdateActivityFirstTime` INTEGER NOT NULL, `needUpdateArtists` INTEGER NOT NULL, `needUpdateArtistsFirstTime` INTEGER NOT NULL, `needUpdateTape` INTEGER NOT NULL, `needUpdateBoard` INTEGER NOT NULL, `needUpdateMusic` INTEGER NOT NULL, `updatedActivity` INTEGER, `updatedArtists` INTEGER, `updatedTape` INTEGER, `updatedBoard` INTEGER, `apiArtistLastCalled` INTEGER NOT NULL, `apiActivitiesLastCalled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // ArtistObject has 86 columns keyed by a TEXT profileId. It repeats ReviewObject's 82
        // columns in the same order and adds publicist, publicistCompany, publicistEmail and a NOT
        // NULL lastUpdate. A change to one table's shared columns therefore does not reach the
        // other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArtistObject` (`isSenderObject` INTEGER NOT NULL, `feedbackSource` TEXT, `hasSenderInfo` INTEGER NOT NULL, `userId` TEXT, `profileId` TEXT NOT NULL, `tapeId` TEXT, `shareId` TEXT, `queueId` TEXT, `schemeId` TEXT, `senderId` TEXT, `fullName` TEXT, `email` TEXT, `firstName` TEXT, `lastName` TEXT, `hasBiog` INTEGER NOT NULL, `url` TEXT, `imageURL` TEXT, `coverImageURL` TEXT, `profileURL` TEXT, `location` TEXT, `city` TEXT, `country` TEXT, `countryAlternatives` TEXT, `manager` TEXT, `managerEmail` TEXT, `agent` TEXT, `agentAgency` TEXT, `agentEmail` TEXT, `organisation` TEXT, `genres` TEXT, `genresAlternatives` TEXT, `groupTypes` TEXT, `groupTypesAlternatives` TEXT, `skills` TEXT, `skillsAlternatives` TEXT, `instruments` TEXT, `instrumentAlternatives` TEXT, `vocals` TEXT, `vocalsAlternatives` TEXT, `labels` TEXT, `publishers` TEXT, `isGroup` INTEGER NOT NULL, `links` TEXT, `boards` TEXT, `tapes` TEXT, `galleries` TEXT, `events` TEXT, `status` TEXT, `isTrusted` INTEGER NOT NULL, `sharedTape` TEXT, `isSenderTrusted` INTEGER NOT NULL, `isSpecial` INTEGER NOT NULL, `isSpecialDescription` TEXT, `isFollowing` INTEGER NOT NULL, `createdAt` TEXT, `sentByType` INTEGER, `sender` TEXT, `senderLastName` TEXT, `senderFirstName` TEXT, `senderOrganisation` TEXT, `senderOrganisationURL` TEXT, `senderOrganisationId` TEXT, `feedbackRequirementType` TEXT, `feedbackRequiredDescription` TEXT, `feedbackId` TEXT, `source` TEXT, `schemeSectionId` TEXT, `schemeSectionTitle` TEXT, `schemeBoard` TEXT, `genresNoSplit` TEXT, `countryAlternativesNoSplit` TEXT, `labelsNoSplit` TEXT, `publishersNoSplit` TEXT, `genresAlternativesNoSplit` TEXT, `groupTypesNoSplit` TEXT, `groupTypesAlternativesNoSplit` TEXT, `skillsNoSplit` TEXT, `skillsAlternativessNoSplit` TEXT, `instrumentsNoSplit` TEXT, `instrumentAlternativesNoSplit` TEXT, `vocalsNoSplit` TEXT, `vocalsAlternativesNoSplit` TEXT, `publicist` TEXT, `publicistCompany` TEXT, `publicistEmail` TEXT, `lastUpdate` INTEGER NOT NULL, PRIMARY KEY(`profileId`))");
        // ReviewObject uses the same leading columns as ArtistObject, also keyed by profileId, so
        // one profileId can hold a row in each table without conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReviewObject` (`isSenderObject` INTEGER NOT NULL, `feedbackSource` TEXT, `hasSenderInfo` INTEGER NOT NULL, `userId` TEXT, `profileId` TEXT NOT NULL, `tapeId` TEXT, `shareId` TEXT, `queueId` TEXT, `schemeId` TEXT, `senderId` TEXT, `fullName` TEXT, `email` TEXT, `firstName` TEXT, `lastName` TEXT, `hasBiog` INTEGER NOT NULL, `url` TEXT, `imageURL` TEXT, `coverImageURL` TEXT, `profileURL` TEXT, `location` TEXT, `city` TEXT, `country` TEXT, `countryAlternatives` TEXT, `manager` TEXT, `managerEmail` TEXT, `agent` TEXT, `agentAgency` TEXT, `agentEmail` TEXT, `organisation` TEXT, `genres` TEXT, `genresAlternatives` TEXT, `groupTypes` TEXT, `groupTypesAlternatives` TEXT, `skills` TEXT, `skillsAlternatives` TEXT, `instruments` TEXT, `instrumentAlternatives` TEXT, `vocals` TEXT, `vocalsAlternatives` TEXT, `labels` TEXT, `publishers` TEXT, `isGroup` INTEGER NOT NULL, `links` TEXT, `boards` TEXT, `tapes` TEXT, `galleries` TEXT, `events` TEXT, `status` TEXT, `isTrusted` INTEGER NOT NULL, `sharedTape` TEXT, `isSenderTrusted` INTEGER NOT NULL, `isSpecial` INTEGER NOT NULL, `isSpecialDescription` TEXT, `isFollowing` INTEGER NOT NULL, `createdAt` TEXT, `sentByType` INTEGER, `sender` TEXT, `senderLastName` TEXT, `senderFirstName` TEXT, `senderOrganisation` TEXT, `senderOrganisationURL` TEXT, `senderOrganisationId` TEXT, `feedbackRequirementType` TEXT, `feedbackRequiredDescription` TEXT, `feedbackId` TEXT, `source` TEXT, `schemeSectionId` TEXT, `schemeSectionTitle` TEXT, `schemeBoard` TEXT, `genresNoSplit` TEXT, `countryAlternativesNoSplit` TEXT, `labelsNoSplit` TEXT, `publishersNoSplit` TEXT, `genresAlternativesNoSplit` TEXT, `groupTypesNoSplit` TEXT, `groupTypesAlternativesNoSplit` TEXT, `skillsNoSplit` TEXT, `skillsAlternativessNoSplit` TEXT, `instrumentsNoSplit` TEXT, `instrumentAlternativesNoSplit` TEXT, `vocalsNoSplit` TEXT, `vocalsAlternativesNoSplit` TEXT, PRIMARY KEY(`profileId`))");
        // ApiEntity rows are keyed by uuid. sent is the only NOT NULL column besides the key;
        // type, url, method and postParams may all be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ApiEntity` (`uuid` TEXT NOT NULL, `type` TEXT, `url` TEXT, `method` TEXT, `postParams` TEXT, `sent` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // Board is keyed by a TEXT id. members and boardListItems are stored as plain TEXT, so
        // whatever structure they hold has to be encoded into a string before it is written here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Board` (`isAddBoard` INTEGER NOT NULL, `isSection` INTEGER NOT NULL, `id` TEXT NOT NULL, `title` TEXT, `userId` TEXT, `information` TEXT, `listCount` TEXT, `members` TEXT, `topicId` TEXT, `sectionId` TEXT, `sectionTitle` TEXT, `isPrivate` INTEGER NOT NULL, `isEditable` INTEGER NOT NULL, `boardListItems` TEXT, PRIMARY KEY(`id`))");
        // room_master_table is not dropped in dropAllTables. Destructive recreation reuses it, and
        // IF NOT EXISTS keeps this statement harmless in that case.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row. Rerunning createAllTables
        // therefore overwrites the stored hash rather than adding a second row that the open-time
        // identity check could pick up.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b851669cdacde3cb0c59b89b46d2ebdc\")");
      }

      // Drops only the six entity tables; the master table and any other objects in the file stay.
      // Used on the destructive path right before createAllTables, so the two lists of tables must
      // stay in step.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ActivityObject`");
        _db.execSQL("DROP TABLE IF EXISTS `DbStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `ArtistObject`");
        _db.execSQL("DROP TABLE IF EXISTS `ReviewObject`");
        _db.execSQL("DROP TABLE IF EXISTS `ApiEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `Board`");
      }

      // RoomOpenHelper calls this after createAllTables on a brand-new file. It then runs each
      // builder-registered callback's onCreate in list order; mCallbacks is null when none were
      // registered, hence the guard.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before user callbacks run, so
        // anything they trigger through this database object sees the open connection.
        mDatabase = _db;
        // Prepares the invalidation tracker's bookkeeping on this connection, so that later writes
        // to the six tracked tables can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // For each of the six tables in turn, this builds the expected shape (columns, plus empty
      // foreign-key and index sets) and compares it with the live schema read from the database.
      // The first table that differs throws IllegalStateException, which aborts the open; tables
      // after it are not checked. Each Column takes a name, a declared type, a notNull flag and a
      // primary-key position, where 0 means not part of the key.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The initial capacity 20 equals the 20 columns put below.
        final HashMap<String, TableInfo.Column> _columnsActivityObject = new HashMap<String, TableInfo.Column>(20);
        _columnsActivityObject.put("artistId", new TableInfo.Column("artistId", "TEXT", false, 0));
        _columnsActivityObject.put("profilePath", new TableInfo.Column("profilePath", "TEXT", false, 0));
        // Position 1 marks uuid as the first and only primary-key column, matching PRIMARY
        // KEY(`uuid`) in createAllTables.
        _columnsActivityObject.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
        _columnsActivityObject.put("isText", new TableInfo.Column("isText", "INTEGER", true, 0));
        _columnsActivityObject.put("dateAdapterText", new TableInfo.Column("dateAdapterText", "TEXT", false, 0));
        _columnsActivityObject.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsActivityObject.put("dateStr", new TableInfo.Column("dateStr", "TEXT", false, 0));
        _columnsActivityObject.put("timeStr", new TableInfo.Column("timeStr", "TEXT", false, 0));
        _columnsActivityObject.put("userProfileURL", new TableInfo.Column("userProfileURL", "TEXT", false, 0));
        _columnsActivityObject.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsActivityObject.put("action", new TableInfo.Column("action", "TEXT", false, 0));
        _columnsActivityObject.put("objectName", new TableInfo.Column("objectName", "TEXT", false, 0));
        _columnsActivityObject.put("objectId", new TableInfo.Column("objectId", "TEXT", false, 0));
        // profileId is an INTEGER here but a TEXT key in ArtistObject and ReviewObject. A
        // migration that reuses the other tables' type for this column would fail the comparison.
        _columnsActivityObject.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 0));
        _columnsActivityObject.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsActivityObject.put("date", new TableInfo.Column("date", "INTEGER", false, 0));
        _columnsActivityObject.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsActivityObject.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsActivityObject.put("isArtistDeclined", new TableInfo.Column("isArtistDeclined", "INTEGER", true, 0));
        _columnsActivityObject.put("isInactive", new TableInfo.Column("isInactive", "INTEGER", true, 0));
        // The expected table declares no foreign keys and no indices, matching the bare CREATE
        // TABLE above.
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityObject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityObject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityObject = new TableInfo("ActivityObject", _columnsActivityObject, _foreignKeysActivityObject, _indicesActivityObject);
        // TableInfo.read inspects the live table. If a migration forgot to create it, the result
        // has no columns and cannot equal the expected value.
        final TableInfo _existingActivityObject = TableInfo.read(_db, "ActivityObject");
        // equals compares name, columns (type, notNull and key position) and foreign keys. A
        // single wrong NOT NULL flag is enough to fail.
        if (! _infoActivityObject.equals(_existingActivityObject)) {
          // The message prints both shapes, so the differing column can be found by comparing the
          // Expected and Found blocks.
          throw new IllegalStateException("Migration didn't properly handle ActivityObject(com.bratalin.app.db.entity.ActivityObject).\n"
                  + " Expected:\n" + _infoActivityObject + "\n"
                  + " Found:\n" + _existingActivityObject);
        }
        // Holds 14 entries, keyed by the TEXT id at position 1.
        final HashMap<String, TableInfo.Column> _columnsDbStatus = new HashMap<String, TableInfo.Column>(14);
        _columnsDbStatus.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDbStatus.put("needUpdateActivity", new TableInfo.Column("needUpdateActivity", "INTEGER", true, 0));
        _columnsDbStatus.put("needUpdateActivityFirstTime", new TableInfo.Column("needUpdateActivityFirstTime", "INTEGER", true, 0));
        _columnsDbStatus.put("needUpdateArtists", new TableInfo.Column("needUpdateArtists", "INTEGER", true, 0));
        _columnsDbStatus.put("needUpdateArtistsFirstTime", new TableInfo.Column("needUpdateArtistsFirstTime", "INTEGER", true, 0));
        _columnsDbStatus.put("needUpdateTape", new TableInfo.Column("needUpdateTape", "INTEGER", true, 0));
        _columnsDbStatus.put("needUpdateBoard", new TableInfo.Column("needUpdateBoard", "INTEGER", true, 0));
        _columnsDbStatus.put("needUpdateMusic", new TableInfo.Column("needUpdateMusic", "INTEGER", true, 0));
        // The four updated* columns are the only nullable ones in DbStatus, matching the bare
        // INTEGER declarations in createAllTables.
        _columnsDbStatus.put("updatedActivity", new TableInfo.Column("updatedActivity", "INTEGER", false, 0));
        _columnsDbStatus.put("updatedArtists", new TableInfo.Column("updatedArtists", "INTEGER", false, 0));
        _columnsDbStatus.put("updatedTape", new TableInfo.Column("updatedTape", "INTEGER", false, 0));
        _columnsDbStatus.put("updatedBoard", new TableInfo.Column("updatedBoard", "INTEGER", false, 0));
        // Unlike updated*, the apiXLastCalled columns are NOT NULL, so a migration that adds them
        // needs a default value for existing rows.
        _columnsDbStatus.put("apiArtistLastCalled", new TableInfo.Column("apiArtistLastCalled", "INTEGER", true, 0));
        _columnsDbStatus.put("apiActivitiesLastCalled", new TableInfo.Column("apiActivitiesLastCalled", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbStatus = new TableInfo("DbStatus", _columnsDbStatus, _foreignKeysDbStatus, _indicesDbStatus);
        final TableInfo _existingDbStatus = TableInfo.read(_db, "DbStatus");
        if (! _infoDbStatus.equals(_existingDbStatus)) {
          throw new IllegalStateException("Migration didn't properly handle DbStatus(com.bratalin.app.db.entity.DbStatus).\n"
                  + " Expected:\n" + _infoDbStatus + "\n"
                  + " Found:\n" + _existingDbStatus);
        }
        // Holds 86 entries: the 82 shared with ReviewObject plus the three publicist columns and
        // lastUpdate.
        final HashMap<String, TableInfo.Column> _columnsArtistObject = new HashMap<String, TableInfo.Column>(86);
        _columnsArtistObject.put("isSenderObject", new TableInfo.Column("isSenderObject", "INTEGER", true, 0));
        _columnsArtistObject.put("feedbackSource", new TableInfo.Column("feedbackSource", "TEXT", false, 0));
        _columnsArtistObject.put("hasSenderInfo", new TableInfo.Column("hasSenderInfo", "INTEGER", true, 0));
        _columnsArtistObject.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        // profileId is the TEXT primary key, not nullable, at key position 1.
        _columnsArtistObject.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 1));
        _columnsArtistObject.put("tapeId", new TableInfo.Column("tapeId", "TEXT", false, 0));
        _columnsArtistObject.put("shareId", new TableInfo.Column("shareId", "TEXT", false, 0));
        _columnsArtistObject.put("queueId", new TableInfo.Column("queueId", "TEXT", false, 0));
        _columnsArtistObject.put("schemeId", new TableInfo.Column("schemeId", "TEXT", false, 0));
        _columnsArtistObject.put("senderId", new TableInfo.Column("senderId", "TEXT", false, 0));
        _columnsArtistObject.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0));
        _columnsArtistObject.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsArtistObject.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsArtistObject.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsArtistObject.put("hasBiog", new TableInfo.Column("hasBiog", "INTEGER", true, 0));
        _columnsArtistObject.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsArtistObject.put("imageURL", new TableInfo.Column("imageURL", "TEXT", false, 0));
        _columnsArtistObject.put("coverImageURL", new TableInfo.Column("coverImageURL", "TEXT", false, 0));
        _columnsArtistObject.put("profileURL", new TableInfo.Column("profileURL", "TEXT", false, 0));
        _columnsArtistObject.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsArtistObject.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsArtistObject.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsArtistObject.put("countryAlternatives", new TableInfo.Column("countryAlternatives", "TEXT", false, 0));
        _columnsArtistObject.put("manager", new TableInfo.Column("manager", "TEXT", false, 0));
        _columnsArtistObject.put("managerEmail", new TableInfo.Column("managerEmail", "TEXT", false, 0));
        _columnsArtistObject.put("agent", new TableInfo.Column("agent", "TEXT", false, 0));
        _columnsArtistObject.put("agentAgency", new TableInfo.Column("agentAgency", "TEXT", false, 0));
        _columnsArtistObject.put("agentEmail", new TableInfo.Column("agentEmail", "TEXT", false, 0));
        _columnsArtistObject.put("organisation", new TableInfo.Column("organisation", "TEXT", false, 0));
        _columnsArtistObject.put("genres", new TableInfo.Column("genres", "TEXT", false, 0));
        _columnsArtistObject.put("genresAlternatives", new TableInfo.Column("genresAlternatives", "TEXT", false, 0));
        _columnsArtistObject.put("groupTypes", new TableInfo.Column("groupTypes", "TEXT", false, 0));
        _columnsArtistObject.put("groupTypesAlternatives", new TableInfo.Column("groupTypesAlternatives", "TEXT", false, 0));
        _columnsArtistObject.put("skills", new TableInfo.Column("skills", "TEXT", false, 0));
        _columnsArtistObject.put("skillsAlternatives", new TableInfo.Column("skillsAlternatives", "TEXT", false, 0));
        _columnsArtistObject.put("instruments", new TableInfo.Column("instruments", "TEXT", false, 0));
        _columnsArtistObject.put("instrumentAlternatives", new TableInfo.Column("instrumentAlternatives", "TEXT", false, 0));
        _columnsArtistObject.put("vocals", new TableInfo.Column("vocals", "TEXT", false, 0));
        _columnsArtistObject.put("vocalsAlternatives", new TableInfo.Column("vocalsAlternatives", "TEXT", false, 0));
        _columnsArtistObject.put("labels", new TableInfo.Column("labels", "TEXT", false, 0));
        _columnsArtistObject.put("publishers", new TableInfo.Column("publishers", "TEXT", false, 0));
        _columnsArtistObject.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0));
        _columnsArtistObject.put("links", new TableInfo.Column("links", "TEXT", false, 0));
        _columnsArtistObject.put("boards", new TableInfo.Column("boards", "TEXT", false, 0));
        _columnsArtistObject.put("tapes", new TableInfo.Column("tapes", "TEXT", false, 0));
        _columnsArtistObject.put("galleries", new TableInfo.Column("galleries", "TEXT", false, 0));
        _columnsArtistObject.put("events", new TableInfo.Column("events", "TEXT", false, 0));
        _columnsArtistObject.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsArtistObject.put("isTrusted", new TableInfo.Column("isTrusted", "INTEGER", true, 0));
        _columnsArtistObject.put("sharedTape", new TableInfo.Column("sharedTape", "TEXT", false, 0));
        _columnsArtistObject.put("isSenderTrusted", new TableInfo.Column("isSenderTrusted", "INTEGER", true, 0));
        _columnsArtistObject.put("isSpecial", new TableInfo.Column("isSpecial", "INTEGER", true, 0));
        _columnsArtistObject.put("isSpecialDescription", new TableInfo.Column("isSpecialDescription", "TEXT", false, 0));
        _columnsArtistObject.put("isFollowing", new TableInfo.Column("isFollowing", "INTEGER", true, 0));
        _columnsArtistObject.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0));
        // sentByType is an INTEGER that may be null, unlike the boolean-style INTEGER columns
        // around it, which are NOT NULL.
        _columnsArtistObject.put("sentByType", new TableInfo.Column("sentByType", "INTEGER", false, 0));
        _columnsArtistObject.put("sender", new TableInfo.Column("sender", "TEXT", false, 0));
        _columnsArtistObject.put("senderLastName", new TableInfo.Column("senderLastName", "TEXT", false, 0));
        _columnsArtistObject.put("senderFirstName", new TableInfo.Column("senderFirstName", "TEXT", false, 0));
        _columnsArtistObject.put("senderOrganisation", new TableInfo.Column("senderOrganisation", "TEXT", false, 0));
        _columnsArtistObject.put("senderOrganisationURL", new TableInfo.Column("senderOrganisationURL", "TEXT", false, 0));
        _columnsArtistObject.put("senderOrganisationId", new TableInfo.Column("senderOrganisationId", "TEXT", false, 0));
        _columnsArtistObject.put("feedbackRequirementType", new TableInfo.Column("feedbackRequirementType", "TEXT", false, 0));
        _columnsArtistObject.put("feedbackRequiredDescription", new TableInfo.Column("feedbackRequiredDescription", "TEXT", false, 0));
        _columnsArtistObject.put("feedbackId", new TableInfo.Column("feedbackId", "TEXT", false, 0));
        _columnsArtistObject.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsArtistObject.put("schemeSectionId", new TableInfo.Column("schemeSectionId", "TEXT", false, 0));
        _columnsArtistObject.put("schemeSectionTitle", new TableInfo.Column("schemeSectionTitle", "TEXT", false, 0));
        _columnsArtistObject.put("schemeBoard", new TableInfo.Column("schemeBoard", "TEXT", false, 0));
        // The *NoSplit columns are separate TEXT columns next to their base columns, such as
        // genres and genresNoSplit; each pair is checked as two independent columns.
        _columnsArtistObject.put("genresNoSplit", new TableInfo.Column("genresNoSplit", "TEXT", false, 0));
        _columnsArtistObject.put("countryAlternativesNoSplit", new TableInfo.Column("countryAlternativesNoSplit", "TEXT", false, 0));
        _columnsArtistObject.put("labelsNoSplit", new TableInfo.Column("labelsNoSplit", "TEXT", false, 0));
        _columnsArtistObject.put("publishersNoSplit", new TableInfo.Column("publishersNoSplit", "TEXT", false, 0));
        _columnsArtistObject.put("genresAlternativesNoSplit", new TableInfo.Column("genresAlternativesNoSplit", "TEXT", false, 0));
        _columnsArtistObject.put("groupTypesNoSplit", new TableInfo.Column("groupTypesNoSplit", "TEXT", false, 0));
        _columnsArtistObject.put("groupTypesAlternativesNoSplit", new TableInfo.Column("groupTypesAlternativesNoSplit", "TEXT", false, 0));
        _columnsArtistObject.put("skillsNoSplit", new TableInfo.Column("skillsNoSplit", "TEXT", false, 0));
        _columnsArtistObject.put("skillsAlternativessNoSplit", new TableInfo.Column("skillsAlternativessNoSplit", "TEXT", false, 0));
        _columnsArtistObject.put("instrumentsNoSplit", new TableInfo.Column("instrumentsNoSplit", "TEXT", false, 0));
        _columnsArtistObject.put("instrumentAlternativesNoSplit", new TableInfo.Column("instrumentAlternativesNoSplit", "TEXT", false, 0));
        _columnsArtistObject.put("vocalsNoSplit", new TableInfo.Column("vocalsNoSplit", "TEXT", false, 0));
        _columnsArtistObject.put("vocalsAlternativesNoSplit", new TableInfo.Column("vocalsAlternativesNoSplit", "TEXT", false, 0));
        // The last four columns exist only in ArtistObject. A migration from a version without
        // them has to add all four, with lastUpdate NOT NULL.
        _columnsArtistObject.put("publicist", new TableInfo.Column("publicist", "TEXT", false, 0));
        _columnsArtistObject.put("publicistCompany", new TableInfo.Column("publicistCompany", "TEXT", false, 0));
        _columnsArtistObject.put("publicistEmail", new TableInfo.Column("publicistEmail", "TEXT", false, 0));
        // lastUpdate is NOT NULL, so an ALTER TABLE that adds it must supply a default, or
        // existing rows make the statement fail.
        _columnsArtistObject.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtistObject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArtistObject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArtistObject = new TableInfo("ArtistObject", _columnsArtistObject, _foreignKeysArtistObject, _indicesArtistObject);
        final TableInfo _existingArtistObject = TableInfo.read(_db, "ArtistObject");
        if (! _infoArtistObject.equals(_existingArtistObject)) {
          throw new IllegalStateException("Migration didn't properly handle ArtistObject(com.bratalin.app.db.entity.ArtistObject).\n"
                  + " Expected:\n" + _infoArtistObject + "\n"
                  + " Found:\n" + _existingArtistObject);
        }
        // Holds 82 entries, four fewer than ArtistObject because publicist, publicistCompany,
        // publicistEmail and lastUpdate are absent.
        final HashMap<String, TableInfo.Column> _columnsReviewObject = new HashMap<String, TableInfo.Column>(82);
        _columnsReviewObject.put("isSenderObject", new TableInfo.Column("isSenderObject", "INTEGER", true, 0));
        _columnsReviewObject.put("feedbackSource", new TableInfo.Column("feedbackSource", "TEXT", false, 0));
        _columnsReviewObject.put("hasSenderInfo", new TableInfo.Column("hasSenderInfo", "INTEGER", true, 0));
        _columnsReviewObject.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        // Same TEXT primary key as ArtistObject, at position 1.
        _columnsReviewObject.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 1));
        _columnsReviewObject.put("tapeId", new TableInfo.Column("tapeId", "TEXT", false, 0));
        _columnsReviewObject.put("shareId", new TableInfo.Column("shareId", "TEXT", false, 0));
        _columnsReviewObject.put("queueId", new TableInfo.Column("queueId", "TEXT", false, 0));
        _columnsReviewObject.put("schemeId", new TableInfo.Column("schemeId", "TEXT", false, 0));
        _columnsReviewObject.put("senderId", new TableInfo.Column("senderId", "TEXT", false, 0));
        _columnsReviewObject.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0));
        _columnsReviewObject.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsReviewObject.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsReviewObject.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsReviewObject.put("hasBiog", new TableInfo.Column("hasBiog", "INTEGER", true, 0));
        _columnsReviewObject.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsReviewObject.put("imageURL", new TableInfo.Column("imageURL", "TEXT", false, 0));
        _columnsReviewObject.put("coverImageURL", new TableInfo.Column("coverImageURL", "TEXT", false, 0));
        _columnsReviewObject.put("profileURL", new TableInfo.Column("profileURL", "TEXT", false, 0));
        _columnsReviewObject.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsReviewObject.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsReviewObject.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsReviewObject.put("countryAlternatives", new TableInfo.Column("countryAlternatives", "TEXT", false, 0));
        _columnsReviewObject.put("manager", new TableInfo.Column("manager", "TEXT", false, 0));
        _columnsReviewObject.put("managerEmail", new TableInfo.Column("managerEmail", "TEXT", false, 0));
        _columnsReviewObject.put("agent", new TableInfo.Column("agent", "TEXT", false, 0));
        _columnsReviewObject.put("agentAgency", new TableInfo.Column("agentAgency", "TEXT", false, 0));
        _columnsReviewObject.put("agentEmail", new TableInfo.Column("agentEmail", "TEXT", false, 0));
        _columnsReviewObject.put("organisation", new TableInfo.Column("organisation", "TEXT", false, 0));
        _columnsReviewObject.put("genres", new TableInfo.Column("genres", "TEXT", false, 0));
        _columnsReviewObject.put("genresAlternatives", new TableInfo.Column("genresAlternatives", "TEXT", false, 0));
        _columnsReviewObject.put("groupTypes", new TableInfo.Column("groupTypes", "TEXT", false, 0));
        _columnsReviewObject.put("groupTypesAlternatives", new TableInfo.Column("groupTypesAlternatives", "TEXT", false, 0));
        _columnsReviewObject.put("skills", new TableInfo.Column("skills", "TEXT", false, 0));
        _columnsReviewObject.put("skillsAlternatives", new TableInfo.Column("skillsAlternatives", "TEXT", false, 0));
        _columnsReviewObject.put("instruments", new TableInfo.Column("instruments", "TEXT", false, 0));
        _columnsReviewObject.put("instrumentAlternatives", new TableInfo.Column("instrumentAlternatives", "TEXT", false, 0));
        _columnsReviewObject.put("vocals", new TableInfo.Column("vocals", "TEXT", false, 0));
        _columnsReviewObject.put("vocalsAlternatives", new TableInfo.Column("vocalsAlternatives", "TEXT", false, 0));
        _columnsReviewObject.put("labels", new TableInfo.Column("labels", "TEXT", false, 0));
        _columnsReviewObject.put("publishers", new TableInfo.Column("publishers", "TEXT", false, 0));
        _columnsReviewObject.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0));
        _columnsReviewObject.put("links", new TableInfo.Column("links", "TEXT", false, 0));
        _columnsReviewObject.put("boards", new TableInfo.Column("boards", "TEXT", false, 0));
        _columnsReviewObject.put("tapes", new TableInfo.Column("tapes", "TEXT", false, 0));
        _columnsReviewObject.put("galleries", new TableInfo.Column("galleries", "TEXT", false, 0));
        _columnsReviewObject.put("events", new TableInfo.Column("events", "TEXT", false, 0));
        _columnsReviewObject.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsReviewObject.put("isTrusted", new TableInfo.Column("isTrusted", "INTEGER", true, 0));
        _columnsReviewObject.put("sharedTape", new TableInfo.Column("sharedTape", "TEXT", false, 0));
        _columnsReviewObject.put("isSenderTrusted", new TableInfo.Column("isSenderTrusted", "INTEGER", true, 0));
        _columnsReviewObject.put("isSpecial", new TableInfo.Column("isSpecial", "INTEGER", true, 0));
        _columnsReviewObject.put("isSpecialDescription", new TableInfo.Column("isSpecialDescription", "TEXT", false, 0));
        _columnsReviewObject.put("isFollowing", new TableInfo.Column("isFollowing", "INTEGER", true, 0));
        _columnsReviewObject.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0));
        // As in ArtistObject, sentByType is the one nullable INTEGER among the shared columns.
        _columnsReviewObject.put("sentByType", new TableInfo.Column("sentByType", "INTEGER", false, 0));
        _columnsReviewObject.put("sender", new TableInfo.Column("sender", "TEXT", false, 0));
        _columnsReviewObject.put("senderLastName", new TableInfo.Column("senderLastName", "TEXT", false, 0));
        _columnsReviewObject.put("senderFirstName", new TableInfo.Column("senderFirstName", "TEXT", false, 0));
        _columnsReviewObject.put("senderOrganisation", new TableInfo.Column("senderOrganisation", "TEXT", false, 0));
        _columnsReviewObject.put("senderOrganisationURL", new TableInfo.Column("senderOrganisationURL", "TEXT", false, 0));
        _columnsReviewObject.put("senderOrganisationId", new TableInfo.Column("senderOrganisationId", "TEXT", false, 0));
        _columnsReviewObject.put("feedbackRequirementType", new TableInfo.Column("feedbackRequirementType", "TEXT", false, 0));
        _columnsReviewObject.put("feedbackRequiredDescription", new TableInfo.Column("feedbackRequiredDescription", "TEXT", false, 0));
        _columnsReviewObject.put("feedbackId", new TableInfo.Column("feedbackId", "TEXT", false, 0));
        _columnsReviewObject.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsReviewObject.put("schemeSectionId", new TableInfo.Column("schemeSectionId", "TEXT", false, 0));
        _columnsReviewObject.put("schemeSectionTitle", new TableInfo.Column("schemeSectionTitle", "TEXT", false, 0));
        _columnsReviewObject.put("schemeBoard", new TableInfo.Column("schemeBoard", "TEXT", false, 0));
        _columnsReviewObject.put("genresNoSplit", new TableInfo.Column("genresNoSplit", "TEXT", false, 0));
        _columnsReviewObject.put("countryAlternativesNoSplit", new TableInfo.Column("countryAlternativesNoSplit", "TEXT", false, 0));
        _columnsReviewObject.put("labelsNoSplit", new TableInfo.Column("labelsNoSplit", "TEXT", false, 0));
        _columnsReviewObject.put("publishersNoSplit", new TableInfo.Column("publishersNoSplit", "TEXT", false, 0));
        _columnsReviewObject.put("genresAlternativesNoSplit", new TableInfo.Column("genresAlternativesNoSplit", "TEXT", false, 0));
        _columnsReviewObject.put("groupTypesNoSplit", new TableInfo.Column("groupTypesNoSplit", "TEXT", false, 0));
        _columnsReviewObject.put("groupTypesAlternativesNoSplit", new TableInfo.Column("groupTypesAlternativesNoSplit", "TEXT", false, 0));
        _columnsReviewObject.put("skillsNoSplit", new TableInfo.Column("skillsNoSplit", "TEXT", false, 0));
        _columnsReviewObject.put("skillsAlternativessNoSplit", new TableInfo.Column("skillsAlternativessNoSplit", "TEXT", false, 0));
        _columnsReviewObject.put("instrumentsNoSplit", new TableInfo.Column("instrumentsNoSplit", "TEXT", false, 0));
        _columnsReviewObject.put("instrumentAlternativesNoSplit", new TableInfo.Column("instrumentAlternativesNoSplit", "TEXT", false, 0));
        _columnsReviewObject.put("vocalsNoSplit", new TableInfo.Column("vocalsNoSplit", "TEXT", false, 0));
        _columnsReviewObject.put("vocalsAlternativesNoSplit", new TableInfo.Column("vocalsAlternativesNoSplit", "TEXT", false, 0));
        // As for the other tables, no foreign keys or indices are expected.
        final HashSet<TableInfo.ForeignKey> _foreignKeysReviewObject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReviewObject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReviewObject = new TableInfo("ReviewObject", _columnsReviewObject, _foreignKeysReviewObject, _indicesReviewObject);
        // A ReviewObject table that carried ArtistObject's extra columns would read back as 86
        // columns and fail against these 82.
        final TableInfo _existingReviewObject = TableInfo.read(_db, "ReviewObject");
        if (! _infoReviewObject.equals(_existingReviewObject)) {
          throw new IllegalStateException("Migration didn't properly handle ReviewObject(com.bratalin.app.db.entity.ReviewObject).\n"
                  + " Expected:\n" + _infoReviewObject + "\n"
                  + " Found:\n" + _existingReviewObject);
        }
        // Holds 6 entries, matching the six columns in ApiEntity's CREATE TABLE.
        final HashMap<String, TableInfo.Column> _columnsApiEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsApiEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
        _columnsApiEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsApiEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsApiEntity.put("method", new TableInfo.Column("method", "TEXT", false, 0));
        _columnsApiEntity.put("postParams", new TableInfo.Column("postParams", "TEXT", false, 0));
        // sent is NOT NULL and stored as INTEGER, in line with the other boolean-style columns in
        // this schema.
        _columnsApiEntity.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApiEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApiEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApiEntity = new TableInfo("ApiEntity", _columnsApiEntity, _foreignKeysApiEntity, _indicesApiEntity);
        final TableInfo _existingApiEntity = TableInfo.read(_db, "ApiEntity");
        if (! _infoApiEntity.equals(_existingApiEntity)) {
          throw new IllegalStateException("Migration didn't properly handle ApiEntity(com.bratalin.app.db.entity.ApiEntity).\n"
                  + " Expected:\n" + _infoApiEntity + "\n"
                  + " Found:\n" + _existingApiEntity);
        }
        // Holds 14 entries for Board.
        final HashMap<String, TableInfo.Column> _columnsBoard = new HashMap<String, TableInfo.Column>(14);
        _columnsBoard.put("isAddBoard", new TableInfo.Column("isAddBoard", "INTEGER", true, 0));
        _columnsBoard.put("isSection", new TableInfo.Column("isSection", "INTEGER", true, 0));
        // id is the third column listed but has key position 1, because the position counts within
        // the primary key, not within the column order.
        _columnsBoard.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsBoard.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsBoard.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsBoard.put("information", new TableInfo.Column("information", "TEXT", false, 0));
        _columnsBoard.put("listCount", new TableInfo.Column("listCount", "TEXT", false, 0));
        _columnsBoard.put("members", new TableInfo.Column("members", "TEXT", false, 0));
        _columnsBoard.put("topicId", new TableInfo.Column("topicId", "TEXT", false, 0));
        _columnsBoard.put("sectionId", new TableInfo.Column("sectionId", "TEXT", false, 0));
        _columnsBoard.put("sectionTitle", new TableInfo.Column("sectionTitle", "TEXT", false, 0));
        _columnsBoard.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0));
        _columnsBoard.put("isEditable", new TableInfo.Column("isEditable", "INTEGER", true, 0));
        // boardListItems is nullable TEXT, the same as members above it.
        _columnsBoard.put("boardListItems", new TableInfo.Column("boardListItems", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoard = new HashSet<TableInfo.Index>(0);
        // Board is the last table checked; if it matches too, validateMigration returns and the
        // open continues to onOpen.
        final TableInfo _infoBoard = new TableInfo("Board", _columnsBoard, _foreignKeysBoard, _indicesBoard);
        final TableInfo _existingBoard = TableInfo.read(_db, "Board");
        if (! _infoBoard.equals(_existingBoard)) {
          throw new IllegalStateException("Migration didn't properly handle Board(com.bratalin.app.db.entity.Board).\n"
                  + " Expected:\n" + _infoBoard + "\n"
                  + " Found:\n" + _existingBoard);
        }
      }
    }, "b851669cdacde3cb0c59b89b46d2ebdc", "57a036be97e289ccd59f7534fd6e08b1");
    // configuration.name is the database file name; Room passes null for an in-memory database.
    // The callback built above is attached here so that it receives the create, upgrade and open
    // events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the Room builder creates the helper. No file is opened yet; the
    // callback runs when the database is first asked for a readable or writable connection.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The invalidation tracker is built once for this database object.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The table names must match those created in createAllTables exactly. A table missing from
    // this list would be written without its observers being notified. room_master_table is
    // deliberately not tracked.
    return new InvalidationTracker(this, "ActivityObject","DbStatus","ArtistObject","ReviewObject","ApiEntity","Board");
  }

  /**
   * Deletes every row from the six tables and keeps their schema, including room_master_table and
   * its stored hash.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed in the
    // builder, because the deletes and VACUUM can take long on a large file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Example: if the DELETE on ReviewObject throws, setTransactionSuccessful is skipped.
    // endTransaction then rolls back the ActivityObject, DbStatus and ArtistObject deletes, and
    // the exception still propagates after the finally block.
    try {
      // One transaction makes the six deletes all-or-nothing and lets observers see them as a
      // single change.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ActivityObject`");
      _db.execSQL("DELETE FROM `DbStatus`");
      _db.execSQL("DELETE FROM `ArtistObject`");
      _db.execSQL("DELETE FROM `ReviewObject`");
      _db.execSQL("DELETE FROM `ApiEntity`");
      _db.execSQL("DELETE FROM `Board`");
      // Reached only when every delete has succeeded; without this call endTransaction would roll
      // back.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction opened above is ended on every path.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint, so the deleted pages move into the main file
      // before VACUUM. The returned cursor is closed at once to release it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had already opened an outer one, the
      // file is left unvacuumed rather than failing.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that the space freed by the deletes is returned, shrinking the
        // database on disk.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Each DAO getter here uses the same double-checked locking, so only one instance of each DAO is
   * ever built for this database object.
   */
  @Override
  public ActivityDao activityDao() {
    // Fast path: once set, the DAO is read through the volatile field with no lock.
    if (_activityDao != null) {
      return _activityDao;
    } else {
      // The lock is on this database object. It is shared by all six getters, so they block one
      // another only while a DAO is first being created.
      synchronized(this) {
        // Checks again under the lock, because another thread may have created the DAO between the
        // unlocked check and acquiring the lock.
        if(_activityDao == null) {
          // The DAO receives this database object, which it uses for its queries, transactions and
          // invalidation tracking.
          _activityDao = new ActivityDao_Impl(this);
        }
        return _activityDao;
      }
    }
  }

  /**
   * Same pattern as activityDao, for the DbStatus table's DAO.
   */
  @Override
  public DbStatusDao dbStatusDao() {
    if (_dbStatusDao != null) {
      return _dbStatusDao;
    } else {
      synchronized(this) {
        // The re-check under the lock ensures two threads calling at once end up with one shared
        // DbStatusDao.
        if(_dbStatusDao == null) {
          _dbStatusDao = new DbStatusDao_Impl(this);
        }
        return _dbStatusDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, for the ArtistObject DAO.
   */
  @Override
  public ArtistDao artistDao() {
    if (_artistDao != null) {
      return _artistDao;
    } else {
      synchronized(this) {
        // The ArtistDao is built once on first use, then returned without locking on later calls.
        if(_artistDao == null) {
          _artistDao = new ArtistDao_Impl(this);
        }
        return _artistDao;
      }
    }
  }

  /**
   * Same pattern, for the ReviewObject DAO.
   */
  @Override
  public ReviewDao reviewDao() {
    if (_reviewDao != null) {
      return _reviewDao;
    } else {
      synchronized(this) {
        // Under the lock, only a still-null field is assigned, so an earlier instance is never
        // replaced.
        if(_reviewDao == null) {
          _reviewDao = new ReviewDao_Impl(this);
        }
        return _reviewDao;
      }
    }
  }

  /**
   * Same pattern, for the ApiEntity DAO.
   */
  @Override
  public ApiDao apiDao() {
    if (_apiDao != null) {
      return _apiDao;
    } else {
      synchronized(this) {
        // ApiDao_Impl receives this database object, like the other DAOs.
        if(_apiDao == null) {
          _apiDao = new ApiDao_Impl(this);
        }
        return _apiDao;
      }
    }
  }

  /**
   * Same pattern, for the Board DAO, the last of the six.
   */
  @Override
  public BoardDao boardDao() {
    if (_boardDao != null) {
      return _boardDao;
    } else {
      synchronized(this) {
        // The null re-check under the lock is what keeps a single BoardDao instance when several
        // threads race here.
        if(_boardDao == null) {
          _boardDao = new BoardDao_Impl(this);
        }
        return _boardDao;
      }
    }
  }
}
