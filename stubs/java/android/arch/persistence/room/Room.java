/*
 * Stand-in for Room's Room class (part of Room's runtime, android.arch.persistence, which no
 * registry here serves): where a database builder starts.
 */
package android.arch.persistence.room;

import android.content.Context;

public class Room {
    /** A builder for the database class's generated `<Class>_Impl`, kept in the file name. */
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(
            Context context, Class<T> klass, String name) {
        // No name check here; Room rejects a null or blank name.
        return new RoomDatabase.Builder<>(context, klass, name);
    }
}
