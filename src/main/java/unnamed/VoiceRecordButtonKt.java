/*
 * Composes a gesture box holding a smaller circle filled with color and a microphone icon tinted
 * with the theme's onPrimary colour. Each pass reads the context and haptic feedback. In
 * inspection mode it uses a fixed permission state; otherwise it finds the hosting Activity,
 * remembers a permission state for it and wires up a permission request launcher. Remembered
 * recording holders, a remembered coroutine scope and holders for the three callbacks all go into
 * one remembered pointer-input handler. The restart scope is handed a VoiceRecordButtonRecompose
 * so the button can be recomposed on its own.
 */
package unnamed;

import android.app.Activity;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MicKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.InspectionModeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.torrara.noghteha.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.Composer;

/**
 * The voice note button: hold to record (asking for the microphone first), release to send.
 */
public final class VoiceRecordButtonKt {
    public static final void VoiceRecordButton(Modifier modifier, long color, Function0 onStart, Function2 onAmplitude, Function1 onFinish,
            Composer composer, int changed) {
        // Opens the restart group that endRestartGroup closes at the end. Both branches fall
        // through to that close, and resolvedModifier is assigned in each so the recompose lambda
        // always has a modifier.
        composer.startRestartGroup(-727995968);
        // The skip test 0x2493 against 9362 covers bit 0 and the fields of modifier, color,
        // onStart, onAmplitude and onFinish.
        int dirty = changed;
        // Each argument owns a field of the mask. When the caller left a field at zero (unknown),
        // the composer compares the argument with the value stored last time. It then writes that
        // field's changed bit (4, 32, 256, 2048, 16384) or its same bit (2, 16, 128, 1024, 8192).
        // The three callbacks are compared by instance.
        if ((changed & 6) == 0) {
            dirty |= composer.changed(modifier) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(color) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onStart) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onAmplitude) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onFinish) ? 16384 : 8192;
        }
        Modifier resolvedModifier;
        // Example: with every field reported same and bit 0 clear, dirty & 0x2493 is
        // 2+16+128+1024+8192 = 9362, and the body is skipped. One changed argument, or bit 0 set,
        // makes the test fail.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            // Skipping leaves the nodes and remembered values from the last pass in place.
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        } else {
            resolvedModifier = modifier;
            ProvidableCompositionLocal localContext = AndroidCompositionLocals_androidKt.getLocalContext();
            Context context = (Context) composer.consume(localContext);
            HapticFeedback localService = (HapticFeedback) composer.consume(CompositionLocalsKt.getLocalHapticFeedback());
            // Read only by the inspection-mode branch below.
            Jl0 grantedStatus = Jl0.b;
            composer.startReplaceGroup(923020361);
            Object empty = Composer.Companion.getEmpty();
            composer.startReplaceGroup(1537041123);
            Object remembered = composer.rememberedValue();
            // A remembered value equal to Composer's empty sentinel means this slot is being
            // filled for the first time. The same test guards every remember below.
            if (remembered == empty) {
                remembered = new jl0(4);
                composer.updateRememberedValue(remembered);
            }
            // Created once and never rebuilt, so composer.changed(onPermissionResult) below sees
            // the same instance on later passes.
            Function1 onPermissionResult = (Function1) remembered;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1732095526);
            Hl0 permissionState;
            // When the AS.b local is true, a fixed state built from Jl0.b is used, and there is no
            // Activity lookup and no launcher.
            if ((Boolean) composer.consume(InspectionModeKt.getLocalInspectionMode())) {
                permissionState = new Nm0(grantedStatus);
            } else {
                // This group closes at the end of the else branch, and the inspection branch opens
                // none. The two endReplaceGroup calls after the if close the groups opened before
                // it, so start and end calls stay balanced on both paths.
                composer.startReplaceGroup(1424240517);
                Context permissionContext = (Context) composer.consume(localContext);
                composer.startReplaceGroup(1134374053);
                Object rememberedState = composer.rememberedValue();
                // The permission state is built once with the first context seen; a later context
                // does not replace it.
                if (rememberedState == empty) {
                    // Walk up the wrappers until the hosting Activity is found
                    Context current = permissionContext;
                    // Example: inside a ContextThemeWrapper around an Activity, the first step
                    // sees the wrapper, which is a ContextWrapper but not an Activity. It moves to
                    // the base context, finds the Activity and stops.
                    while (true) {
                        // Reaching a context that is not a ContextWrapper before any Activity
                        // throws IllegalStateException. A wrapper that is not an Activity is
                        // unwrapped through getBaseContext.
                        if (!(current instanceof ContextWrapper)) {
                            throw new IllegalStateException(
                                    "Permissions should be called in the context of an Activity");
                        }
                        if (current instanceof Activity) {
                            Activity activity = (Activity) current;
                            // The state gets both the context read from composition and the
                            // Activity found by the walk.
                            rememberedState = new p90(permissionContext, activity);
                            composer.updateRememberedValue(rememberedState);
                            break;
                        }
                        current = ((ContextWrapper) current).getBaseContext();
                    }
                }
                p90 mutablePermissionState = (p90) rememberedState;
                permissionState = mutablePermissionState;
                composer.endReplaceGroup();
                mY.h(mutablePermissionState, null, composer, 0);
                ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
                composer.startReplaceGroup(1134386901);
                // The non-short-circuit | makes both changed calls run every time. Each one reads
                // and stores a slot, so skipping one with || would shift the slots that follow.
                boolean resultInvalid = composer.changed(permissionState) | composer.changed(onPermissionResult);
                Object resultCallback = composer.rememberedValue();
                // The result callback is rebuilt when the permission state or the remembered
                // onPermissionResult differs from the last pass.
                if (resultInvalid || resultCallback == empty) {
                    resultCallback = new Vf(16, permissionState, onPermissionResult);
                    composer.updateRememberedValue(resultCallback);
                }
                Function1 onResult = (Function1) resultCallback;
                composer.endReplaceGroup();
                // The launcher is compared by instance below, so the launcher block is rebuilt
                // whenever rememberLauncherForActivityResult returns a different object.
                ManagedActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, onResult, composer, 0);
                composer.startReplaceGroup(1134391322);
                boolean launcherInvalid = composer.changed(permissionState) | composer.changedInstance(launcher);
                Object launcherEffect = composer.rememberedValue();
                if (launcherInvalid || launcherEffect == empty) {
                    // Rebuilt when the permission state or the launcher changes; DT0.h then
                    // receives the state, launcher and block together.
                    launcherEffect = new Vf(17, permissionState, launcher);
                    composer.updateRememberedValue(launcherEffect);
                }
                Function1 launcherBlock = (Function1) launcherEffect;
                composer.endReplaceGroup();
                DT0.h(permissionState, launcher, launcherBlock, composer);
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            // The recording holders start as false, no recorder, no file, start time 0 and no
            // amplitude job. They are handed to the gesture handler but are not part of its
            // rebuild key, so a rebuilt handler keeps the same holders.
            composer.startReplaceGroup(1849434622);
            Object recordingValue = composer.rememberedValue();
            if (recordingValue == empty) {
                recordingValue = DX.min(Boolean.FALSE);
                composer.updateRememberedValue(recordingValue);
            }
            MutableState isRecording = (MutableState) recordingValue;
            Object recorderValue = hF0.h(composer, false, 1849434622);
            if (recorderValue == empty) {
                recorderValue = DX.min(null);
                composer.updateRememberedValue(recorderValue);
            }
            MutableState recorder = (MutableState) recorderValue;
            Object fileValue = hF0.h(composer, false, 1849434622);
            if (fileValue == empty) {
                fileValue = DX.min(null);
                composer.updateRememberedValue(fileValue);
            }
            MutableState outputFile = (MutableState) fileValue;
            Object startValue = hF0.h(composer, false, 1849434622);
            if (startValue == empty) {
                startValue = DX.min(0L);
                composer.updateRememberedValue(startValue);
            }
            MutableState recordingStart = (MutableState) startValue;
            composer.endReplaceGroup();
            // The coroutine scope is remembered with no key, so it is made on the first pass and
            // reused after that.
            Object scopeValue = composer.rememberedValue();
            if (scopeValue == empty) {
                scopeValue = DT0.z(composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
            composer.startReplaceGroup(1849434622);
            Object jobValue = composer.rememberedValue();
            if (jobValue == empty) {
                jobValue = DX.min(null);
                composer.updateRememberedValue(jobValue);
            }
            MutableState amplitudeJob = (MutableState) jobValue;
            composer.endReplaceGroup();
            // The gesture handler receives these holders, not onStart, onAmplitude and onFinish
            // themselves.
            MutableState currentOnStart = DX.msg(onStart, composer);
            MutableState currentOnAmplitude = DX.msg(onAmplitude, composer);
            MutableState currentOnFinish = DX.msg(onFinish, composer);
            Unit unit = Unit.INSTANCE;
            composer.startReplaceGroup(1849434622);
            Object disposeValue = composer.rememberedValue();
            if (disposeValue == empty) {
                disposeValue = new jl0(25);
                composer.updateRememberedValue(disposeValue);
            }
            Function1 disposeBlock = (Function1) disposeValue;
            composer.endReplaceGroup();
            // Passes Unit and a block remembered once, so both arguments stay the same on every
            // pass.
            DT0.g(unit, disposeBlock, composer);
            // Sizes: 48 for the touch box, 32 for the coloured inner box, 20 for the icon.
            float buttonSize = 48;
            Modifier sized = androidx.compose.foundation.layout.d.n(resolvedModifier, buttonSize, buttonSize, 0.0F, 12);
            composer.startReplaceGroup(-1224400529);
            // Again | rather than ||, so all seven comparisons run and store their slots on every
            // pass.
            boolean handlerInvalid = composer.changed(permissionState) | composer.changedInstance(context) | composer.changed(currentOnStart)
                    | composer.changedInstance(localService) | composer.changedInstance(coroutineScope) | composer.changed(currentOnAmplitude)
                    | composer.changed(currentOnFinish);
            Object handlerValue = composer.rememberedValue();
            if (handlerInvalid || handlerValue == empty) {
                handlerValue = new GQ0(permissionState, context, currentOnStart, localService, coroutineScope,
                        isRecording, recorder, outputFile, recordingStart, amplitudeJob, currentOnAmplitude,
                        currentOnFinish);
                composer.updateRememberedValue(handlerValue);
            }
            Function2 gestureHandler = (Function2) handlerValue;
            composer.endReplaceGroup();
            // pointerInput is keyed on Unit, which never changes, and takes the remembered handler
            // as its block.
            Modifier gestureModifier = SuspendingPointerInputFilterKt.pointerInput(sized, unit, gestureHandler);
            // The same centre alignment serves both boxes.
            Alignment center = OC.j;
            MeasurePolicy outerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int outerKey = composer.getCompoundKeyHash();
            CompositionLocalMap outerLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier outerMaterialized = Closeables.is(composer, gestureModifier);
            Function0 nodeFactory = ComposeUiNodeSetters.c;
            // On the first pass the node is created with the factory; later passes reuse the node
            // already in the tree.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNodeSetters.f;
            // The measure policy, composition locals, compound key and modifier are applied to the
            // current node in that order.
            LittleEndianReader.idx(composer, setMeasurePolicy, outerPolicy);
            Function2 setLocalMap = ComposeUiNodeSetters.e;
            LittleEndianReader.idx(composer, setLocalMap, outerLocalMap);
            Function2 setCompoundKey = ComposeUiNodeSetters.g;
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), outerKey)) {
                Strings2.v(outerKey, composer, outerKey, setCompoundKey);
            }
            Function2 setModifier = ComposeUiNodeSetters.d;
            LittleEndianReader.idx(composer, setModifier, outerMaterialized);
            // The inner node repeats the outer node's sequence with its own modifier, a
            // circle-shaped background in the color argument.
            Modifier background = androidx.compose.foundation.b.c(
                    androidx.compose.foundation.layout.d.k(Modifier.Companion, 32), color, RoundedCornerShapeKt.getCircleShape());
            MeasurePolicy innerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int innerKey = composer.getCompoundKeyHash();
            CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = Closeables.is(composer, background);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            LittleEndianReader.idx(composer, setMeasurePolicy, innerPolicy);
            LittleEndianReader.idx(composer, setLocalMap, innerLocalMap);
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), innerKey)) {
                Strings2.v(innerKey, composer, innerKey, setCompoundKey);
            }
            LittleEndianReader.idx(composer, setModifier, innerMaterialized);
            ImageVector icon = MicKt.getMic(Icons.Filled.INSTANCE);
            String description = StringResources.get(R.string.cd_record_voice, composer);
            long tint = SchemeColors.onPrimary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
            IconComposables.icon(icon, description, androidx.compose.foundation.layout.d.k(Modifier.Companion, 20), tint, composer, 384,
                    0);
            // endNode calls close the innermost node first: this one finishes the circle holding
            // the icon, and the next finishes the gesture box, matching the two startReusableNode
            // calls.
            composer.endNode();
            composer.endNode();
        }
        // endRestartGroup returns null when the group has no restart scope to update. Otherwise
        // the scope gets a lambda built from the caller's changed mask, not dirty, together with
        // resolvedModifier and the other arguments.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new VoiceRecordButtonRecompose(resolvedModifier, color, onStart, onAmplitude, onFinish, changed));
        }
    }
}
