/*
 * Runtime-retained marker readable by reflection; both serialization directions default to
 * enabled.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializeOptions {
    boolean serialize() default true;
    boolean deserialize() default true;
}
