/*
 * Declares Room access to the ArtistObject table: inserting a list that replaces clashing rows,
 * updating one object, deleting every row, reading all rows and looking one up by profileId.
 */
package com.bratalin.app.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.bratalin.app.db.entity.ArtistObject;

import java.util.List;

@Dao
public interface ArtistDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ArtistObject> objects);

    @Update
    void update(ArtistObject object);

    @Query("DELETE FROM ArtistObject")
    void clearTable();

    @Query("SELECT * FROM ArtistObject")
    List<ArtistObject> getAll();

    /**
     * The return type is a single object, so Room gives null when no row matches.
     */
    @Query("SELECT * FROM ArtistObject WHERE profileId = :profId")
    ArtistObject getById(String profId);

}
