/*
 * Makes the inherited state public and implements clone by delegating to copy().
 */
package unnamed;

public final class FmWrapper extends BaseFm implements Cloneable2 {
   @Override
   public final FmState getState() {
      return this.state;
   }
   
   @Override
   public final Object clone() {
      return this.copy();
   }
   
   public FmWrapper(FmState state) {
      super(state);
   }
}
