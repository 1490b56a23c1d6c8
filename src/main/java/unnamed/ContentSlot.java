package unnamed;

import androidx.compose.runtime.MutableState;
import com.torrara.noghteha.R;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * One class for several composable slots; kind picks the body. Any kind other than 0 to 4 takes
 * the default branch.
 */
public final class ContentSlot implements dM {
   public final int kind;
   public final MutableState state;

   public ContentSlot(MutableState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object d(Object first, Object second, Object third) {
      switch (this.kind) {
         case 0: {
            ButtonScope scope = (ButtonScope)first;
            Composer composer = (Composer)second;
            int changed = ((Number)third).intValue();
            hT.s(scope, "$this$Badge");
            // When the changed bits under mask 17 equal 16 and composer.init() holds, the body is
            // skipped and the earlier output is kept.
            if ((changed & 17) == 16 && composer.init()) {
               composer.idx();
            } else {
               // The badge shows how many entries the Set currently held in state has.
               TextComposable.c(String.valueOf(((Set)this.state.getValue()).size()), null, 0L, 0L, null, null, null, 0L,
                     null, null, 0L, 0, false, 0, 0, null, ((TypographyHolder)composer.l(LocalColors.b)).p, composer, 0, 0, 65534);
            }
            return Unit.INSTANCE;
         }
         case 1: {
            ButtonScope scope = (ButtonScope)first;
            Composer composer = (Composer)second;
            int changed = ((Number)third).intValue();
            hT.s(scope, "$this$Button");
            if ((changed & 17) == 16 && composer.init()) {
               composer.idx();
            } else {
               AppLanguage language = (AppLanguage)this.state.getValue();
               // A null language maps to -1 instead of indexing the switch map, so it falls back
               // to "Continue".
               String label = (language == null ? -1 : OV.$SwitchMap$unnamed$n9[language.ordinal()]) == 1
                     ? "ادامه" : "Continue";
               fJ0 style = ((TypographyHolder)composer.l(LocalColors.b)).i;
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
            // If neither bit under mask 6 is set yet, add 4 when composer.j reports a change for
            // innerTextField, else 2.
            int dirty = (changed & 6) == 0 ? changed | (composer.j(innerTextField) ? 4 : 2) : changed;
            if ((dirty & 19) == 18 && composer.init()) {
               composer.idx();
            } else {
               // This key call and the q(false) call below bracket the placeholder; keep them
               // paired on every path.
               composer.key(1035294573);
               // Placeholder is shown only while the field is empty
               if (((String)this.state.getValue()).length() == 0) {
                  String placeholder = StringResources.in(R.string.geohash_placeholder, composer);
                  long fontSize = DpValue.obj(15);
                  TextFont font = fK.f;
                  TextComposable.c(placeholder, null, Wn.c(0.4F, 14, ((AppTheme)composer.l(AppColorsFactory.b)).r), fontSize, null,
                        null, font, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130994);
               }
               composer.q(false);
               // Only the bits under mask 14 of the computed mask reach the inner field.
               innerTextField.invoke(composer, dirty & 14);
            }
            return Unit.INSTANCE;
         }
         case 3: {
            ButtonScope scope = (ButtonScope)first;
            Composer composer = (Composer)second;
            int changed = ((Number)third).intValue();
            hT.s(scope, "$this$Button");
            if ((changed & 17) == 16 && composer.init()) {
               composer.idx();
            } else {
               int groupKey;
               int textRes;
               // Each branch uses its own group key, so the two labels are kept apart.
               if (SpacerComposable.d(this.state)) {
                  groupKey = 881858255;
                  textRes = R.string.disable_location_services;
               } else {
                  groupKey = 881860046;
                  textRes = R.string.enable_location_services;
               }
               TextComposable.c(Strings2.k(composer, groupKey, textRes, composer, false), null, 0L, DpValue.obj(12), null, null,
                     fK.f, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130998);
            }
            return Unit.INSTANCE;
         }
         case 4: {
            VisibilityScope scope = (VisibilityScope)first;
            Composer composer = (Composer)second;
            ((Number)third).intValue();
            hT.s(scope, "$this$AnimatedVisibility");
            String text = StringResources.in(R.string.mesh_notice_clock_wrong, composer);
            composer.key(5004770);
            MutableState state = this.state;
            boolean changedState = composer.h(state);
            Object remembered = composer.tmp();
            // Built only when state changed or nothing is stored yet; otherwise the stored action
            // is reused, so onDismiss keeps the same instance.
            if (changedState || remembered == ComposerConstants.b) {
               remembered = new StateUpdateAction(state, 15);
               composer.str(remembered);
            }
            ValueSupplier onDismiss = (ValueSupplier)remembered;
            composer.q(false);
            NotesHelper.b(text, onDismiss, composer, 0);
            return Unit.INSTANCE;
         }
         default: {
            VisibilityScope scope = (VisibilityScope)first;
            Composer composer = (Composer)second;
            ((Number)third).intValue();
            hT.s(scope, "$this$AnimatedVisibility");
            String text = StringResources.in(R.string.mesh_notice_cannot_advertise, composer);
            composer.key(5004770);
            MutableState state = this.state;
            boolean changedState = composer.h(state);
            Object remembered = composer.tmp();
            if (changedState || remembered == ComposerConstants.b) {
               // Same reuse rule as kind 4, but with action kind 16.
               remembered = new StateUpdateAction(state, 16);
               composer.str(remembered);
            }
            ValueSupplier onDismiss = (ValueSupplier)remembered;
            composer.q(false);
            NotesHelper.b(text, onDismiss, composer, 0);
            return Unit.INSTANCE;
         }
      }
   }
}
