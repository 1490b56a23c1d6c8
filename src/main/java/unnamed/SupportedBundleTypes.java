/*
 * Lists, once at class load, the classes treated as supported bundle value types. These are
 * primitives and their arrays, strings, char sequences, binders, bundles, parcelables,
 * serializables, sparse arrays and sizes. The class is abstract and holds only this static list.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class SupportedBundleTypes {

    /**
     * Primitive literals such as int.class are not Integer.class, so a lookup by a boxed value's
     * class will not match them.
     */
    public static final List supportedTypes =
            ArrayUtilsKt.filterNotNull(
                    boolean.class,
                    boolean[].class,
                    double.class,
                    double[].class,
                    int.class,
                    int[].class,
                    long.class,
                    long[].class,
                    String.class,
                    String[].class,
                    Binder.class,
                    Bundle.class,
                    byte.class,
                    byte[].class,
                    char.class,
                    char[].class,
                    CharSequence.class,
                    CharSequence[].class,
                    ArrayList.class,
                    float.class,
                    float[].class,
                    Parcelable.class,
                    Parcelable[].class,
                    Serializable.class,
                    short.class,
                    short[].class,
                    SparseArray.class,
                    Size.class,
                    SizeF.class);
}
