/*
 * Stand-in for Room's @Entity (part of Room's runtime, android.arch.persistence, which no
 * registry here serves). A marker: the schema is the one written out in AppDatabase_Impl.
 */
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Entity {}
