/*
 * Stand-in for Room's RoomSQLiteQuery (part of Room's runtime, android.arch.persistence, which no
 * registry here serves): a DAO query's SQL and its arguments, bound by type when it runs. The real
 * one pools instances; this one is simply made anew, so release has nothing to give back.
 */
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteQuery;
import android.database.sqlite.SQLiteProgram;

public class RoomSQLiteQuery implements SupportSQLiteQuery {
    private final String mSql;
    private final Object[] mArgs;

    private RoomSQLiteQuery(String sql, int argCount) {
        mSql = sql;
        mArgs = new Object[argCount + 1];
    }

    public static RoomSQLiteQuery acquire(String sql, int argumentCount) {
        return new RoomSQLiteQuery(sql, argumentCount);
    }

    @Override
    public String getSql() {
        return mSql;
    }

    @Override
    public void bindTo(SQLiteProgram program) {
        for (int i = 1; i < mArgs.length; i++) {
            if (mArgs[i] == null) {
                program.bindNull(i);
            } else if (mArgs[i] instanceof Long) {
                program.bindLong(i, (Long) mArgs[i]);
            } else {
                program.bindString(i, (String) mArgs[i]);
            }
        }
    }

    public void bindNull(int index) {
        mArgs[index] = null;
    }

    public void bindLong(int index, long value) {
        mArgs[index] = value;
    }

    public void bindString(int index, String value) {
        mArgs[index] = value;
    }

    public void release() {
    }
}
