/*
 * Lists the six stored entity types and gives one DAO accessor for each table group. Callers reach
 * every table through these methods on the built instance. The version number must rise whenever
 * an entity's shape changes, or Room refuses to open the existing database file.
 */
package com.bratalin.app.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.bratalin.app.db.converter.DateConverter;
import com.bratalin.app.db.dao.ActivityDao;
import com.bratalin.app.db.dao.ApiDao;
import com.bratalin.app.db.dao.ArtistDao;
import com.bratalin.app.db.dao.BoardDao;
import com.bratalin.app.db.dao.DbStatusDao;
import com.bratalin.app.db.dao.ReviewDao;
import com.bratalin.app.db.entity.ActivityObject;
import com.bratalin.app.db.entity.ApiEntity;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.Board;
import com.bratalin.app.db.entity.DbStatus;
import com.bratalin.app.db.entity.ReviewObject;

/**
 * The app's Room database; AppDatabase_Impl holds its schema and DAOs.
 */
@Database(entities = {ActivityObject.class, DbStatus.class, ArtistObject.class, ReviewObject.class,
        ApiEntity.class, Board.class}, version = 5)
@TypeConverters(DateConverter.class)
public abstract class AppDatabase extends RoomDatabase {

    public abstract ActivityDao activityDao();

    public abstract DbStatusDao dbStatusDao();

    public abstract ArtistDao artistDao();

    public abstract ReviewDao reviewDao();

    // Gives access to the queue of calls made while offline.
    public abstract ApiDao apiDao();

    public abstract BoardDao boardDao();
}
