/*
 * Stand-in for Room's SharedSQLiteStatement (part of Room's runtime, android.arch.persistence,
 * which no registry here serves): a DAO's write statement, compiled from createQuery on acquire
 * and closed on release. (The real one keeps one compiled statement for reuse.)
 */
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteStatement;

public abstract class SharedSQLiteStatement {
    private final RoomDatabase mDatabase;

    public SharedSQLiteStatement(RoomDatabase database) {
        mDatabase = database;
    }

    protected abstract String createQuery();

    public SupportSQLiteStatement acquire() {
        return mDatabase.compileStatement(createQuery());
    }

    public void release(SupportSQLiteStatement statement) {
        statement.close();
    }
}
