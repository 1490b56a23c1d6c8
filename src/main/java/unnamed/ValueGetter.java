package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public interface ValueGetter extends KProperty, Function1 {
    /**
     * Returns the value for key. Implementors can also be used wherever KProperty or Function1 is
     * expected.
     */
    Object get(Object key);
}
