/*
 * Stand-in for Room's SupportSQLiteQuery (part of Room's runtime, android.arch.persistence, which
 * no registry here serves): SQL with arguments that are bound when the query runs.
 */
package android.arch.persistence.db;

import android.database.sqlite.SQLiteProgram;

public interface SupportSQLiteQuery {
    String getSql();

    /**
     * Room's bindTo takes a SupportSQLiteProgram; here, the framework's SQLiteProgram.
     */
    void bindTo(SQLiteProgram program);
}
