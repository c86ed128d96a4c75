/*
 * Stand-in for Room's @Dao (part of Room's runtime, android.arch.persistence, which no registry
 * here serves). A marker: the DAO code is the one written out in the *_Dao_Impl classes.
 */
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Dao {}
