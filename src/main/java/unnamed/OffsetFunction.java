/*
 * One-argument function whose behaviour is chosen by kind, with the offset and payload captured at
 * construction. Kind 0 calls the argument at offset and records the boolean in a ResultHolder
 * payload. Kind 1 adds one selection entry per counted item to a tree builder. Any other kind
 * inserts the payload collection into the argument list at offset.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OffsetFunction extends Lambda implements Function1 {

    public final int kind;
    public final Object payload;
    public final int offset;

    public OffsetFunction(int offset, int kind, Object payload) {
        super(1);
        this.kind = kind;
        this.payload = payload;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // The boolean is both stored in the holder and returned boxed, so callers can read
                // either one.
                boolean result = ((IndexedCall) obj).call(this.offset);
                ResultHolder holder = (ResultHolder)payload;
                holder.value = result;
                return result;
            }
            case 1: {
                TreeBuilder builder = (TreeBuilder) obj;
                ConnectionScope scope = (ConnectionScope)payload;
                CountHolder counter = scope.countHolder;

                // Switch the current inspector out and straight back in.
                Inspector previous = IntUtils.current();
                Function1 active;
                if (previous != null) {
                    active = previous.readObserver();
                } else {
                    active = null;
                }
                // The read observer is fetched before entering. previous may be null, and then the
                // observer passed on is null too.
                IntUtils.restore(previous, IntUtils.enter(previous), active);

                // With offset 3 and count 2, the entries get depths 3 and 4; count is read again
                // on each pass.
                for (int i = 0; i < counter.count; i++) {
                    // Add offset and index to the computed value to decide the position.
                    int depth = i + this.offset;
                    long size = PackedDefaults.DEFAULT;
                    TreeNodeOwner owner = builder.owner;
                    NodeAction action = owner.action;
                    // Without an action nothing is added, so there can be fewer entries than
                    // count.
                    if (action != null) {
                        SelectionWrapper wrapped = new SelectionWrapper(
                                action,
                                depth,
                                size,
                                owner.tag);
                        builder.entries.add(wrapped);
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                // addAll at offset shifts the existing elements right; offset must lie within
                // 0..size, or the list throws IndexOutOfBoundsException.
                return ((List<Object>) obj).addAll(this.offset, (Collection<Object>) this.payload);
        }
    }

    /**
     * Builds the kind-2 insertion form directly.
     */
    public OffsetFunction(int offset, Collection<?> payload) {
        super(1);
        this.kind = 2;
        this.offset = offset;
        this.payload = payload;
   }


}
