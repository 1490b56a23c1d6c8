/*
 * A SuspendAction that also exposes a list of items through getItems.
 */
package unnamed;

import java.util.List;

public interface ItemListSource extends SuspendAction {
    List getItems();
}
