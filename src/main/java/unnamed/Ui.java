package unnamed;

public final class Ui implements StateHolder2 {
   public static Boolean canFocus;
   public static final Ui INSTANCE = new Ui();

   /**
    * canFocus starts null, so this throws until e() has stored a value.
    */
   @Override
   public final boolean d() {
      Boolean value = canFocus;
      if (value != null) {
         return value;
      } else {
         throw Strings2.e("canFocus is read before it is written");
      }
   }

   @Override
   public final void e(boolean value) {
      canFocus = value;
   }
}
