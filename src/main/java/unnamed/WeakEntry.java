/*
 * Groups a weakly held object with a map of values and a timestamp; the referent can be collected
 * while the entry lives, so reference.get() may return null.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakEntry {

    public final WeakReference reference;
    public final Map values;
    public final long timestamp;

    public WeakEntry(WeakReference reference, Map values, long timestamp) {
        this.reference = reference;
        this.values = values;
        this.timestamp = timestamp;
    }

}
