package unnamed;

public final class SpecBuilder extends DestinationBuilder {
   public Lambda1 leadingSpec;
   public Lambda1 trailingSpec;
   public Lambda1 topSpec;
   public Lambda1 bottomSpec;
   public Lambda1 centerSpec;
   public final RouteNavigator owner;
   public final ActionHandle request;

   public SpecBuilder(RouteNavigator owner, String route, ActionHandle request) {
      super(owner, route);
      this.owner = owner;
      this.request = request;
   }

   @Override
   public final Destination build() {
      ComposeDestination destination = (ComposeDestination)super.build();
      destination.enterTransition = this.leadingSpec;
      destination.exitTransition = this.trailingSpec;
      destination.popEnterTransition = this.topSpec;
      destination.popExitTransition = this.bottomSpec;
      destination.sizeTransform = this.centerSpec;
      return destination;
   }

   @Override
   public final Destination createDestination() {
      return new ComposeDestination(this.owner, this.request);
   }
}
