/*
 * Turns one of the app's own components on or off through PackageManager, reading its current
 * setting first and writing a new one only when it differs; any exception is caught, so the call
 * never throws.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

public abstract class PackageComponentHelper {

    static {
        androidx.work.Logger.tagWithPrefix("PackageManagerHelper");
    }

    public static void setComponentEnabled(Context context,
                                           Class<?> componentClass,
                                           boolean enabled) {
        try {
            String componentClassName = componentClass.getName();
            android.content.pm.PackageManager pm = context.getPackageManager();

            ComponentName component = new ComponentName(context, componentClassName);

            // Check current state to avoid unnecessary operations
            int currentState = pm.getComponentEnabledSetting(component);
            // Only the explicit ENABLED state counts as enabled, so a component in its default
            // state reads as disabled: asking to disable it returns early, asking to enable it
            // writes ENABLED.
            boolean isCurrentlyEnabled = currentState == android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED;

            // Only change if needed
            if (enabled == isCurrentlyEnabled) {
                androidx.work.Logger.get().getClass();
                return;
            }

            int newState = enabled
                    ? android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

            context.getPackageManager().setComponentEnabledSetting(
                    new ComponentName(context, componentClass.getName()),
                    newState,
                    android.content.pm.PackageManager.DONT_KILL_APP
            );
            androidx.work.Logger.get().getClass();
        } catch (Exception e) {
            androidx.work.Logger.get().getClass();
        }
    }
}
