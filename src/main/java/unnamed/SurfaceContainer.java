/*
 * Builds a clickable surface in Jetpack Compose whose shadow elevation is animated from user
 * interaction. The static initializer assembles a fade-plus-expand enter transition and a
 * fade-plus-shrink exit transition. Surface records which arguments changed in a dirty bitmask and
 * skips when none did. Otherwise it fills in a default elevation, remembers an interaction source,
 * an ElevationState and two launched effects that drive the elevation, and hands everything to
 * drawBorderWithShape. Last, it registers a restart lambda so Compose can call it again with the
 * same arguments.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public abstract class SurfaceContainer {
   static {
      EasingCurve fadeEasing = Easings.fade;
      EnterAnimation enter = Transitions.fadeIn(AnimationSpecs.tween(100, 0, fadeEasing, 2), 2);
      EasingCurve sizeEasing = Easings.size;
      DurationSpec expandSpec = AnimationSpecs.tween(500, 0, sizeEasing, 2);
      HorizontalBias startBias = ImageUtils.startBias;
      CommonLambdas expandSize = CommonLambdas.expandSize;
      // Comparing startBias with itself makes isStart always true, so the expansion anchors at
      // centerStart.
      boolean isStart = Intrinsics.areEqual(startBias, startBias);
      BiasAlignment center = ImageUtils.center;
      BiasAlignment centerEnd = ImageUtils.centerEnd;
      HorizontalBias endBias = ImageUtils.endBias;
      BiasAlignment centerStart = ImageUtils.centerStart;
      // Pick the alignment matching the horizontal bias
      enter.plus(Transitions.expandFrom(isStart ? centerStart : Intrinsics.areEqual(startBias, endBias) ? centerEnd : center, expandSpec, new SizeMapper(2, expandSize), true));
      ExitAnimation exit = Transitions.fadeOut(new DurationSpec(200, 100, fadeEasing), 2);
      DurationSpec shrinkSpec = AnimationSpecs.tween(500, 0, sizeEasing, 2);
      CommonLambdas shrinkSize = CommonLambdas.shrinkSize;
      // The same self-comparison holds here, so the shrink always targets centerStart.
      if (Intrinsics.areEqual(startBias, startBias)) {
         center = centerStart;
      } else if (Intrinsics.areEqual(startBias, endBias)) {
         center = centerEnd;
      }
      exit.plus(Transitions.shrinkTowards(center, shrinkSpec, new SizeMapper(0, shrinkSize), true));
   }

   public static final void Surface(
      ValueSupplier onClick,
      Modifier modifier,
      KeyboardOptions2 shape,
      long containerColor,
      long contentColor,
      ButtonElevation elevation,
      Channel2 interactionSource,
      ComposableLambdaImpl content,
      Composer composer,
      int changed
   ) {
      Channel2 interaction = interactionSource;
      // The group opened here must be closed by endRestartGroup on both the skip path and the
      // compose path.
      composer.startRestartGroup(-731723913);
      int dirty;
      // Each argument owns a 3-bit slot; when the caller left its low bits 0, the composer is
      // asked, and the slot gets 4 if changed or 2 if unchanged. For example, onClick uses bits
      // 1-3 and modifier uses bits 4-6, so modifier adds 32 or 16.
      if ((changed & 6) == 0) {
         dirty = (composer.changedInstance(onClick) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composer.changed(modifier) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= composer.changed(shape) ? 256 : 128;
      }

      if ((changed & 0xc00) == 0) {
         dirty |= composer.changed(containerColor) ? 2048 : 1024;
      }

      if ((changed & 0x6000) == 0) {
         dirty |= composer.changed(contentColor) ? 16384 : 8192;
      }

      if ((0x30000 & changed) == 0) {
         // The elevation slot is marked unchanged without asking the composer, so elevation by
         // itself never blocks skipping.
         dirty |= 0x10000;
      }

      if ((0x180000 & changed) == 0) {
         dirty |= composer.changed(interactionSource) ? 1048576 : 524288;
      }

      if ((0xc00000 & changed) == 0) {
         dirty |= composer.changedInstance(content) ? 8388608 : 4194304;
      }

      ButtonElevation resolvedElevation;
      // Skips only when every slot has its unchanged bit set and bit 0 is clear; a changed
      // modifier sets 32 instead of 16, so bit 4 fails the mask and the body runs.
      if ((0x492493 & dirty) == 4793490 && composer.getSkipping()) {
         composer.skipToGroupEnd();
         resolvedElevation = elevation;
      } else {
         composer.startDefaults();
         int dirtyDefaults;
         // When bit 0 of changed is set and defaults are still valid, default evaluation is
         // skipped and the given elevation is kept.
         if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            // Clears the elevation slot (0x70000), because the value may now be a default built
            // here.
            dirtyDefaults = dirty & ~0x70000;
            resolvedElevation = elevation;
         } else {
            int stable = DefaultsMarker.stable;
            float resting = ElevationValues.resting;
            float pressed = ElevationValues.pressed;
            float focused = ElevationValues.focused;
            float hovered = ElevationValues.hovered;
            // A null elevation falls back to one built from the resting, pressed, focused and
            // hovered constants.
            resolvedElevation = elevation != null ? elevation : new ButtonElevation(resting, pressed, focused, hovered);
            dirtyDefaults = dirty & ~0x70000;
         }

         composer.endDefaults();
         composer.startReplaceGroup(519755085);
         EmptyMarker empty = ComposerConstants.Empty;
         // Without a caller-supplied source, one Channel2 is created on first composition and
         // remembered, so the same instance survives recompositions.
         if (interactionSource == null) {
            Object remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new Channel2();
               composer.updateRememberedValue(remembered);
            }
            interaction = (Channel2) remembered;
         }

         composer.endReplaceGroup();
         Modifier semanticsModifier = SemanticsModifiers.semantics(modifier, false, CommonLambdas.semanticsProperties);
         float restingElevation = resolvedElevation.resting;
         boolean interactionChanged = composer.changed(interaction);
         Object stateValue = composer.rememberedValue();
         // The ElevationState is rebuilt when the interaction source changes, so state built for
         // an old source is not reused.
         if (interactionChanged || stateValue == empty) {
            float pressed = resolvedElevation.pressed;
            float hovered = resolvedElevation.hovered;
            float resting = resolvedElevation.resting;
            float focused = resolvedElevation.focused;
            stateValue = new ElevationState(resting, pressed, hovered, focused);
            composer.updateRememberedValue(stateValue);
         }

         ElevationState elevationState = (ElevationState) stateValue;
         boolean targetChanged = composer.changedInstance(elevationState) | composer.changed(resolvedElevation);
         Object targetEffect = composer.rememberedValue();
         if (targetChanged || targetEffect == empty) {
            targetEffect = new ElevationTargetEffect(elevationState, resolvedElevation, null);
            composer.updateRememberedValue(targetEffect);
         }

         // Keyed on resolvedElevation, so a new elevation restarts this effect.
         Effects.launchedEffect(composer, (Function2) targetEffect, resolvedElevation);
         boolean sourceChanged = composer.changed(interaction) | composer.changedInstance(elevationState);
         Object interactionEffect = composer.rememberedValue();
         if (sourceChanged || interactionEffect == empty) {
            interactionEffect = new InteractionEffect(interaction, elevationState, null);
            composer.updateRememberedValue(interactionEffect);
         }

         // Keyed on the interaction source, so swapping sources restarts this effect.
         Effects.launchedEffect(composer, (Function2) interactionEffect, interaction);
         // Reading the animatable's state during composition makes the surface recompose as the
         // animated elevation moves.
         float shadowElevation = ((Dp) elevationState.animatable.internalState.valueState.getValue()).getValue();
         ComposableLambdaImpl wrappedContent = FileIconUtils.composableLambda(1249316354, new ContentLambda(1, contentColor, content), composer);
         // Shifting by 3 realigns the slots because drawBorderWithShape takes an extra boolean as
         // its third argument. shape's bits 7-9 land on 10-12 (0x1c00), and the colors move to
         // 0xe000 and 0x70000.
         int shifted = dirtyDefaults << 3;
         BorderBoxKt.drawBorderWithShape(
            onClick,
            semanticsModifier,
            false,
            shape,
            containerColor,
            contentColor,
            restingElevation,
            shadowElevation,
            null,
            interaction,
            wrappedContent,
            composer,
            dirtyDefaults & 0xe | shifted & 0x1c00 | 0xe000 & shifted | shifted & 0x70000,
            260
         );
      }

      // A null scope needs no restart block.
      ScopeUpdate scope = composer.endRestartGroup();
      if (scope != null) {
         // Captures the original interactionSource, which may be null, so on restart the
         // remembered Channel2 is found again.
         scope.updateBlock = new RestartLambda(onClick, modifier, shape, containerColor, contentColor, resolvedElevation, interactionSource, content, changed);
      }
   }
}
