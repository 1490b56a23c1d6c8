/*
 * A function over map entries that returns a Boolean: true when the entry's AwarePeer value has
 * the same peerId as the target peer. The kind value picks one of two branches that differ only in
 * the default branch's null check on the entry.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EntryMatcher implements Function1 {
    public final int kind;
    public final AwarePeer target;

    public EntryMatcher(AwarePeer target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches cast the value to AwarePeer and compare the two peerId values with
        // areEqual, which also treats two nulls as equal.
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                return Intrinsics.areEqual(((AwarePeer) entry.getValue()).peerId, this.target.peerId);
            default:
                Map.Entry entry2 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry2, "it");
                return Intrinsics.areEqual(((AwarePeer) entry2.getValue()).peerId, this.target.peerId);
        }
    }
}
