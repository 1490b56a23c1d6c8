/*
 * Holds three composable content lambdas created once during static initialization. Each wraps a
 * ScreenLambda member with its own fixed key and with tracking turned off.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class InteractionSpecs {
   public static final ComposableLambdaImpl firstContent;
   public static final ComposableLambdaImpl secondContent;
   public static final ComposableLambdaImpl thirdContent;

   static {
      firstContent = new ComposableLambdaImpl(418035678, false, ScreenLambda.set);
      secondContent = new ComposableLambdaImpl(-799685409, false, ScreenLambda.z);
      thirdContent = new ComposableLambdaImpl(595566518, false, ScreenLambda.run);
   }
}
