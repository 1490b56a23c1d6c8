/*
 * A ViewModel holding one raw LinkedHashMap, entries, which iterates in insertion order.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import java.util.LinkedHashMap;

public final class EntryMap extends ViewModel {
    public final LinkedHashMap entries = new LinkedHashMap<>();
}
