/*
 * Picks one of the owner's items for a stored range slot: get reads a target n from the holder,
 * unpacks that slot's range from the table, re-resolves any end the index does not map to n, and
 * returns the item at the end chosen against startIndex and endIndex.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class RangeLookup extends Lambda implements ValueSupplier {

    public final Owner2 owner;
    public final int       startIndex;
    public final Object stateHolder;
    public final Context3 context;
    public final int       endIndex;

    public RangeLookup(Owner2 owner, int startIndex, int endIndex, Context3 context, ValueHolder stateHolder) {
        super(0);
        this.owner = owner;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.context = context;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object get() {
        int n = ((Number) ((ValueHolder) stateHolder).getValue()).intValue();
        Context3 context = this.context;
        boolean crossed = context.status() == Status.CROSSED;
        Owner2 owner = this.owner;
        Table table = (Table) owner.table;
        int startIndex = this.startIndex;

        long startData = table.rangeAt(startIndex);
        int unusedValue = Bits.value;

        // High 32 bits hold the range start, low 32 bits the range end.
        int clamped = (int) (startData >> 32);
        Index tableIndex = table.index;
        int indexValue = tableIndex.valueAt(clamped);
        int count = tableIndex.size;
        // A start not mapped to n is replaced by indexOfValue of n, capped at count-1, so with
        // count 5 and n 9 the lookup uses 4.
        if (indexValue != n) {
            if (n >= count) {
                clamped = table.indexOfValue(count - 1);
            } else {
                clamped = table.indexOfValue(n);
            }
        }
        int clampedEnd = (int) (startData & 0xFFFFFFFFL);
        // The end gets the same check but resolves through nearestIndex; a packed
        // 0x0000000300000007 starts here as start 3 and end 7.
        if (tableIndex.valueAt(clampedEnd) != n) {
            if (n >= count) {
                clampedEnd = tableIndex.nearestIndex(count - 1, false);
            } else {
                clampedEnd = tableIndex.nearestIndex(n, false);
            }
        }

        int endIndex = this.endIndex;
        if (clamped == endIndex) {
            return owner.itemAt(clampedEnd);
        }
        if (clampedEnd == endIndex) {
            return owner.itemAt(clamped);
        }
        // When reversed differs from crossed, the end wins only if startIndex lies past it;
        // otherwise the end wins once startIndex reaches the start.
        boolean useEnd = context.reversed ^ crossed ? startIndex > clampedEnd : startIndex >= clamped;
        return owner.itemAt(useEnd ? clampedEnd : clamped);
    }
}
