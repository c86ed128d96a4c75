/*
 * Stand-in for Room's @Insert (part of Room's runtime, android.arch.persistence, which no
 * registry here serves). Holds the conflict strategy that the *_Dao_Impl classes write into
 * their SQL.
 */
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface Insert {
    int onConflict();
}
