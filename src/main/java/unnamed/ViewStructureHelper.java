/*
 * Copies a View's accessibility class name, as a String, into a ViewStructure through one shared
 * stateless instance.
 */
package unnamed;

import android.view.View;
import android.view.ViewStructure;

public final class ViewStructureHelper {
   public static final ViewStructureHelper INSTANCE = new ViewStructureHelper();

   public final void populateClassName(ViewStructure structure, View view) {
      CharSequence className = view.getAccessibilityClassName();
      structure.setClassName(className.toString());
   }
}
