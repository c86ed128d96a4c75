/*
 * Stand-in for Room's RoomOpenHelper (part of Room's runtime, android.arch.persistence, which no
 * registry here serves). It creates the schema through the generated Delegate, on a version change
 * drops and recreates it when the builder allowed destructive migration (and fails otherwise),
 * and on each open checks the identity hash kept in room_master_table. A database without that
 * hash is validated against the entities (TableInfo) and then given it.
 */
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.database.Cursor;

public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    private final DatabaseConfiguration mConfiguration;
    private final Delegate mDelegate;
    private final String mIdentityHash;
    private final String mLegacyHash;

    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate,
                          String identityHash, String legacyHash) {
        super(delegate.version);
        mConfiguration = configuration;
        mDelegate = delegate;
        mIdentityHash = identityHash;
        mLegacyHash = legacyHash;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        mDelegate.createAllTables(db);
        mDelegate.onCreate(db);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // Unlike Room, no Migration is tried first here: only the destructive-migration flag
        // decides.
        if (mConfiguration.requireMigration) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                    + " is necessary. Please provide a Migration in the builder or call"
                    + " fallbackToDestructiveMigration in the builder in which case Room will"
                    + " re-create all of the tables.");
        }
        mDelegate.dropAllTables(db);
        mDelegate.createAllTables(db);
    }

    @Override
    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        checkIdentity(db);
        mDelegate.onOpen(db);
    }

    private void checkIdentity(SupportSQLiteDatabase db) {
        String identityHash = null;
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name = 'room_master_table'")) {
            if (cursor.moveToFirst()) {
                try (Cursor hash = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42")) {
                    if (hash.moveToFirst()) {
                        identityHash = hash.getString(0);
                    }
                }
            }
        }
        // A missing hash is validated and written here. Room writes the hash in onCreate and
        // throws when it is missing on open.
        if (identityHash == null) {
            mDelegate.validateMigration(db);
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)",
                    new Object[]{mIdentityHash});
        } else if (!identityHash.equals(mIdentityHash) && !identityHash.equals(mLegacyHash)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Looks like"
                    + " you've changed schema but forgot to update the version number. You can"
                    + " simply fix this by increasing the version number.");
        }
    }

    /** The generated schema code: creating, dropping and validating the tables. */
    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        public abstract void createAllTables(SupportSQLiteDatabase db);

        public abstract void dropAllTables(SupportSQLiteDatabase db);

        protected abstract void onCreate(SupportSQLiteDatabase db);

        protected abstract void onOpen(SupportSQLiteDatabase db);

        /** Throws IllegalStateException when the tables differ from the entities. */
        protected abstract void validateMigration(SupportSQLiteDatabase db);
    }
}
