/*
 * A growable list of primitive ints backed by an array whose first size slots hold the elements,
 * with the slots past size kept as spare capacity. add grows the array through ensureCapacity, and
 * removeAt shifts the later elements left. get, set and removeAt reject any index outside 0 to
 * size minus 1. equals, hashCode and toString read only the first size elements.
 */
package unnamed;

import androidx.collection.internal.ContainerHelpersKt;
import java.util.Arrays;
import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class IntList{
    public int size = 0;
    public int[] elements;
    public IntList() {
        this(16);
    }
    public IntList(int capacity) {
        // Capacity 0 uses the shared ContainerHelpersKt.EMPTY_INTS array instead of allocating one.
        elements = capacity == 0 ? ContainerHelpersKt.EMPTY_INTS : new int[capacity];
    }
    public final void add(int element) {
        ensureCapacity(size + 1);
        elements[size++] = element;
    }

    public final void ensureCapacity(int minCapacity) {
        if (elements.length < minCapacity) {
            // The array grows to the larger of minCapacity and 1.5 times its length: 16 slots
            // become 24 on the 17th add, while an empty array of length 0 grows to exactly 1 on
            // its first add.
            int newCapacity = Math.max(minCapacity, elements.length * 3 / 2);
            elements = Arrays.copyOf(elements, newCapacity);
            hT.r(elements, "copyOf(...)");
        }
    }
    public final int get(int index){
        if (index < 0 || index >= size) {
            qZ.at("Index must be between 0 and size");
            throw null;
        }
        return elements[index];
    }
    public final int removeAt(int index) {
        if (index < 0 || index >= size) {
            qZ.at("Index must be between 0 and size");
            throw null;
        }
        int oldValue = elements[index];
        if (index != size - 1) {
            // Elements after index shift left by one, and removing the last element needs no
            // shift. Removing index 0 from [4, 7, 9] leaves [7, 9], with a stale 9 in the unused
            // slot past size.
            ArraysKt.copyInto(elements, elements, index, index + 1, size);
        }
        size--;
        return oldValue;
    }
    @Override
    public final boolean equals(Object other){
        if (other instanceof IntList) {
            IntList that = (IntList) other;
            // Only the sizes and the first size elements are compared, so lists with equal
            // contents but different array capacities are equal.
            if (that.size == size) {
                int[] thisArray = elements;
                int[] thatArray = that.elements;
                IntRange indices = RangesKt.until(0, size);
                int current = indices.getFirst();
                int last = indices.getLast();
                while(true){
                    // For size 0 the range runs from 0 to -1, so two empty lists return true at
                    // once.
                    if (current > last) {
                        return true;
                    }
                    if (thisArray[current] != thatArray[current]) {
                        return false;
                    }
                    if (current == last) {
                        return true;
                    }
                    current++;
                }
            }
        }
        return false;
    }
    public final void set(int index, int value) {
        if (index < 0 || index >= size) {
            qZ.at("Index must be between 0 and size");
            throw null;
        }
        int old = elements[index];
        elements[index] = value;
    }
    @Override
    public final int hashCode() {
        int[] arr = elements;
        int size = this.size;
        int result = 0;
        for (int i = 0; i < size; i++) {
            // Each element adds its hash times 31, so [1, 2] gives 31 + 62 = 93.
            result += Integer.hashCode(arr[i]) * 31;
        }
        return result;
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "[");
        int[] arr = elements;
        int size = this.size;
        for (int i = 0; i < size; i++) {
            int element = arr[i];
            if (i == -1) {
                sb.append((CharSequence) "...");
                break;
            }
            if (i != 0) {
                sb.append((CharSequence) ", ");
            }

            sb.append(element);
        }
        sb.append((CharSequence) "]");
        String result = sb.toString();
        hT.r(result, "toString(...)");
        return result;
    }
}
