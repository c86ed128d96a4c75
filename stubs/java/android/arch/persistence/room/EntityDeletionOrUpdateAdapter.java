/*
 * Stand-in for Room's EntityDeletionOrUpdateAdapter (part of Room's runtime,
 * android.arch.persistence, which no registry here serves): runs a DAO's DELETE or UPDATE for one
 * entity, bound by the DAO's bind, and tells how many rows it changed.
 */
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteStatement;

public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement {
    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    public final int handle(T entity) {
        final SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            return stmt.executeUpdateDelete();
        } finally {
            release(stmt);
        }
    }
}
