/*
 * Shares one AtomicReference, starting at EqualityPolicy.DEFAULT, for atomic reads and swaps.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DefaultRefHolder {
    public static final AtomicReference defaultRef = new AtomicReference(EqualityPolicy.DEFAULT);
}
