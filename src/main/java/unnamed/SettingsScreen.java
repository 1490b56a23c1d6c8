/*
 * Holds 29 shared instances of a two-argument Compose content function, each tagged with an index
 * that selects a fixed piece of settings UI. The pieces are tinted icons, titles and descriptions
 * from string resources, an empty slot, a small box and a progress row. invoke takes the Composer
 * and a change-flags number and switches on the index. Each branch either emits its content or
 * calls skipToGroupEnd when the flags and composer allow skipping. Colours and text styles are
 * read through composer.consume on every draw, so they follow whatever colour scheme and
 * typography are current.
 */
package unnamed;

import androidx.compose.foundation.layout.d;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.CompositionLocalMap;
import com.torrara.noghteha.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material.icons.filled.CellTowerKt;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material.icons.filled.FingerprintKt;
import androidx.compose.material.icons.filled.PersonKt;
import androidx.compose.material.icons.filled.ShieldKt;
import androidx.compose.material.icons.filled.WarningKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.layout.RowKt;

// Composable content lambdas; the index picks which content is drawn.
public final class SettingsScreen implements Function2 {
   /**
    * Index 0 draws the filled warning icon tinted with the scheme's error colour, and without a
    * content description.
    */
   public static final SettingsScreen ERROR_ICON = new SettingsScreen(0);
   /**
    * Index 1 draws the filled shield icon in the primary colour; index 3 draws exactly the same
    * content.
    */
   public static final SettingsScreen PRIMARY_ICON = new SettingsScreen(1);
   /**
    * Index 2 and the other title cases that pass the titleMedium style (4, 8, 13, 14 and 27) all
    * end with 65534. Plain text cases pass a null style and end with 131070.
    */
   public static final SettingsScreen SELECT_LANGUAGE_TITLE = new SettingsScreen(2);
   public static final SettingsScreen PRIMARY_ICON_REPEAT = new SettingsScreen(3);
   public static final SettingsScreen STEALTH_DIALOG_TITLE = new SettingsScreen(4);
   /**
    * Index 5 draws the filled delete icon in the error colour, not the warning icon used by
    * indexes 0 and 20.
    */
   public static final SettingsScreen ERROR_ICON_ALT = new SettingsScreen(5);
   /**
    * Index 6 emits no content at all, so it can fill a slot that requires a lambda but should show
    * nothing.
    */
   public static final SettingsScreen EMPTY_CONTENT = new SettingsScreen(6);
   public static final SettingsScreen PANIC_WIPE_PROGRESS_ROW = new SettingsScreen(7);
   public static final SettingsScreen FINGERPRINT_DIALOG_TITLE = new SettingsScreen(8);
   public static final SettingsScreen CLEAR_DATA_CONFIRM_TITLE = new SettingsScreen(9);
   /**
    * Index 10 draws the filled cell tower icon in the primary colour.
    */
   public static final SettingsScreen PRIMARY_ICON_ALT = new SettingsScreen(10);
   public static final SettingsScreen PERSISTENCE_WARNING_TITLE = new SettingsScreen(11);
   public static final SettingsScreen PEER_ID_ROTATION_WARNING_TITLE = new SettingsScreen(12);
   public static final SettingsScreen SETTINGS_TITLE = new SettingsScreen(13);
   public static final SettingsScreen SELECT_THEME_TITLE = new SettingsScreen(14);
   public static final SettingsScreen PERSISTENCE_WARNING_DESC = new SettingsScreen(15);
   public static final SettingsScreen CLEAR_DATA_CONFIRM_DESC = new SettingsScreen(16);
   public static final SettingsScreen PEER_ID_ROTATION_WARNING_DESC = new SettingsScreen(17);
   public static final SettingsScreen PANIC_MODE_WARNING_TITLE = new SettingsScreen(18);
   public static final SettingsScreen PANIC_MODE_WARNING_DESC = new SettingsScreen(19);
   /**
    * Index 20 repeats the content of index 0: the warning icon in the error colour.
    */
   public static final SettingsScreen ERROR_ICON_REPEAT = new SettingsScreen(20);
   /**
    * Index 21 places an empty Box whose modifier comes from d.k with 8.
    */
   public static final SettingsScreen SMALL_BOX = new SettingsScreen(21);
   public static final SettingsScreen BACK_ICON = new SettingsScreen(22);
   public static final SettingsScreen NICKNAME_HINT = new SettingsScreen(23);
   public static final SettingsScreen LARGE_PRIMARY_ICON = new SettingsScreen(24);
   public static final SettingsScreen PANIC_WIPE_PROGRESS_TITLE = new SettingsScreen(25);
   public static final SettingsScreen FINGERPRINT_ICON = new SettingsScreen(26);
   public static final SettingsScreen NETWORK_PRIORITY_DIALOG_TITLE = new SettingsScreen(27);
   /**
    * Index 28 has no case of its own and is drawn by the default branch, which repeats the
    * fingerprint content of index 26.
    */
   public static final SettingsScreen FINGERPRINT_ICON_REPEAT = new SettingsScreen(28);
   /**
    * Chooses the switch branch in invoke; it is fixed at construction, so each instance always
    * draws the same content.
    */
   public final int screenIndex;

   /**
    * Public, so callers can build instances with any index. Any value outside 0 to 27, such as 28,
    * -1 or 99, falls to the default branch and draws the fingerprint icon.
    */
   public SettingsScreen(int screenIndex) {
      this.screenIndex = screenIndex;
   }

   /**
    * Returns Unit.INSTANCE on every path, drawn or skipped. With changedArg 2 and getSkipping true
    * it skips; with changedArg 7 (low bits 3) it draws whatever getSkipping says.
    */
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // composerArg must be a Composer and changedArg a Number, or the casts throw ClassCastException
      // before any content is drawn.
      Composer composer = (Composer) composerArg;
      // Each case draws its content unless the composer may skip it.
      switch (this.screenIndex) {
         case 0:
            // Skips only when the low two bits of changedArg equal 2 and composer.getSkipping() is true.
            // Any other combination draws, e.g. changedArg 6 has low bits 2 but still draws if
            // getSkipping() is false.
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               // The icon is built without a modifier or label. The tint is read fresh from the
               // colour scheme on each draw, so a theme change recolours it on the next
               // recomposition.
               IconComposables.icon(WarningKt.getWarning(Icons.Filled.INSTANCE), null, null, SchemeColors.error((ColorScheme) composer.consume(AppColorsFactory.b)), composer, 48, 4);
               return Unit.INSTANCE;
            }

            // Skipped path: composer.skipToGroupEnd() stands in for the drawing, and the result is the
            // same Unit as when drawing.
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 1:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               IconComposables.icon(ShieldKt.getShield(Icons.Filled.INSTANCE), null, null, SchemeColors.primary((ColorScheme) composer.consume(AppColorsFactory.b)), composer, 48, 4);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 2:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               // The label comes from StringResources.in with the composer, so the text follows
               // the current locale's resources. The style is the titleMedium of the Typography
               // consumed from LocalColors.b.
               TextComposable.c(StringResources.in(R.string.settings_select_language, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(LocalColors.b)).getTitleMedium(), composer, 0, 0, 65534);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 3:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               // Identical to case 1; changing one of these shield icons leaves the other as it
               // was.
               IconComposables.icon(ShieldKt.getShield(Icons.Filled.INSTANCE), null, null, SchemeColors.primary((ColorScheme) composer.consume(AppColorsFactory.b)), composer, 48, 4);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 4:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               TextComposable.c(StringResources.in(R.string.settings_stealth_dialog_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(LocalColors.b)).getTitleMedium(), composer, 0, 0, 65534);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 5:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               // Uses the error colour like the warning icons, but with the delete glyph.
               IconComposables.icon(DeleteKt.getDelete(Icons.Filled.INSTANCE), null, null, SchemeColors.error((ColorScheme) composer.consume(AppColorsFactory.b)), composer, 48, 4);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 6:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               // Draws nothing either way; only the skip path calls composer.skipToGroupEnd().
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 7:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               // The vertical alignment OC.p and the horizontal value R9.b set how the row's
               // children are measured and placed.
               Alignment.Vertical arrangement = OC.p;
               Modifier modifier = Modifier.Companion;
               // The 48 passed here and the row setup below must stay in step with the children
               // emitted before endNode().
               MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(R9.b, arrangement, composer, 48);
               // The key hash, the local map and the modifier are captured before the node starts,
               // because the setters below apply them to the node that is created or reused.
               int keyHash = composer.getCompoundKeyHash();
               CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
               // Closeables.is resolves the plain modifier against this composer before it is set
               // on the node.
               Modifier materialized = Closeables.is(composer, modifier);
               Function0 factory = ComposeUiNodeSetters.c;
               // composer.getInserting() chooses between createNode(factory) and useNode(). The choice must
               // sit between startReusableNode() and the setters that follow.
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(factory);
               } else {
                  composer.useNode();
               }

               // The measure policy is set first, then the composition locals; both are written on
               // every draw that reaches this branch.
               LittleEndianReader.idx(composer, ComposeUiNodeSetters.f, measurePolicy);
               LittleEndianReader.idx(composer, ComposeUiNodeSetters.e, locals);
               Function2 setKeyHash = ComposeUiNodeSetters.g;
               // The key hash is written only when inserting or the value from composer.rememberedValue()
               // differs, so an unchanged hash costs no write.
               if (composer.getInserting() || !hT.m(composer.rememberedValue(), keyHash)) {
                  Strings2.v(keyHash, composer, keyHash, setKeyHash);
               }

               LittleEndianReader.idx(composer, ComposeUiNodeSetters.d, materialized);
               // The first child is a divider-like element sized through d.k with 20 and coloured
               // with the scheme's error colour.
               DividerComposable.render(d.k(modifier, 20), SchemeColors.error((ColorScheme) composer.consume(AppColorsFactory.b)), 2, 0L, 0, composer, 390, 24);
               // A spacer built with d.o and 12 separates the first child from the message text.
               SpacerComposable.i(composer, d.o(modifier, 12));
               // The in-progress message uses the default text style (null) rather than
               // titleMedium.
               TextComposable.c(StringResources.in(R.string.panic_wipe_in_progress_message, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               // Closes the row opened by startReusableNode(); any child added must come before this call.
               composer.endNode();
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 8:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               TextComposable.c(StringResources.in(R.string.settings_fingerprint_dialog_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(LocalColors.b)).getTitleMedium(), composer, 0, 0, 65534);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 9:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               // A plain text title with no style; the same call shape serves indexes 11, 12, 15,
               // 16, 17, 19, 23 and 25 with different string resources.
               TextComposable.c(StringResources.in(R.string.settings_clear_data_confirm_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 10:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               // Primary-coloured like the shield icons, but with the cell tower glyph.
               IconComposables.icon(CellTowerKt.getCellTower(Icons.Filled.INSTANCE), null, null, SchemeColors.primary((ColorScheme) composer.consume(AppColorsFactory.b)), composer, 48, 4);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 11:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               TextComposable.c(StringResources.in(R.string.settings_persistence_warning_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 12:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               TextComposable.c(StringResources.in(R.string.settings_peerid_rotation_warning_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 13:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               TextComposable.c(StringResources.in(R.string.settings_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(LocalColors.b)).getTitleMedium(), composer, 0, 0, 65534);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 14:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               TextComposable.c(StringResources.in(R.string.settings_select_theme, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(LocalColors.b)).getTitleMedium(), composer, 0, 0, 65534);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 15:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               TextComposable.c(StringResources.in(R.string.settings_persistence_warning_desc, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 16:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               TextComposable.c(StringResources.in(R.string.settings_clear_data_confirm_desc, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 17:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               TextComposable.c(StringResources.in(R.string.settings_peerid_rotation_warning_desc, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 18:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               // The only text case that passes a colour, here the error colour in place of the
               // first 0L. Its last argument is 131066 instead of 131070.
               TextComposable.c(StringResources.in(R.string.settings_panic_mode_warning_title, composer), null, SchemeColors.error((ColorScheme) composer.consume(AppColorsFactory.b)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 19:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               TextComposable.c(StringResources.in(R.string.settings_panic_mode_warning_desc, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 20:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               // Same drawing as case 0; the two indexes yield identical output.
               IconComposables.icon(WarningKt.getWarning(Icons.Filled.INSTANCE), null, null, SchemeColors.error((ColorScheme) composer.consume(AppColorsFactory.b)), composer, 48, 4);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 21:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               // The Box has no children; only its modifier gives it a size.
               BoxKt.Box(d.k(Modifier.Companion, 8), composer, 6);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 22:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               // The back arrow comes from the auto-mirrored icon set. It carries a localized
               // content description and passes 0L where other icons pass a tint.
               IconComposables.icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources.in(R.string.back, composer), null, 0L, composer, 0, 12);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 23:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               TextComposable.c(StringResources.in(R.string.settings_nickname_hint, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 24: {
            // The test is inverted here, but the outcome matches the other cases: skip only on low
            // bits 2 with getSkipping() true.
            if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            // Unlike the smaller icons, this one gets a modifier from d.k with 48. It has no
            // content description.
            ImageVector icon = PersonKt.getPerson(Icons.Filled.INSTANCE);
            long tint = SchemeColors.primary((ColorScheme) composer.consume(AppColorsFactory.b));
            // The person icon is tinted with the primary colour; its argument values 432 and 0
            // differ from the 48 and 4 of the modifier-less icons.
            IconComposables.icon(icon, null, d.k(Modifier.Companion, 48), tint, composer, 432, 0);
            return Unit.INSTANCE;
         }
         case 25:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               TextComposable.c(StringResources.in(R.string.panic_wipe_in_progress_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 26: {
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               // This branch and the default branch run the same four statements, so changing one
               // fingerprint icon leaves the other unchanged.
               ImageVector icon = FingerprintKt.getFingerprint(Icons.Filled.INSTANCE);
               // The content description comes from R.string.cd_fingerprint; the icon is sized
               // with d.k and 48 and tinted with the primary colour.
               String label = StringResources.in(R.string.cd_fingerprint, composer);
               long tint = SchemeColors.primary((ColorScheme) composer.consume(AppColorsFactory.b));
               IconComposables.icon(icon, label, d.k(Modifier.Companion, 48), tint, composer, 384, 0);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         }
         case 27:
            if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               // A titleMedium title built the same way as cases 2, 4, 8, 13 and 14.
               TextComposable.c(StringResources.in(R.string.settings_network_priority_dialog_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(LocalColors.b)).getTitleMedium(), composer, 0, 0, 65534);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         // Reached for index 28 and for any index the cases above do not name.
         default: {
            if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            } else {
               // Draws the same fingerprint icon, label, size and tint as case 26.
               ImageVector icon = FingerprintKt.getFingerprint(Icons.Filled.INSTANCE);
               String label = StringResources.in(R.string.cd_fingerprint, composer);
               long tint = SchemeColors.primary((ColorScheme) composer.consume(AppColorsFactory.b));
               IconComposables.icon(icon, label, d.k(Modifier.Companion, 48), tint, composer, 384, 0);
               return Unit.INSTANCE;
            }
         }
      }
   }
}
