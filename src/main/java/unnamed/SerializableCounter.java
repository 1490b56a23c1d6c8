/*
 * Mutable int counter that can be serialized and prints as its bare number.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableCounter implements Serializable {
    public int count;

    public final String toString() {
        return String.valueOf(this.count);
    }
}
