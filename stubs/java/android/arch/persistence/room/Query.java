/*
 * Stand-in for Room's @Query (part of Room's runtime, android.arch.persistence, which no
 * registry here serves). Holds the SQL that the *_Dao_Impl classes run.
 */
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface Query {
    String value();
}
