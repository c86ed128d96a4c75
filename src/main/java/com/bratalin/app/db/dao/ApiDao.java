package com.bratalin.app.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.bratalin.app.db.entity.ApiEntity;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

/**
 * The sent flag is stored as an integer, as the entity adapters bind it: 1 for sent, 0 for unsent.
 */
@Dao
public interface ApiDao {

    @Query("SELECT * FROM ApiEntity")
    List<ApiEntity> getAll();

    /**
     * Only rows whose sent value is 0 are returned.
     */
    @Query("SELECT * FROM ApiEntity WHERE sent = 0")
    List<ApiEntity> getAllUnsent();

    @Insert(onConflict = REPLACE)
    void insertAll(List<ApiEntity> apiEntity);

    @Update
    void update(ApiEntity apiEntity);

    @Query("DELETE FROM ApiEntity")
    public void clearTable();

    /**
     * Marks one row as sent by uuid; an unknown uuid changes nothing.
     */
    @Query("UPDATE ApiEntity SET sent = 1 WHERE uuid = :tempUUid")
    public void update(String tempUUid);
}
