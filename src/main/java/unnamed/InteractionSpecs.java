package unnamed;

public abstract class InteractionSpecs {
   public static final ActionHandle firstContent;
   public static final ActionHandle secondContent;
   public static final ActionHandle thirdContent;

   static {
      // Built once at class load. Each handle wraps a ScreenLambda with its own integer key.
      firstContent = new ActionHandle(418035678, ScreenLambda.set, false);
      secondContent = new ActionHandle(-799685409, ScreenLambda.z, false);
      thirdContent = new ActionHandle(595566518, ScreenLambda.run, false);
   }
}
