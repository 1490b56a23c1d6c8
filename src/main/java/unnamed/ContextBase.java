/*
 * ContextWrapper subclass created without a base context, plus a static helper that reads a
 * context's Resources when ResourcesWrapperAccess reports them as not wrapped.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.appcompat.widget.ResourcesWrapperAccess;

public abstract class ContextBase extends ContextWrapper {
    public static final Object NO_VALUE = null;

    protected ContextBase() {
        super(null);
    }

    public static void checkResources(Context context) {
        if (!ResourcesWrapperAccess.isWrapped(context.getResources())) {
            context.getResources();
            int i = Build.VERSION.SDK_INT;
        }
    }
}
