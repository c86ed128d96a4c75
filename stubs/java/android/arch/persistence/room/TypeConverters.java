/*
 * Stand-in for Room's @TypeConverters (part of Room's runtime, android.arch.persistence, which
 * no registry here serves). Names the converter classes that the *_Impl classes call.
 */
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface TypeConverters {
    // Unlike Room's, this one cannot be put on a parameter.
    Class<?>[] value();
}
