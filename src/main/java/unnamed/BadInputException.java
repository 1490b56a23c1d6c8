/*
 * An IOException subtype that only passes its message to the superclass.
 */
package unnamed;

import java.io.IOException;

public final class BadInputException extends IOException {
    public BadInputException(String name) {
        super(name);
    }
}
