/*
 * Abstract protobuf list base that implements RandomAccess, passes false to ProtobufListJoin and
 * leaves setReversed to subclasses.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.Internal;
import com.google.crypto.tink.shaded.protobuf.ProtobufListJoin;
import java.util.RandomAccess;

public abstract class RandomAccessList extends ProtobufListJoin implements RandomAccess, Internal.ProtobufList {
    public abstract void setReversed(boolean reversed);

    protected RandomAccessList() {
        super(false);
    }
}
