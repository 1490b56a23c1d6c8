/*
 * Fixed layout and text defaults: sizes kept as plain floats, a line limit, a vertical alignment
 * and a font weight. There are also three packed text values: two built from whole sizes through
 * TextUnits.fontSpace and one built through TextUnits.pack.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.text.font.FontWeight;

public abstract class LayoutDefaults3 {
   public static final float MinWidth = 112.0F;
   public static final float MaxWidth = 280.0F;
   public static final float MinHeight = 48.0F;
   public static final float BorderWidth = 3.0F;
   public static final float StrokeWidth = 4.0F;
   public static final Alignment.Vertical DefaultShape = Alignments.CENTER_BIAS;
   public static final int MaxLines = 5;
   public static final float LetterSpacing = 12.0F;
   public static final float IconPadding = 8.0F;
   public static final float TextPadding = 24.0F;
   public static final long DefaultTextSize = TextUnits.fontSpace(14);
   public static final FontWeight DefaultStyle = FontWeights.DEFAULT;
   public static final long DefaultSpacing = TextUnits.fontSpace(20);
   public static final long DefaultElevation = TextUnits.pack(0.1F, 4294967296L);
}
