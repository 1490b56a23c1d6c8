package unnamed;

import androidx.compose.ui.text.TextStyle;

public abstract class TextDefaults {

     /**
      * Shared default text style, taken directly from TextStyle.Default.
      */
     public static final TextStyle defaultValue = TextStyle.Companion.getDefault();
}
