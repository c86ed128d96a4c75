/*
 * Declares Room queries over the ReviewObject table: read every row, insert a list and replace
 * conflicting rows, delete one row by its primary key, and empty the table.
 */
package com.bratalin.app.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.bratalin.app.db.entity.ReviewObject;

import java.util.List;

@Dao
public interface ReviewDao {
    @Query("SELECT * FROM ReviewObject")
    List<ReviewObject> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ReviewObject> reviews);

    @Delete
    void delete(ReviewObject review);

    @Query("DELETE FROM ReviewObject")
    void clearTable();
}
