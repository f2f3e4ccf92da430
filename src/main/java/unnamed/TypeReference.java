/*
 * An annotation kept at runtime whose single value element names a Class.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME) public @interface TypeReference {
    Class value();
}
