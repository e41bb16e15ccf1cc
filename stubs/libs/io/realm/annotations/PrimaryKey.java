// Stand-in for Realm Java 2.2.x (io.realm.annotations.PrimaryKey): the field copyToRealmOrUpdate
// matches on. Kept at run time, as the in-memory store reads it by reflection.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
