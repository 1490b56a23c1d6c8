/*
 * Forwards menu item clicks to a reflected method on a receiver, passing the clicked item. A
 * declared boolean result is returned as the click result; any other return type counts as
 * handled.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemInvoker implements MenuItem.OnMenuItemClickListener {
    public static final Class[] MENU_ITEM_PARAM_TYPES = {MenuItem.class};
    public Object receiver;
    public Method method;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Method method = this.method;
        Object obj = this.receiver;
        try {
            if (method.getReturnType() != boolean.class) {
                method.invoke(obj, menuItem);
                return true;
            }
            return (Boolean) method.invoke(obj, menuItem);
        } catch (Exception e) {
            // Reflection failures, including exceptions thrown by the target method, surface as an
            // unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
