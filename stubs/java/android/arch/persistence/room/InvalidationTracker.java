/*
 * Stand-in for Room's InvalidationTracker (part of Room's runtime, android.arch.persistence, which
 * no registry here serves). Nothing in the app observes tables, so it does nothing.
 */
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteDatabase;

public class InvalidationTracker {
    public InvalidationTracker(RoomDatabase database, String... tableNames) {
    }

    void internalInit(SupportSQLiteDatabase db) {
    }
}
