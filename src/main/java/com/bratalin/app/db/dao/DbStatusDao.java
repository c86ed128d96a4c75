/*
 * Declares Room access to DbStatus: inserting one status, replacing any row it clashes with, and
 * reading the status back as a single object.
 */
package com.bratalin.app.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.bratalin.app.db.entity.DbStatus;

@Dao
public interface DbStatusDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DbStatus status);

    @Query("SELECT * FROM DbStatus")
    DbStatus getStatus();

}
