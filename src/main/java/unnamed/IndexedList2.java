/*
 * A random-access list that can also produce a slice starting at an index.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList2 extends List, RandomAccess {
    IndexedList2 slice(int index);
}
