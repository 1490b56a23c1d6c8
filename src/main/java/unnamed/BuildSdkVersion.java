/*
 * Reads the Android SDK level once during class initialization, through reflection, so loading
 * needs no Android classes; sdkInt stays null when the lookup fails.
 */
package unnamed;

import java.lang.reflect.Field;

public abstract class BuildSdkVersion {
   public static final Integer sdkInt;
   
   static {
      Integer resolved = null;
      try {
         final Class<?> build = Class.forName("android.os.Build$VERSION");
         final Field f = build.getField("SDK_INT");
         final Object value = f.get(null);
         if (value instanceof Integer) {
            resolved = (Integer) value;
         }
      } catch (Throwable ignored) {
         // Not running on Android or android.os.Build not available.
         resolved = null;
      }
      // A zero or negative level counts as unknown.
      if (resolved == null || resolved <= 0) {
         resolved = null;
      }
      sdkInt = resolved;
   }
}
