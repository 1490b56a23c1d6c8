/*
 * Builds a table from each Lifecycle.Event ordinal to a fixed case number from 1 to 7. A switch
 * can then branch on table[event.ordinal()], and its case numbers do not depend on the enum's
 * declaration order.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
    /**
     * For example, ON_STOP always maps to 2, whatever its ordinal is.
     */
    public static final int[] $SwitchMap$unnamed$QY;

    static {
        // Sized from Lifecycle.Event.values(), so every ordinal is in range. Entries left at 0 mean no case
        // applies.
        int[] map = new int[Lifecycle.Event.values().length];
        // Each store is guarded separately; if a constant is absent at run time, NoSuchFieldError
        // leaves that slot at 0 and the rest still fill.
        try {
            map[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$QY = map;
    }
}
