package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ContextBase extends ContextWrapper {
    public static final Object NO_VALUE = null;

    /**
     * Starts with no base context, so delegated Context calls need one attached first.
     */
    protected ContextBase() {
        super(null);
    }

    public static void checkResources(Context context) {
        if (!(context.getResources() instanceof CompatResources)) {
            context.getResources();
            int i = ResourceIds.VALUE;
        }
    }
}
