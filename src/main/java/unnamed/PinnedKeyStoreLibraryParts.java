package unnamed;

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
        ItemBuffer oldItems = (ItemBuffer) this.storage;
        int offset = this.maxSize;
        ItemNode oldItem = (ItemNode) oldItems.items[oldPosition + offset];
        ItemNode newItem = (ItemNode) ((ItemBuffer) this.keyCache).items[offset + newPosition];
        EqualityStrategy strategy = Equalities.DEFAULT;
        return Intrinsics.areEqual(oldItem, newItem) || NodeComparator.isEquivalent(oldItem, newItem);
    }

    // Second use of this class: the same fields hold item buffers and an offset for itemsMatch.
    public PinnedKeyStoreLibraryParts(DiffOwner owner, DiffState state, int offset, ItemBuffer oldItems, ItemBuffer newItems, boolean flag) {
        this.verifiedKeys = owner;
        this.lock = state;
        this.maxSize = offset;
        this.storage = oldItems;
        this.keyCache = newItems;
        this.loaded = flag;
    }
}
