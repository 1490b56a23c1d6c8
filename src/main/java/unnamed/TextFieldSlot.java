/*
 * Replays a SettingsRadioButton.b call with the exact arguments captured at construction. When the
 * composition runtime invokes it with a Composer, it recomputes the two changed-flag masks and
 * repeats the call, so the composable can be redrawn on its own without rerunning its caller.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SelectableChipColors;
import androidx.compose.material3.SelectableChipElevation;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class TextFieldSlot extends Lambda implements Function2 {
   public final boolean $enabled;
   public final ValueSupplier $label;
   public final ComposableLambdaImpl $interactionSource;
   public final Modifier $textStyle;
   public final boolean $singleLine;
   public final Function2 $leadingIcon;
   public final Function2 $trailingIcon;
   public final Shape $colors;
   public final SelectableChipColors $shape;
   public final SelectableChipElevation $contentPadding;
   public final BorderStroke $containerDecor;
   public final MutableInteractionSource $visualTransformation;
   public final int $$changed;
   public final int $$changed1;

   /**
    * Stores all twelve arguments and both flag masks unchanged. super(2) marks the lambda as
    * taking two arguments, a Composer and a flag int.
    */
   public TextFieldSlot(boolean enabled, ValueSupplier label, ComposableLambdaImpl interactionSource, Modifier textStyle, boolean singleLine, Function2 leadingIcon, Function2 trailingIcon, Shape colors, SelectableChipColors shape, SelectableChipElevation contentPadding, BorderStroke containerDecor, MutableInteractionSource visualTransformation, int changed, int changed1) {
      super(2);
      this.$enabled = enabled;
      this.$label = label;
      this.$interactionSource = interactionSource;
      this.$textStyle = textStyle;
      this.$singleLine = singleLine;
      this.$leadingIcon = leadingIcon;
      this.$trailingIcon = trailingIcon;
      this.$colors = colors;
      this.$shape = shape;
      this.$contentPadding = contentPadding;
      this.$containerDecor = containerDecor;
      this.$visualTransformation = visualTransformation;
      this.$$changed = changed;
      this.$$changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      // Only the first mask gets bit 1 before updateChangedFlags. The second is passed through updateChangedFlags
      // without it.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
      int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
      ComposableLambdaImpl interactionSource = this.$interactionSource;
      SelectableChipColors shape = this.$shape;
      SelectableChipElevation contentPadding = this.$contentPadding;
      // Arguments are passed in capture order, so the types decide each position: $colors holds a
      // Shape and $shape holds the chip colors. Adding or reordering a field means changing the
      // constructor and this call together.
      SettingsRadioButton.b(this.$enabled, this.$label, interactionSource, this.$textStyle, this.$singleLine, this.$leadingIcon, this.$trailingIcon, this.$colors, shape, contentPadding, this.$containerDecor, this.$visualTransformation, composer, changed, changed1);
      return Unit.INSTANCE;
   }
}
