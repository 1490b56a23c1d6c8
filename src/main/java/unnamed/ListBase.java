package unnamed;

import java.util.AbstractList;

/**
 * Base of the first commit's protobuf-lite style primitive lists (DoubleList, FixedSizeList):
 * a list that is built mutable or not (protobuf's own AbstractProtobufList is package-private).
 */
public abstract class ListBase extends AbstractList {
    public final boolean isMutable;

    protected ListBase(boolean isMutable) {
        this.isMutable = isMutable;
    }
}
