package unnamed;

public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$unnamed$QY;

    static {
        // Sized from QY.values(), so every ordinal is in range. Entries left at 0 mean no case
        // applies.
        int[] map = new int[QY.values().length];
        try {
            // Each guard lets the remaining entries still map if a constant is missing at run
            // time.
            map[QY.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[QY.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[QY.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[QY.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[QY.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[QY.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[QY.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$QY = map;
    }
}
