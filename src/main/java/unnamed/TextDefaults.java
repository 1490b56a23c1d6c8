package unnamed;

public abstract class TextDefaults {

     /**
      * Shared default text style, taken directly from TextStyleSpec.DEFAULT.
      */
     public static final TextStyleSpec defaultValue = TextStyleSpec.DEFAULT;
}
