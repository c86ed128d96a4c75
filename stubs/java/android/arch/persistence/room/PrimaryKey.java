/*
 * Stand-in for Room's @PrimaryKey (part of Room's runtime, android.arch.persistence, which no
 * registry here serves). A marker: the schema is the one written out in AppDatabase_Impl.
 */
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface PrimaryKey {}
