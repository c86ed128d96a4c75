/*
 * Room data access for the ActivityObject table: callers read every row, count rows, fetch a page
 * by offset and limit, upsert a list, delete one object, or empty the table.
 */
package com.bratalin.app.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.bratalin.app.db.entity.ActivityObject;

import java.util.List;

@Dao
public interface ActivityDao {

    @Query("SELECT * FROM ActivityObject")
    List<ActivityObject> getAll();

    @Query("SELECT COUNT(uuid) FROM ActivityObject")
    int getDataCount();

    /**
     * Newest first, then in stored order, so pages from consecutive offsets follow one fixed order.
     */
    @Query("SELECT * FROM ActivityObject ORDER BY date DESC, rowid LIMIT :limit OFFSET :offset")
    List<ActivityObject> getItemWithLimits(int offset, int limit);

    /**
     * With REPLACE, an inserted row that clashes with an existing key removes the old row first,
     * so re-inserting fetched data overwrites rather than fails.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ActivityObject> list);

    @Delete
    void delete(ActivityObject object);

    @Query("DELETE FROM ActivityObject")
    void clearTable();
}
