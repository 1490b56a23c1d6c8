package unnamed;

public final class Ui implements androidx.compose.ui.focus.FocusProperties {
   public static Boolean canFocus;
   public static final Ui INSTANCE = new Ui();

   /**
    * canFocus starts null, so this throws until setCanFocus has stored a value.
    */
   @Override
   public final boolean getCanFocus() {
      Boolean value = canFocus;
      if (value != null) {
         return value;
      } else {
         throw Strings2.e("canFocus is read before it is written");
      }
   }

   @Override
   public final void setCanFocus(boolean value) {
      canFocus = value;
   }
}
