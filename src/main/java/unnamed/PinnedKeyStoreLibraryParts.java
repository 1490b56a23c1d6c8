package unnamed;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Actual_jvmKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.NodeChain;
import kotlin.jvm.internal.Intrinsics;

/**
 * Library code that the decompiled build had merged into PinnedKeyStore, sharing its fields (a
 * list differ's item comparison), moved here word for word so that PinnedKeyStore holds only the
 * courier's proven contact keys. It needs the differ's classes, which the tree does not have yet.
 */
public final class PinnedKeyStoreLibraryParts {

    public Object storage;
    public Object keyCache;
    public final Object verifiedKeys;
    public Object lock;
    public boolean loaded;
    public int maxSize;

    /**
     * Both positions are shifted by the offset held in maxSize. Items match when they are equal or
     * equivalent nodes.
     */
    public boolean itemsMatch(int oldPosition, int newPosition) {
        MutableVector oldItems = (MutableVector) this.storage;
        int offset = this.maxSize;
        Modifier.Element oldItem = (Modifier.Element) oldItems.getContent()[oldPosition + offset];
        Modifier.Element newItem = (Modifier.Element) ((MutableVector) this.keyCache).getContent()[offset + newPosition];
        // As NodeChainKt.actionForModifiers(oldItem, newItem) != ActionReplace (NodeChain.Differ).
        return Intrinsics.areEqual(oldItem, newItem) || Actual_jvmKt.areObjectsOfSameType(oldItem, newItem);
    }

    // Second use of this class: the same fields hold item buffers and an offset for itemsMatch.
    public PinnedKeyStoreLibraryParts(NodeChain owner, Modifier.Node state, int offset, MutableVector oldItems, MutableVector newItems, boolean flag) {
        this.verifiedKeys = owner;
        this.lock = state;
        this.maxSize = offset;
        this.storage = oldItems;
        this.keyCache = newItems;
        this.loaded = flag;
    }
}
