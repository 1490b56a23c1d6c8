package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A no-argument function (a Kotlin Function0): get() is its call, so a supplier can be handed
 * to library code as a () -> T lambda.
 */
public interface BaseSupplier extends Function0 {
   Object get();

   @Override
   default Object invoke() {
      return get();
   }
}
