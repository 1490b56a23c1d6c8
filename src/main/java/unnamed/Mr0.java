/*
 * Serializable mutable long holder whose toString prints only the number.
 */
package unnamed;

import java.io.Serializable;

public final class Mr0 implements Serializable {
    public long c;

    public Mr0() {
    }

    @Override
    public final String toString() {
        return String.valueOf(this.c);
    }
}
