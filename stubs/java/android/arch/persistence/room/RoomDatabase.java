/*
 * Stand-in for Room's RoomDatabase (part of Room's runtime, android.arch.persistence, which no
 * registry here serves): the base of AppDatabase_Impl. It holds the open helper that the
 * generated code builds, runs queries and transactions for the DAOs, and refuses them on the main
 * thread unless the builder allowed main-thread queries. Its Builder makes `<Class>_Impl`.
 */
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import java.util.List;

public abstract class RoomDatabase {
    protected volatile SupportSQLiteDatabase mDatabase;
    /**
     * Never assigned in this stub, so it stays null; Room fills it from the builder's callbacks.
     */
    protected List<Callback> mCallbacks;
    private final InvalidationTracker mInvalidationTracker;
    private SupportSQLiteOpenHelper mOpenHelper;
    private boolean mAllowMainThreadQueries;

    public RoomDatabase() {
        mInvalidationTracker = createInvalidationTracker();
    }

    void init(DatabaseConfiguration configuration) {
        mOpenHelper = createOpenHelper(configuration);
        mAllowMainThreadQueries = configuration.allowMainThreadQueries;
    }

    public SupportSQLiteOpenHelper getOpenHelper() {
        return mOpenHelper;
    }

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    protected abstract InvalidationTracker createInvalidationTracker();

    public abstract void clearAllTables();

    protected void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        mInvalidationTracker.internalInit(db);
    }

    public void assertNotMainThread() {
        if (!mAllowMainThreadQueries && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since"
                    + " it may potentially lock the UI for a long period of time.");
        }
    }

    public Cursor query(SupportSQLiteQuery query) {
        assertNotMainThread();
        return mOpenHelper.getWritableDatabase().query(query);
    }

    SupportSQLiteStatement compileStatement(String sql) {
        assertNotMainThread();
        return mOpenHelper.getWritableDatabase().compileStatement(sql);
    }

    public void beginTransaction() {
        assertNotMainThread();
        mOpenHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        mOpenHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        mOpenHelper.getWritableDatabase().endTransaction();
    }

    /** Told when the database is created and each time it is opened. */
    public abstract static class Callback {
        public void onCreate(SupportSQLiteDatabase db) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }
    }

    /** Configures and builds a database class's generated `_Impl`. */
    public static class Builder<T extends RoomDatabase> {
        private final Context mContext;
        private final Class<T> mDatabaseClass;
        private final String mName;
        private boolean mAllowMainThreadQueries;
        private boolean mRequireMigration = true;

        Builder(Context context, Class<T> klass, String name) {
            mContext = context;
            mDatabaseClass = klass;
            mName = name;
        }

        public Builder<T> allowMainThreadQueries() {
            mAllowMainThreadQueries = true;
            return this;
        }

        /** A schema version change then drops and recreates every table instead of failing. */
        public Builder<T> fallbackToDestructiveMigration() {
            mRequireMigration = false;
            return this;
        }

        @SuppressWarnings("unchecked")
        public T build() {
            T database;
            try {
                // A nested class is looked up as Outer$Inner_Impl here, while Room joins the names
                // with underscores and loads Outer_Inner_Impl.
                database = (T) Class.forName(mDatabaseClass.getName() + "_Impl", true,
                        mDatabaseClass.getClassLoader()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot create " + mDatabaseClass.getName() + "_Impl", e);
            }
            database.init(new DatabaseConfiguration(mContext, mName, SupportSQLiteOpenHelper::new,
                    mAllowMainThreadQueries, mRequireMigration));
            return database;
        }
    }
}
