package unnamed;

import com.google.gson.internal.reflect.ReflectionHelper;
import java.lang.reflect.Constructor;

/** Static holder for Gson's reflection helper, as ActionDispatcher3's no-args constructor path uses it. */
public final class ReflectionHelpers {
    /** Gson's reflection helper class; touching it makes sure Gson's reflection support is loaded. */
    public static final Class reflectionAccessor = ReflectionHelper.class;

    private ReflectionHelpers() {
    }

    public static String constructorToString(Constructor constructor) {
        return ReflectionHelper.constructorToString(constructor);
    }
}
