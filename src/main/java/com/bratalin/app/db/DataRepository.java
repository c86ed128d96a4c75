package com.bratalin.app.db;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.bratalin.app.db.entity.ActivityObject;
import com.bratalin.app.db.entity.ApiEntity;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.Board;
import com.bratalin.app.db.entity.DbStatus;
import com.bratalin.app.db.entity.ReviewObject;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The app's one way into its database: synchronous reads and writes through the DAOs, and the
 * single DbStatus row whose flags tell the managers what to fetch again.
 */
public class DataRepository {

    /**
     * Renaming this file name starts the app with an empty database.
     */
    static final String DATABASE_NAME = "bratalin-db";

    private static DataRepository sInstance;

    private final Context context;
    private final AppDatabase database;

    private DataRepository(Context context) {
        this.context = context;
        // Main-thread calls are allowed: click handlers and onPostExecute callbacks write here.
        database = Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * One instance per application.
     */
    public static synchronized DataRepository getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context gets a new repository and a new database connection.
        if (sInstance == null || sInstance.context != appContext) {
            sInstance = new DataRepository(appContext);
        }
        return sInstance;
    }

    /**
     * Never null: an empty table gets a fresh status, which asks for every refresh.
     */
    public DbStatus getStatusDb() {
        DbStatus status = database.dbStatusDao().getStatus();
        if (status == null) {
            status = new DbStatus();
            // The fresh row is stored, so later reads return it. All its update flags ask for a
            // refresh.
            database.dbStatusDao().insert(status);
        }
        return status;
    }

    public void addActivities(List<ActivityObject> list, DbStatus status) {
        // Clear, then insert, replaces the whole table. An empty list leaves the table empty and
        // still clears both flags.
        database.activityDao().clearTable();
        database.activityDao().insertAll(list);
        // The flags are cleared only after the rows are written.
        status.setNeedUpdateActivity(false);
        status.setNeedUpdateActivityFirstTime(false);
        database.dbStatusDao().insert(status);
    }

    public List<ActivityObject> getActivities() {
        return database.activityDao().getAll();
    }

    public List<ActivityObject> getActivitiesWithPages(int countOnPages, int offset) {
        // The DAO takes the offset first. For example, countOnPages 20 with offset 40 returns rows
        // 41 to 60.
        return database.activityDao().getItemWithLimits(offset, countOnPages);
    }

    public int getActivitiesSize() {
        return database.activityDao().getDataCount();
    }

    public ArtistObject getArtist(String profileId) {
        return database.artistDao().getById(profileId);
    }

    /**
     * Stores (or replaces) single artists; the status is left as it is.
     */
    public void addArtist(List<ArtistObject> list) {
        database.artistDao().insertAll(list);
    }

    /**
     * Replaces the whole catalogue; paging later asks only for artists updated since now.
     */
    public void addArtists(List<ArtistObject> list, DbStatus status) {
        database.artistDao().clearTable();
        database.artistDao().insertAll(list);
        status.setNeedUpdateArtists(false);
        status.setNeedUpdateArtistsFirstTime(false);
        status.setApiArtistLastCalled(Calendar.getInstance().getTimeInMillis());
        database.dbStatusDao().insert(status);
    }

    /**
     * Stores one page of a paging run. The last-call time stays put: ArtistManager compares every
     * page with it, so moving it here would end the run after the first page.
     */
    public void updateArtists(List<ArtistObject> list, DbStatus status) {
        database.artistDao().insertAll(list);
        // The first-time flag is left as it is, so only a full replace via addArtists clears it.
        status.setNeedUpdateArtists(false);
        database.dbStatusDao().insert(status);
    }

    /**
     * An ArrayList: ArtistsFragment casts it.
     */
    public List<ArtistObject> getArtists() {
        return database.artistDao().getAll();
    }

    public void updateArtistObject(ArtistObject artistObject) {
        database.artistDao().update(artistObject);
    }

    public void addBoards(List<Board> list, DbStatus status) {
        database.boardDao().clearTable();
        database.boardDao().insertAll(list);
        status.setNeedUpdateBoard(false);
        // The time of this board refresh is recorded in the status.
        status.setUpdatedBoard(Calendar.getInstance().getTimeInMillis());
        database.dbStatusDao().insert(status);
    }

    public List<Board> getBoards() {
        return database.boardDao().getAll();
    }

    public void addReview(List<ReviewObject> list, DbStatus status) {
        database.reviewDao().clearTable();
        database.reviewDao().insertAll(list);
        // Storing reviews clears the tape flag.
        status.setNeedUpdateTape(false);
        database.dbStatusDao().insert(status);
    }

    public List<ReviewObject> getReview() {
        return database.reviewDao().getAll();
    }

    /**
     * Every queued call, sent or not; the caller picks the unsent ones.
     */
    public List<ApiEntity> getQueueListForSending() {
        return database.apiDao().getAll();
    }

    public void addApiCall(ApiEntity apiEntity) {
        database.apiDao().insertAll(Collections.singletonList(apiEntity));
    }

    /**
     * Marks the queued call with this uuid sent.
     */
    public void sentValue(String tempUUid, List<ApiEntity> list) {
        database.apiDao().update(tempUUid);
    }

    /**
     * Flags the cached data that the action changed on the server.
     */
    public void updateStatus(RequestConfig.MethodType methodType, boolean needUpdate) {
        DbStatus status = getStatusDb();
        // empty matches no case, so the status is written back unchanged.
        switch (methodType) {
            case follow:
            case unfollow:
                status.setNeedUpdateArtists(needUpdate);
                status.setNeedUpdateActivity(needUpdate);
                break;
            case feedback:
                status.setNeedUpdateTape(needUpdate);
                status.setNeedUpdateArtists(needUpdate);
                break;
            case createBoard:
            case createBoardList:
                status.setNeedUpdateBoard(needUpdate);
                break;
            case createProfileTopic:
                status.setNeedUpdateBoard(needUpdate);
                status.setNeedUpdateArtists(needUpdate);
                break;
        }
        database.dbStatusDao().insert(status);
    }

    public void clearAllTables() {
        // This also clears the status and the queued calls. The next getStatusDb then creates a
        // fresh status that asks for every refresh.
        database.clearAllTables();
    }
}
