/*
 * Exposes one static composition local whose default value comes from a DefaultValueProvider built
 * with tag 2, created once at class load.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class SharedDispatchers {
   public static final ProvidableCompositionLocal dispatcher;

   static {
      DefaultValueProvider provider = new DefaultValueProvider(2);
      dispatcher = CompositionLocalKt.staticCompositionLocalOf(provider);
   }
}
