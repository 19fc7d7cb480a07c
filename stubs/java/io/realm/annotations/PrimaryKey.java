/*
 * Stand-in for io.realm.annotations.PrimaryKey of the Realm Java library (1.x), which no registry serves.
 * Marks the field that keys the objects of a class in the stand-in store (see io.realm.Realm).
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
