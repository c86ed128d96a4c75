/*
 * Declares Room access to the Board table: inserting a list that replaces rows on conflict,
 * deleting every row and reading all rows back.
 */
package com.bratalin.app.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.bratalin.app.db.entity.Board;

import java.util.List;

@Dao
public interface BoardDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Board> boards);

    @Query("DELETE FROM Board")
    void clearTable();

    @Query("SELECT * FROM Board")
    List<Board> getAll();

}
