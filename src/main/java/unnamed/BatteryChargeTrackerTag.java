/*
 * Static holder whose initializer runs a tag lookup for "BatteryChrgTracker" once, when the class
 * loads.
 */
package unnamed;

public abstract class BatteryChargeTrackerTag {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        hT.r(OC.s("BatteryChrgTracker"), "tagWithPrefix(\"BatteryChrgTracker\")");
    }
}
