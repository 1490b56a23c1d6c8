/*
 * Groups lifecycle observer methods by event and calls them through reflection. The constructor
 * keeps a map from ObserverMethod to Lifecycle.Event and builds the reverse grouping from each
 * event to a list of its methods. dispatchEvent calls each method in a given list on one observer,
 * choosing the arguments by the method's callType.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObserverRegistry {
    public final HashMap observersByMethod;
    /**
     * Keyed by Lifecycle.Event. Each value is a list of ObserverMethod built in the iteration
     * order of the source map.
     */
    public final HashMap methodsByObserver = new HashMap();

    public ObserverRegistry(HashMap map) {
        this.observersByMethod = map;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Lifecycle.Event event = (Lifecycle.Event) entry.getValue();
            List list = (List) methodsByObserver.get(event);
            if (list == null) {
                list = new ArrayList();
                methodsByObserver.put(event, list);
            }
            list.add((ObserverMethod) entry.getKey());
        }
    }

    public static void dispatchEvent(List list, StorageHolder storageHolder, Lifecycle.Event event, LifecycleObserver observer) {
        ObserverMethod resultMethod;
        if (list != null) {
            // Methods are called from last to first, in reverse list order. A null list calls
            // nothing.
            for (int size = list.size() - 1; size >= 0; size--) {
                resultMethod = (ObserverMethod) list.get(size);
                // This call has no effect except to throw NullPointerException on a null list
                // entry.
                resultMethod.getClass();
                try {
                    int callType = resultMethod.callType;
                    Method method = resultMethod.method;
                    // The call type tells how many arguments the observer method takes
                    if (callType == 0) {
                        method.invoke(observer, null);
                    } else if (callType == 1) {
                        method.invoke(observer, storageHolder);
                    } else if (callType == 2) {
                        method.invoke(observer, storageHolder, event);
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e2) {
                    throw new RuntimeException("Failed to call observer method", e2.getCause());
                }
            }
        }
    }
}
