/*
 * Static setup: INITIAL_STATE is 0, and the WorkManager log tag for StorageNotLowTracker is built
 * and null-checked.
 */
package unnamed;

import androidx.work.Logger;

public abstract class StorageNotLowTrackerTag {

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
        String tag = Logger.tagWithPrefix("StorageNotLowTracker");
        NullChecks.checkExpression(tag, "tagWithPrefix(\"StorageNotLowTracker\")");
    }
}
