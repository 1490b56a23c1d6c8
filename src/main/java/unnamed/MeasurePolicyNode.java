/*
 * Layout node that measures its child and, while a visibility transition runs, animates the
 * reported size and placement offset. measure has three paths: a lookahead pass records the
 * child's size, an animated pass sizes and places the child from the width, height and offset
 * animations, and a plain pass lays out at the child's own size. The lookahead size is shared
 * between passes as the animation target, and onReset clears it. resolveAlignment supplies the
 * alignment that positions the child inside the animated box; it is cached until the transition
 * reaches its target.
 */
package unnamed;

import kotlin.collections.EmptyMap;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.MeasureResult;

public final class MeasurePolicyNode extends LayoutNodeBase {

    public DeferredAnimation widthConstraint;
    public DeferredAnimation heightConstraint;
    public DeferredAnimation offsetConstraint;
    public ResolvedEntry preEnterState;
    public ResolvedDestination visibleState;
    public ValueSupplier animationEnabled;
    public TransitionLayer transitionSpec;
    /**
     * Packed size from the last lookahead pass, with width in the high 32 bits and height in the
     * low 32. It is UNSPECIFIED at first and again after onReset.
     */
    public long lookaheadSize;
    public SourceHolder rootState;
    /**
     * measure clears this once the transition state equals the target and recomputes it lazily on
     * the next measure while they differ.
     */
    public LongFunction alignment;

    /**
     * These two factories are built with this node and different integer arguments. They serve as
     * the specs for the width animation and the offset animation respectively.
     */
    public final TransitionSpecFactory sizeSpec;
    public final TransitionSpecFactory exitAnimation;

    public MeasurePolicyNode(final SourceHolder rootState, DeferredAnimation widthConstraint, DeferredAnimation heightConstraint, DeferredAnimation offsetConstraint, ResolvedEntry preEnterState, ResolvedDestination visibleState, ValueSupplier animationEnabled, TransitionLayer enterExitTransition) {
        this.rootState = rootState;
        this.widthConstraint = widthConstraint;
        this.heightConstraint = heightConstraint;
        this.offsetConstraint = offsetConstraint;
        this.preEnterState = preEnterState;
        this.visibleState = visibleState;
        this.animationEnabled = animationEnabled;
        this.transitionSpec = enterExitTransition;
        // While this is UNSPECIFIED, the size animations target the freshly measured child size
        // instead of a lookahead size.
        lookaheadSize = IntSizes.UNSPECIFIED;
        ConstraintUtils.create(0, 0, 15);
        sizeSpec = new TransitionSpecFactory(this, 0);
        exitAnimation = new TransitionSpecFactory(this, 1);
    }

    @Override // unnamed.LayoutNodeBase
    public final MeasureResult measure(final MeasureScope layoutDirectionProvider, final IntrinsicMeasurable intrinsicMeasurable, final long n) {
        // The alignment is only needed while the transition is running
        if (this.rootState.transitionState.read() == this.rootState.targetState.getValue()) {
            this.alignment = null;
        } else if (this.alignment == null) {
            LongFunction task = resolveAlignment();
            // When neither side declares an alignment, TOP_START is used, so alignment is never
            // null during a running transition.
            this.alignment = task == null ? ImageUtils.TOP_START : task;
        }
        boolean lookingAhead = layoutDirectionProvider.isLookingAhead();
        EmptyMap emptyMap = EmptyMap.INSTANCE;
        // Lookahead pass: measure the child, store its size as the future animation target, and
        // lay out at exactly that size with no animation.
        if (lookingAhead) {
            PackedSize less = intrinsicMeasurable.measure(n);
            // Packs width into the high 32 bits and height into the low 32. For 100 by 50 this
            // gives (100 << 32) | 50, and the layout call unpacks 100 and 50 again. The mask keeps
            // a negative height's sign bits out of the width half.
            long packed2 = (long) less.width << 32 | less.height & 0xffffffffL;
            this.lookaheadSize = packed2;
            return layoutDirectionProvider.layout((int) (packed2 >> 32), (int) (0xffffffffL & packed2), emptyMap, new PlaceAction(less, 3));
        }
        // When animation is off, control falls through to the plain measure at the end, which lays
        // out at the child's measured size.
        if ((Boolean) this.animationEnabled.get()) {
            final TransitionLayer transitionSpec = this.transitionSpec;
            final DeferredAnimation alpha = transitionSpec.alpha;
            final ResolvedEntry resolvedEntry = transitionSpec.enter;
            final ResolvedDestination resolvedDestination = transitionSpec.exit;
            // Alpha and scale animate only if the transition layer provides them. Each gets two
            // lambdas over the same enter and exit data, and a missing one yields a null state.
            AnimationState value2 = alpha != null
                    ? alpha.animate(new TransitionLambda(resolvedEntry, resolvedDestination, 0), new TransitionLambda(resolvedEntry, resolvedDestination, 1))
                    : null;
            final DeferredAnimation scale = transitionSpec.scale;
            AnimationState value3 = scale != null
                    ? scale.animate(new TransitionLambda(resolvedEntry, resolvedDestination, 2), new TransitionLambda(resolvedEntry, resolvedDestination, 3))
                    : null;
            if (transitionSpec.transition.transitionState.read() == ExitState.PreEnter) {
                TransitionData data = resolvedDestination.data;
            } else {
                TransitionData data = resolvedDestination.data;
            }
            final DeferredAnimation transformOrigin = transitionSpec.transformOrigin;
            AnimationState value4 = transformOrigin != null
                    ? transformOrigin.animate(SpecDefaults.transformOriginSpec, new AnimationSpec(null, resolvedEntry, resolvedDestination, 11))
                    : null;
            // Bundles the alpha, scale and transform-origin states, any of which may be null, for
            // the placement action.
            final AnimationSpec animationSpec = new AnimationSpec(value2, value3, value4, 10);

            final PackedSize i = intrinsicMeasurable.measure(n);
            final long packed3 = (long) i.width << 32 | i.height & 0xffffffffL;

            // The lookahead size, when known, is the target of the animations
            long fixtureSize;
            if (!Packed.isSame(this.lookaheadSize, IntSizes.UNSPECIFIED)) {
                fixtureSize = this.lookaheadSize;
            } else {
                fixtureSize = packed3;
            }

            final DeferredAnimation widthConstraint = this.widthConstraint;
            AnimationState sizeState;
            if (widthConstraint != null) {
                final TargetValueLambda oE = new TargetValueLambda(this, fixtureSize, 0);
                sizeState = widthConstraint.animate(sizeSpec, oE);
            } else {
                sizeState = null;
            }
            // The layout size is the width animation's current packed value when that animation
            // exists, otherwise the measured child size. Either way it is clamped by constrain
            // against the incoming constraints n.
            final long size = ConstraintUtils.constrain(n, sizeState != null ? ((Packed) sizeState.getValue()).value : packed3);

            final DeferredAnimation heightConstraint = this.heightConstraint;
            // Without a height animation the offset handed to placement is zero.
            final long offset = heightConstraint != null
                    ? ((PackedOffset) heightConstraint.animate(SpecDefaults.offsetSpec, new TargetValueLambda(this, fixtureSize, 1)).getValue()).value
                    : 0L;

            final DeferredAnimation offsetConstraint = this.offsetConstraint;
            long slideOffset;
            if (offsetConstraint != null) {
                final TargetValueLambda numberGetter = new TargetValueLambda(this, fixtureSize, 2);
                slideOffset = ((PackedOffset) offsetConstraint.animate(exitAnimation, numberGetter).getValue()).value;
            } else {
                slideOffset = 0L;
            }

            final LongFunction run = this.alignment;
            // The child's offset is the alignment of the target size inside the constrained size,
            // computed left to right, plus the slide offset. With no alignment, only the slide
            // offset applies. For example, a center-like alignment of a 100-wide target inside an
            // 80-wide box would shift the child to keep it centered.
            final long alignedOffset = PackedOffset.plus(run != null ? run.align(fixtureSize, size, Env.Ltr) : 0L, slideOffset);
            return layoutDirectionProvider.layout((int) (size >> 32), (int) (0xffffffffL & size), emptyMap, new OffsetPlaceAction(i, alignedOffset, offset, animationSpec, 1));
        }
        final PackedSize ms = intrinsicMeasurable.measure(n);
        return layoutDirectionProvider.layout(ms.width, ms.height, emptyMap, new PlaceAction(ms, 4));
    }

    /**
     * Forgets the lookahead target, so the next animated measure uses the measured size until
     * another lookahead pass runs.
     */
    @Override
    public final void onReset() {
        lookaheadSize = IntSizes.UNSPECIFIED;
    }

    /**
     * Returns the changeSize alignment of the preferred side, then of the other side, or null when
     * neither declares one. A null result makes measure fall back to TOP_START.
     */
    public final LongFunction resolveAlignment() {
        // A segment from PreEnter to Visible counts as entering, which makes preEnterState the
        // preferred side.
        final boolean entering = this.rootState.segment().matches(ExitState.PreEnter, ExitState.Visible);
        LongFunction result = null;
        LongFunction value2;
        // The entering side is preferred, the other side is the fallback
        if (entering) {
            final Display d = this.preEnterState.data.changeSize;
            if (d == null || (value2 = d.alignment) == null) {
                final Display d1 = this.visibleState.data.changeSize;
                if (d1 != null) {
                    result = d1.alignment;
                }
                return result;
            }
        } else {
            final Display d2 = this.visibleState.data.changeSize;
            if (d2 == null || (value2 = d2.alignment) == null) {
                final Display d3 = this.preEnterState.data.changeSize;
                if (d3 != null) {
                    result = d3.alignment;
                }
                return result;
            }
        }
        result = value2;
        return result;
    }
}
