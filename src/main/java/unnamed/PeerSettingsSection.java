/*
 * Renders a settings section body in Jetpack Compose from a ColumnScope, the Composer and change
 * flags. It emits rows for fingerprint, peer ID rotation with an optional force-rotate card, panic
 * mode, stealth level, reliable mode and courier. Optional rows appear only when their constructor
 * argument is non-null. Shown values are read from the MutableState fields on each run, while
 * click and toggle callbacks are cached in remember slots and rebuilt only when what they capture
 * changes. Each conditional block sits in its own replace group, so the slot layout stays stable
 * whichever branches run.
 */
package unnamed;

import android.content.Context;

import com.torrara.noghteha.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import kotlin.NoWhenBranchMatchedException;

public final class PeerSettingsSection implements Function3 {
    public final String fingerprint;
    public final Function1 rotatePeerId;
    public final ValueSupplier forceRotate;
    public final Context context;
    /**
     * Only its nullness is used: it decides whether the panic block is shown, while the card's
     * action is built from panicState.
     */
    public final ValueSupplier panicAction;
    public final PreferenceStore reliableMode;
    public final ServiceHolder courier;
    /**
     * Read only by the fingerprint row's remembered action, which captures it on the first
     * composition.
     */
    public final MutableState peerIdState;
    public final MutableState rotationState;
    /**
     * Handed to RotationAction together with rotationState and rotatePeerId; the toggle's
     * displayed value comes from rotationState, not from this field.
     */
    public final MutableState rotationSetter;
    public final MutableState panicState;
    public final MutableState stealthState;
    public final MutableState stealthSetter;
    /**
     * reliableState and courierState drive what the last two toggles show, while reliableMode and
     * courier are what their callbacks capture.
     */
    public final MutableState reliableState;
    public final MutableState courierState;

    /**
     * Stores the inputs as given; each MutableState is read or captured later by invoke and never
     * replaced.
     */
    public PeerSettingsSection(String fingerprint, Function1 function1, ValueSupplier valueSupplier, Context context, ValueSupplier valueSupplier2, PreferenceStore preferenceStore, ServiceHolder serviceHolder, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8) {
        this.fingerprint = fingerprint;
        this.rotatePeerId = function1;
        this.forceRotate = valueSupplier;
        this.context = context;
        this.panicAction = valueSupplier2;
        this.reliableMode = preferenceStore;
        this.courier = serviceHolder;
        this.peerIdState = mutableState;
        this.rotationState = mutableState2;
        this.rotationSetter = mutableState3;
        this.panicState = mutableState4;
        this.stealthState = mutableState5;
        this.stealthSetter = mutableState6;
        this.reliableState = mutableState7;
        this.courierState = mutableState8;
    }

    @Override
    public Object invoke(Object object, Object obj, Object changedFlags) {
        ColumnScope SettingsSection = (ColumnScope) object;
        Composer composer = (Composer) obj;
        // Bit flags from the caller describing which inputs changed; only the bits in 17 are
        // inspected here.
        int intValue = ((Number) changedFlags).intValue();
        Intrinsics.checkNotNullParameter(SettingsSection, "$this$SettingsSection");
        // When the masked flags equal 16 and the composer reports it may skip, nothing below runs
        // and the previous composition's rows are kept.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Every startReplaceGroup below is closed by an endReplaceGroup on every path,
            // including the throw branch; removing or reordering one would throw the composer's
            // stored slots out of step.
            composer.startReplaceGroup(-1043526436);
            // Marker that rememberedValue returns for a slot never written; seeing it means the
            // callback must be created and stored.
            final Object composer2 = Composer.Companion.getEmpty();
            Modifier.Companion modifier2 = Modifier.Companion;
            if (this.fingerprint != null) {
                String stringResource = StringResources.stringResource(R.string.settings_my_fingerprint, composer);
                String stringResource2 = StringResources.stringResource(R.string.settings_my_fingerprint_desc, composer);
                composer.startReplaceGroup(5004770);
                Object obj2 = composer.rememberedValue();
                // Only the empty marker triggers creation here, with no input compared, so this
                // action is built once and then reused.
                if (obj2 == composer2) {
                    obj2 = new StateUpdateAction(this.peerIdState, 12);
                    composer.updateRememberedValue(obj2);
                }
                ValueSupplier valueSupplier = (ValueSupplier) obj2;
                composer.endReplaceGroup();
                WindowUtils.SubtitleRow(stringResource, stringResource2, valueSupplier, composer, 384);
                // Dividers use LocalColors' onSurface at alpha 0.2; the 12 variant opens the
                // panic, stealth, reliable and courier blocks, and the 8 variant is used
                // everywhere else.
                Dividers.divider(androidx.compose.foundation.layout.b.m(modifier2, 0.0f, 8, 1), 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.onSurface((ColorScheme) composer.consume(AppColorsFactory.LocalColors))), composer, 6);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1043502950);
            final Function1 peerId = this.rotatePeerId;
            // The rotation toggle, its optional force-rotate card and its hint appear only when a
            // rotation callback was supplied.
            if (peerId != null) {
                String stringResource3 = StringResources.stringResource(R.string.settings_peerid_rotation, composer);
                String stringResource4 = StringResources.stringResource(R.string.settings_peerid_rotation_desc, composer);
                final MutableState mutableState = this.rotationState;
                boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                composer.startReplaceGroup(-1746271574);
                boolean changed = composer.changed(peerId);
                Object obj3 = composer.rememberedValue();
                // RotationAction is rebuilt when rotatePeerId differs from the last composition or
                // the slot is empty; changes to the two state objects alone do not rebuild it.
                if (changed || obj3 == composer2) {
                    obj3 = new RotationAction(peerId, this.rotationSetter, mutableState);
                    composer.updateRememberedValue(obj3);
                }
                Function1 function1 = (Function1) obj3;
                composer.endReplaceGroup();
                WindowUtils.ToggleRow(stringResource3, stringResource4, booleanValue, function1, false, composer, 0, 16);
                composer.startReplaceGroup(-1043477186);
                // rotationState is read again here, so the force-rotate card shows only while
                // rotation is on and a forceRotate supplier exists.
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    final ValueSupplier forceRotate = this.forceRotate;
                    if (forceRotate != null) {
                        Dividers.divider(androidx.compose.foundation.layout.b.m(modifier2, 0.0f, 8, 1), 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.onSurface((ColorScheme) composer.consume(AppColorsFactory.LocalColors))), composer, 6);
                        String stringResource5 = StringResources.stringResource(R.string.settings_force_rotate, composer);
                        String stringResource6 = StringResources.stringResource(R.string.settings_force_rotate_desc, composer);
                        composer.startReplaceGroup(-1633490746);
                        boolean changed2 = composer.changed(forceRotate);
                        Context context = this.context;
                        // The non-short-circuit | makes changedInstance(context) run even when
                        // forceRotate already changed, so the composer records both values on
                        // every pass and ToastAfterAction is rebuilt if either differs.
                        boolean changed3 = changed2 | composer.changedInstance(context);
                        Object obj4 = composer.rememberedValue();
                        if (changed3 || obj4 == composer2) {
                            obj4 = new ToastAfterAction(forceRotate, context);
                            composer.updateRememberedValue(obj4);
                        }
                        ValueSupplier valueSupplier2 = (ValueSupplier) obj4;
                        composer.endReplaceGroup();
                        WindowUtils.WarningCard(3072, composer, valueSupplier2, stringResource5, stringResource6, false);
                    }
                }
                composer.endReplaceGroup();
                Dividers.divider(androidx.compose.foundation.layout.b.m(modifier2, 0.0f, 8, 1), 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.onSurface((ColorScheme) composer.consume(AppColorsFactory.LocalColors))), composer, 6);
                WindowUtils.HintText(StringResources.stringResource(R.string.settings_peerid_rotation_info_title, composer), StringResources.stringResource(R.string.settings_peerid_rotation_info_desc, composer), composer, 0);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1043428259);
            // The panic block, a warning card plus its hint, is shown only when panicAction is
            // non-null; its own group keeps later slots aligned either way.
            if (this.panicAction != null) {
                Modifier m = androidx.compose.foundation.layout.b.m(modifier2, 0.0f, 12, 1);
                ProvidableCompositionLocal codec = AppColorsFactory.LocalColors;
                Dividers.divider(m, 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.onSurface((ColorScheme) composer.consume(codec))), composer, 6);
                String stringResource7 = StringResources.stringResource(R.string.settings_panic_mode, composer);
                String stringResource8 = StringResources.stringResource(R.string.settings_panic_mode_desc, composer);
                composer.startReplaceGroup(5004770);
                Object obj5 = composer.rememberedValue();
                if (obj5 == composer2) {
                    obj5 = new StateUpdateAction(this.panicState, 13);
                    composer.updateRememberedValue(obj5);
                }
                ValueSupplier valueSupplier3 = (ValueSupplier) obj5;
                composer.endReplaceGroup();
                WindowUtils.WarningCard(3456, composer, valueSupplier3, stringResource7, stringResource8, true);
                Dividers.divider(androidx.compose.foundation.layout.b.m(modifier2, 0.0f, 8, 1), 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.onSurface((ColorScheme) composer.consume(codec))), composer, 6);
                WindowUtils.HintText(StringResources.stringResource(R.string.settings_panic_mode_info_title, composer), StringResources.stringResource(R.string.settings_panic_mode_info_desc, composer), composer, 0);
            }
            composer.endReplaceGroup();
            Modifier m2 = androidx.compose.foundation.layout.b.m(modifier2, 0.0f, 12, 1);
            ProvidableCompositionLocal codec = AppColorsFactory.LocalColors;
            Dividers.divider(m2, 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.onSurface((ColorScheme) composer.consume(codec))), composer, 6);
            String stringResource9 = StringResources.stringResource(R.string.settings_stealth_mode, composer);
            // Ordinals 0, 1 and 2 of StealthLevel select the normal, reduced and maximum subtitle,
            // each looked up in its own keyed group; a value with ordinal 1 shows
            // settings_stealth_reduced.
            int ordinal = ((StealthLevel) this.stealthState.getValue()).ordinal();
            String str;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        // Any other ordinal opens and closes an empty group before throwing, so
                        // group bookkeeping stays balanced at the throw.
                        composer.startReplaceGroup(-1043378587);
                        composer.endReplaceGroup();
                        throw new NoWhenBranchMatchedException();
                    }
                    str = ComposerStrings.stringInGroup(composer, -1043368073, R.string.settings_stealth_maximum, composer, false);
                } else {
                    str = ComposerStrings.stringInGroup(composer, -1043371945, R.string.settings_stealth_reduced, composer, false);
                }
            } else {
                str = ComposerStrings.stringInGroup(composer, -1043375786, R.string.settings_stealth_normal, composer, false);
            }
            composer.startReplaceGroup(5004770);
            Object obj6 = composer.rememberedValue();
            if (obj6 == composer2) {
                // The stealth row's click action is created once from stealthSetter and reused
                // afterwards.
                obj6 = new StateUpdateAction(this.stealthSetter, 14);
                composer.updateRememberedValue(obj6);
            }
            ValueSupplier valueSupplier4 = (ValueSupplier) obj6;
            composer.endReplaceGroup();
            WindowUtils.SubtitleRow(stringResource9, str, valueSupplier4, composer, 384);
            Dividers.divider(androidx.compose.foundation.layout.b.m(modifier2, 0.0f, 8, 1), 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.onSurface((ColorScheme) composer.consume(AppColorsFactory.LocalColors))), composer, 6);
            WindowUtils.HintText(StringResources.stringResource(R.string.settings_stealth_info_title, composer), StringResources.stringResource(R.string.settings_stealth_info_desc, composer), composer, 0);
            Dividers.divider(androidx.compose.foundation.layout.b.m(modifier2, 0.0f, 12, 1), 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.onSurface((ColorScheme) composer.consume(AppColorsFactory.LocalColors))), composer, 6);
            String stringResource13 = StringResources.stringResource(R.string.settings_reliable_mode, composer);
            State mutableState2 = this.reliableState;
            // The description switches between the on and off text by the current reliableState
            // value, which is read again on the next line for the toggle itself.
            String stringResource14 = StringResources.stringResource(((Boolean) mutableState2.getValue()).booleanValue() ? R.string.settings_reliable_mode_on_desc : R.string.settings_reliable_mode_off_desc, composer);
            boolean booleanValue2 = ((Boolean) mutableState2.getValue()).booleanValue();
            composer.startReplaceGroup(5004770);
            PreferenceStore persist = this.reliableMode;
            final boolean changed4 = composer.changedInstance(persist);
            Object obj7 = composer.rememberedValue();
            // The toggle callback SwitchFunction(19, persist) is rebuilt only when the
            // PreferenceStore instance changes or the slot is empty.
            if (changed4 || obj7 == composer2) {
                obj7 = new SwitchFunction(19, persist);
                composer.updateRememberedValue(obj7);
            }
            Function1 function12 = (Function1) obj7;
            composer.endReplaceGroup();
            WindowUtils.ToggleRow(stringResource13, stringResource14, booleanValue2, function12, false, composer, 0, 16);
            Dividers.divider(androidx.compose.foundation.layout.b.m(modifier2, 0.0f, 8, 1), 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.onSurface((ColorScheme) composer.consume(AppColorsFactory.LocalColors))), composer, 6);
            WindowUtils.HintText(StringResources.stringResource(R.string.settings_reliable_mode_info_title, composer), StringResources.stringResource(R.string.settings_reliable_mode_info_desc, composer), composer, 0);
            Modifier m3 = androidx.compose.foundation.layout.b.m(modifier2, 0.0f, 12, 1);
            ProvidableCompositionLocal codec2 = AppColorsFactory.LocalColors;
            Dividers.divider(m3, 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.onSurface((ColorScheme) composer.consume(codec2))), composer, 6);
            String stringResource15 = StringResources.stringResource(R.string.settings_courier_title, composer);
            String stringResource16 = StringResources.stringResource(R.string.settings_courier_desc, composer);
            // The courier toggle follows the reliable-mode pattern: courierState gives the shown
            // value, and SwitchFunction(20, courier) is rebuilt when the ServiceHolder instance
            // changes.
            boolean booleanValue3 = ((Boolean) this.courierState.getValue()).booleanValue();
            composer.startReplaceGroup(5004770);
            ServiceHolder courier = this.courier;
            final boolean changed5 = composer.changedInstance(courier);
            Object obj8 = composer.rememberedValue();
            if (changed5 || obj8 == composer2) {
                obj8 = new SwitchFunction(20, courier);
                composer.updateRememberedValue(obj8);
            }
            Function1 function13 = (Function1) obj8;
            composer.endReplaceGroup();
            WindowUtils.ToggleRow(stringResource15, stringResource16, booleanValue3, function13, false, composer, 0, 16);
            Dividers.divider(androidx.compose.foundation.layout.b.m(modifier2, 0.0f, 8, 1), 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.onSurface((ColorScheme) composer.consume(codec2))), composer, 6);
            WindowUtils.HintText(StringResources.stringResource(R.string.settings_courier_off_note, composer), StringResources.stringResource(R.string.courier_info_desc, composer), composer, 0);
        }
        // Returned for the Function3 contract whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
