package unnamed;

public final class ToggleHandler implements aM {
   public final CO callback;
   public final int switchId;
   public final aM network;


   public ToggleHandler(CO callback, aM network, int switchId) {
      super();
      this.switchId = switchId;
      this.callback = callback;
      this.network = network;
   }

   @Override
   public final Object invoke(Object value) {
      Boolean enabled = (Boolean) value;
      // Throws on a null value before any callback runs.
      enabled.getClass();
      // Both branches behave the same: callback.b(0) first, then the flag is forwarded to network.
      switch(this.switchId){
      case 0:
            this.callback.b(0);
            this.network.invoke(enabled);
            return PN0.b;

      default:
            this.callback.b(0);
            this.network.invoke(enabled);
            return PN0.b;
      }
   }
}
