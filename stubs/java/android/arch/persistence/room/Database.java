/*
 * Stand-in for Room's @Database (part of Room's runtime, android.arch.persistence, which no
 * registry here serves). Holds what AppDatabase_Impl writes out: its entities and schema
 * version.
 */
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Database {
    Class<?>[] entities();

    int version();
}
