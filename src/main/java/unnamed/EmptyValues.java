/*
 * Holds a zero-length Object array and an empty MutableObjectList for shared use.
 */
package unnamed;

import androidx.collection.MutableObjectList;

// Shared empty values.
public abstract class EmptyValues {

    public static final Object[] EMPTY_ARRAY = new Object[0];

    public static final MutableObjectList EMPTY_MARKER = new MutableObjectList(0);
}
