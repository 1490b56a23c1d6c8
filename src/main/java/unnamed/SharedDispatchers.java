package unnamed;

public abstract class SharedDispatchers {
   public static final Codec dispatcher;

   static {
      DefaultValueProvider provider = new DefaultValueProvider(2);
      dispatcher = new Codec(provider);
   }
}
