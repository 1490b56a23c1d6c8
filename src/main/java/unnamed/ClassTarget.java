/*
 * Runtime-retained annotation whose single element names a Class.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ClassTarget {
    Class value();
}
