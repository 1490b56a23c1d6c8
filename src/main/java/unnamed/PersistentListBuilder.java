package unnamed;

import java.util.List;

/**
 * The mutable builder PersistentList.builder() gives (kotlinx immutable collections'
 * PersistentList.Builder): changed like any list, then build() gives the persistent list holding
 * its elements.
 */
public interface PersistentListBuilder extends List {
    PersistentList build();
}
