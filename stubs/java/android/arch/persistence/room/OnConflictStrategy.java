/*
 * Stand-in for Room's OnConflictStrategy (part of Room's runtime, android.arch.persistence, which
 * no registry here serves): the value @Insert carries; the *_Dao_Impl classes write it into their
 * SQL.
 */
package android.arch.persistence.room;

public @interface OnConflictStrategy {
    int REPLACE = 1;
}
