/*
 * Stand-in for Room's @TypeConverter (part of Room's runtime, android.arch.persistence, which no
 * registry here serves). A marker: the *_Dao_Impl classes call the converters directly.
 */
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface TypeConverter {}
