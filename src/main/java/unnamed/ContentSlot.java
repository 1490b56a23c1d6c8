/*
 * Holds one MutableState and a kind number, and as a three-argument composable slot draws one of
 * six small pieces of UI from that state. Kind 0 is a badge showing the size of a Set, and kind 1
 * is a Continue button label chosen by app language. Kind 2 is a text field decoration that adds a
 * placeholder while the text is empty, and kind 3 is an enable or disable location services button
 * label. Kind 4 and every other kind draw dismissable notices about a wrong clock or failed
 * advertising. Cases 0 to 3 can skip recomposition when the changed flags show no change, while
 * the notice cases always run their body.
 */
package unnamed;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import com.torrara.noghteha.R;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

public final class ContentSlot implements Function3 {
   /**
    * Selects the branch in invoke, and every value above 4 falls to the default notice branch.
    */
   public final int kind;
   public final MutableState state;

   public ContentSlot(MutableState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      switch (this.kind) {
         case 0: {
            RowScope scope = (RowScope)first;
            Composer composer = (Composer)second;
            int changed = ((Number)third).intValue();
            hT.s(scope, "$this$Badge");
            // When the changed bits under mask 17 equal 16 and composer.getSkipping() holds, the body is
            // skipped and the earlier output is kept.
            if ((changed & 17) == 16 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // The badge text is the decimal size of the Set held in state, so an empty set
               // shows "0".
               TextComposable.c(String.valueOf(((Set)this.state.getValue()).size()), null, 0L, 0L, null, null, null, 0L,
                     null, null, 0L, 0, false, 0, 0, null, ((Typography)composer.consume(LocalColors.b)).getLabelSmall(), composer, 0, 0, 65534);
            }
            return Unit.INSTANCE;
         }
         case 1: {
            RowScope scope = (RowScope)first;
            Composer composer = (Composer)second;
            int changed = ((Number)third).intValue();
            hT.s(scope, "$this$Button");
            if ((changed & 17) == 16 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               AppLanguage language = (AppLanguage)this.state.getValue();
               // The nested conditional maps null to -1, PERSIAN to 1 and any other language to 0.
               // Only 1 picks the Persian label, so a null state falls back to the English one.
               String label = (language == null ? -1 : (language == AppLanguage.PERSIAN ? 1 : 0)) == 1
                     ? "ادامه" : "Continue";
               TextStyle style = ((Typography)composer.consume(LocalColors.b)).getTitleMedium();
               TextComposable.c(label, null, 0L, 0L, null, FontWeights.k, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                     composer, 196608, 0, 65502);
            }
            return Unit.INSTANCE;
         }
         case 2: {
            Function2 innerTextField = (Function2)first;
            Composer composer = (Composer)second;
            int changed = ((Number)third).intValue();
            hT.s(innerTextField, "innerTextField");
            // If neither bit under mask 6 is set yet, add 4 when composer.changedInstance reports a change for
            // innerTextField, else 2.
            int dirty = (changed & 6) == 0 ? changed | (composer.changedInstance(innerTextField) ? 4 : 2) : changed;
            // The skip test here uses mask 19 on dirty, which already holds the bits merged in for
            // innerTextField just above.
            if ((dirty & 19) == 18 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // This startReplaceGroup call and the endReplaceGroup call below bracket the placeholder; keep them
               // paired on every path.
               composer.startReplaceGroup(1035294573);
               // Placeholder is shown only while the field is empty
               if (((String)this.state.getValue()).length() == 0) {
                  String placeholder = StringResources.in(R.string.geohash_placeholder, composer);
                  long fontSize = DpValue.obj(15);
                  FontFamily font = FontFamily.Companion.getMonospace();
                  // The placeholder uses the scheme's onSurface color at 0.4 alpha, a size of 15
                  // and a monospace family.
                  TextComposable.c(placeholder, null, ColorMath.copyAlpha(0.4F, 14, SchemeColors.onSurface((ColorScheme)composer.consume(AppColorsFactory.b))), fontSize, null,
                        null, font, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130994);
               }
               composer.endReplaceGroup();
               // The placeholder group is closed before innerTextField draws. The field gets only
               // the bits of dirty under mask 14.
               innerTextField.invoke(composer, dirty & 14);
            }
            return Unit.INSTANCE;
         }
         case 3: {
            RowScope scope = (RowScope)first;
            Composer composer = (Composer)second;
            int changed = ((Number)third).intValue();
            hT.s(scope, "$this$Button");
            if ((changed & 17) == 16 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               int groupKey;
               int textRes;
               // The state is read as a Boolean: true shows the disable label and false the enable
               // label. Each branch also passes its own group key to Strings2.k.
               if ((Boolean)this.state.getValue()) {
                  groupKey = 881858255;
                  textRes = R.string.disable_location_services;
               } else {
                  groupKey = 881860046;
                  textRes = R.string.enable_location_services;
               }
               TextComposable.c(Strings2.k(composer, groupKey, textRes, composer, false), null, 0L, DpValue.obj(12), null, null,
                     FontFamily.Companion.getMonospace(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130998);
            }
            return Unit.INSTANCE;
         }
         case 4: {
            AnimatedVisibilityScope scope = (AnimatedVisibilityScope)first;
            Composer composer = (Composer)second;
            ((Number)third).intValue();
            hT.s(scope, "$this$AnimatedVisibility");
            String text = StringResources.in(R.string.mesh_notice_clock_wrong, composer);
            // The dismiss action is remembered inside this replace group. It is rebuilt only when
            // composer.changed(state) reports a different state object or nothing is remembered
            // yet, so recompositions reuse the same StateUpdateAction.
            composer.startReplaceGroup(5004770);
            MutableState state = this.state;
            boolean changedState = composer.changed(state);
            Object remembered = composer.rememberedValue();
            if (changedState || remembered == ComposerConstants.b) {
               // Kind 15 here and kind 16 in the default branch select which StateUpdateAction
               // behavior dismisses each notice.
               remembered = new StateUpdateAction(state, 15);
               composer.updateRememberedValue(remembered);
            }
            ValueSupplier onDismiss = (ValueSupplier)remembered;
            composer.endReplaceGroup();
            NotesHelper.weightedItem(text, onDismiss, composer, 0);
            return Unit.INSTANCE;
         }
         default: {
            // Same flow as kind 4 but with the cannot-advertise text. The changed flags are read
            // but never used to skip.
            AnimatedVisibilityScope scope = (AnimatedVisibilityScope)first;
            Composer composer = (Composer)second;
            ((Number)third).intValue();
            hT.s(scope, "$this$AnimatedVisibility");
            String text = StringResources.in(R.string.mesh_notice_cannot_advertise, composer);
            composer.startReplaceGroup(5004770);
            MutableState state = this.state;
            boolean changedState = composer.changed(state);
            Object remembered = composer.rememberedValue();
            if (changedState || remembered == ComposerConstants.b) {
               remembered = new StateUpdateAction(state, 16);
               composer.updateRememberedValue(remembered);
            }
            ValueSupplier onDismiss = (ValueSupplier)remembered;
            composer.endReplaceGroup();
            NotesHelper.weightedItem(text, onDismiss, composer, 0);
            return Unit.INSTANCE;
         }
      }
   }
}
