/*
 * Builds a Compose navigation destination whose content is the request lambda, viewed as a
 * Function4. instantiateDestination creates the bare destination for the owning navigator, and
 * build then copies the five spec fields onto it. The fields must therefore be assigned before
 * build runs; reassigning them afterwards does not change a destination already built.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavDestinationBuilder;
import androidx.navigation.compose.ComposeNavigator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class SpecBuilder extends NavDestinationBuilder<ComposeNavigator.Destination> {
   public Function1 leadingSpec;
   public Function1 trailingSpec;
   public Function1 topSpec;
   public Function1 bottomSpec;
   public Function1 centerSpec;
   public final ComposeNavigator owner;
   public final ComposableLambdaImpl request;

   public SpecBuilder(ComposeNavigator owner, String route, ComposableLambdaImpl request) {
      super(owner, route);
      this.owner = owner;
      this.request = request;
   }

   @Override
   public final ComposeNavigator.Destination build() {
      ComposeNavigator.Destination destination = super.build();
      // Mapping: leading to enter, trailing to exit, top to pop enter, bottom to pop exit, center
      // to size transform; unset fields are passed as null.
      destination.setEnterTransition$navigation_compose_release(this.leadingSpec);
      destination.setExitTransition$navigation_compose_release(this.trailingSpec);
      destination.setPopEnterTransition$navigation_compose_release(this.topSpec);
      destination.setPopExitTransition$navigation_compose_release(this.bottomSpec);
      destination.setSizeTransform$navigation_compose_release(this.centerSpec);
      return destination;
   }

   @Override
   public final ComposeNavigator.Destination instantiateDestination() {
      return new ComposeNavigator.Destination(this.owner, (Function4) this.request);
   }
}
