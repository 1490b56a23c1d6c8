/*
 * Inner layout coordinator of a layout node: it measures the node's children through the node's
 * measure policy, places itself, draws placed children and answers intrinsic-size and
 * alignment-line queries. Hit testing walks placed children from last to first and stops after a
 * direct hit, unless a pointer-input node of the hit child shares input. A lookahead delegate is
 * made in the constructor when the node has a lookahead root, or later by ensureDelegate, and
 * alignment queries go to it when it exists. The static paint outlines the measured bounds when
 * the owner's show-layout-bounds option is on.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

public final class ContainerNode extends LayoutProvider {
    public static final DrawPaint layoutBoundsPaint;
    public final TailNode tail;
    public NodeDelegate delegateNode;

    static {
        // The paint is shared by all instances and built once; drawContent strokes the measured
        // bounds with it.
        DrawPaint paint = PaddingModifier.createPaint();
        int colorId = ColorKt.id;
        paint.setColor(ColorKt.highlight);
        paint.setStrokeWidth(1.0f);
        paint.setStyle(1);
        layoutBoundsPaint = paint;
    }

    public ContainerNode(Runner runner) {
        super(runner);
        TailNode node = new TailNode();
        // The tail starts with an empty aggregate kind set and points back to this coordinator,
        // which holds it.
        node.aggregateKindSet = 0;
        this.tail = node;
        node.coordinator = this;
        // A delegate exists from the start only under a lookahead root; otherwise ensureDelegate
        // creates it when needed.
        this.delegateNode = runner.lookaheadRoot != null ? new NodeDelegate(this) : null;
    }

    @Override
    public final LayoutWrapper getDelegate() { return delegateNode; }

    @Override
    public final Modifier.Node getTail() { return tail; }

    @Override
    public final void hitTestChildren(final HitTestSource pointerEvent, long bounds,
                         final Buffer2 eventIterator, int index, boolean includeAll) {
        Runner runner = this.layoutNode;

        // mode 16 always hits; otherwise a capturing semantics scope blocks the children
        boolean readyForHit = false;
        switch (pointerEvent.mode) {
            case 16:
                readyForHit = true;
                break;
            default:
                SemanticsScope scope = runner.getSemanticsScope();
                boolean captured = scope != null && scope.captured;
                readyForHit = !captured;
                break;
        }

        boolean dispatchSelf = false;
        if (readyForHit) {
            // Inside the bounds the children are tested directly. Outside them, a hit still counts
            // when PointerTypes.matches(index, 1) holds and the distance to the target size is
            // finite: the raw bits with the sign cleared must be below those of infinity, which
            // excludes both infinity and NaN.
            if (isInBounds(bounds)) {
                dispatchSelf = true;
            } else if (PointerTypes.matches(index, 1) && (Float.floatToRawIntBits(distanceToBounds(bounds, getTargetSize())) & 0x7FFFFFFF) < 0x7F800000) {
                // outside the bounds but at a finite distance: hit, but not as an exact match
                dispatchSelf = true;
                includeAll = false;
            }
        }

        if (dispatchSelf) {
            // The hit depth is saved here and restored after the loop, because a sharing node
            // below moves it while siblings are tested.
            int savedPosition = eventIterator.hitDepth;
            ListenerList list = runner.getChildren();
            Object[] array = list.items;
            // Children are visited from last to first, so the child drawn on top is tested first.
            outer:
            for (int i = list.size - 1; i >= 0; i--) {
                final Runner current = (Runner) array[i];
                if (current.isPlaced()) {
                    switch (pointerEvent.mode) {
                        case 16:
                            // Mode 16 passes the position unconverted to the child itself, with
                            // the caller's type.
                            current.hitTest(bounds, eventIterator, index, includeAll);
                            break;
                        default:
                            PendingQueue2 nodeCoordinator = current.chain;
                            // Other modes convert the position into the child's local coordinates
                            // and test with the caller's source and type 1.
                            long localBounds = ((LayoutProvider) nodeCoordinator.outerCoordinator).toLocalPosition(bounds, true);
                            ((LayoutProvider) nodeCoordinator.outerCoordinator).hitTest(pointerEvent, localBounds, eventIterator, 1, includeAll);
                            break;
                    }
                    // After each child, the best hit so far decides whether to go on: a negative
                    // distance that is in the layer and not in the expanded area ends the walk,
                    // unless a sharing node is found below.
                    long lastEventBounds = eventIterator.findBestHitDistance();
                    if (CommonUtils.hitDistance(lastEventBounds) < 0.0f && CommonUtils.isInLayer(lastEventBounds) && !CommonUtils.isInExpandedArea(lastEventBounds)) {
                        LayoutProvider nodeCoordinator2 = (LayoutProvider) current.chain.outerCoordinator;
                        nodeCoordinator2.getClass();
                        // The first kind-16 node is looked up on the hit child's outer
                        // coordinator; if none is attached, the remaining siblings are not tested.
                        Modifier.Node head = nodeCoordinator2.findHead(NodeKinds.mask(16));
                        if (head == null || !head.attached) {
                            break;
                        }
                        if (!head.node.attached)
                            Checks.fail("visitLocalDescendants called on an unattached node");
                        Modifier.Node child = head.node;
                        // The aggregate kind set shows whether any node further down has kind 16,
                        // so the walk is skipped when none does.
                        if ((child.aggregateKindSet & 16) != 0) {
                            while (child != null) {
                                if ((child.kindSet & 16) != 0) {
                                    Modifier.Node next = child;
                                    ListenerList list2 = null;
                                    while (next != null) {
                                        if (next instanceof EventSink) {
                                            // a sharing node lets the remaining siblings be hit as well
                                            if (((EventSink) next).sharesPointerInput()) {
                                                eventIterator.hitDepth = eventIterator.entries.size - 1;
                                                continue outer;
                                            }
                                        } else if ((next.kindSet & 16) != 0 && next instanceof TransferBase) {
                                            // A delegating node is expanded into its kind-16
                                            // delegates: with exactly one, that delegate is
                                            // examined next in its place; with more, all of them
                                            // are queued in list2 and taken off one at a time.
                                            TransferBase delegating = (TransferBase) next;
                                            int count = 0;
                                            Modifier.Node delegate = delegating.delegate;
                                            for (; delegate != null; delegate = delegate.child) {
                                                if ((delegate.kindSet & 16) != 0) {
                                                    count++;
                                                    if (count == 1) {
                                                        next = delegate;
                                                    } else {
                                                        if (list2 == null) list2 = new ListenerList(new Modifier.Node[16]);
                                                        if (next != null) { list2.add(next); next = null; }
                                                        list2.add(delegate);
                                                    }
                                                }
                                            }
                                            // With a single delegate, next already holds it, so
                                            // taking from list2 is skipped.
                                            if (count == 1) continue;
                                        }
                                        next = Launcher.popOrNull(list2);
                                    }
                                }
                                child = child.child;
                            }
                        }
                        // No node here shares input, so the remaining siblings are not hit-tested.
                        break;
                    }
                }
            }
            eventIterator.hitDepth = savedPosition;
        }
    }

    @Override
    public final void drawContent(DrawingCanvas canvas, DrawLayer drawScope) {
        Runner runner = this.layoutNode;
        // The owner is required before drawing, and its show-layout-bounds setting controls the
        // outline below.
        LayoutOwner owner = NodeOwners.requireOwner(runner);

        ListenerList list = runner.getChildren();
        Object[] array = list.items;
        int count = list.size;
        // Children draw in list order, so later children paint over earlier ones; unplaced
        // children are skipped.
        for (int i = 0; i < count; i++) {
            Runner child = (Runner) array[i];
            if (child.isPlaced()) child.draw(canvas, drawScope);
        }

        if (((Options) owner).getShowLayoutBounds()) {
            // Width sits in the high 32 bits and height in the low 32. With the half-pixel inset,
            // a 100x40 node is outlined from (0.5, 0.5) to (99.5, 39.5), which keeps the 1-pixel
            // stroke inside the bounds.
            long packed = this.measuredSize;
            int width = (int) (packed >> 32);
            float left = 0.5f;
            float top = 0.5f;
            float right = width - 0.5f;
            float bottom = (int) (packed & 0xFFFFFFFFL) - 0.5f;
            canvas.drawRect(left, top, right, bottom, layoutBoundsPaint);
        }
    }

    @Override
    public final int alignmentLinePosition(PropertyKey alignmentLine) {
        // When a lookahead delegate exists, it alone answers the query.
        NodeDelegate delegate = this.delegateNode;
        if (delegate != null) return delegate.alignmentLinePosition(alignmentLine);

        Runner runner = this.layoutNode;
        MeasurePassState state = runner.delegates.passState;
        DirtyTracker indicator = state.alignmentLines;
        // Unless an alignment query is already running, the lines are marked dirty. While the
        // owner is measuring, the lookahead flag is set, and if the lines were valid, layout and
        // relayout are requested; in any other state only the children are marked dirty.
        if (!state.alignmentQueryActive) {
            if (state.owner.layoutState == NodeLayoutState.Measuring) {
                indicator.lookaheadDirty = true;
                if (indicator.valid) {
                    state.layoutPending = true;
                    state.relayoutPending = true;
                }
            } else {
                indicator.childrenDirty = true;
            }
        }
        // The inner coordinator is flagged only for the duration of layoutChildren, so that pass
        // sees it is serving an alignment query.
        state.getInnerCoordinator().insideAlignmentQuery = true;
        state.layoutChildren();
        state.getInnerCoordinator().insideAlignmentQuery = false;

        Integer value = (Integer) indicator.snapshot.get(alignmentLine);
        // A line the children did not provide gives Integer.MIN_VALUE instead of null.
        return value != null ? value.intValue() : Integer.MIN_VALUE;
    }

    @Override
    public final void placeAt(long offset, float layerDepth, Function1 onPlaced) {
        placeSelf(offset, layerDepth, onPlaced);
        // Unless relayout is skipped, the pass state is notified after this coordinator has placed
        // itself.
        if (!skipRelayout) layoutNode.delegates.passState.onPlaced();
    }

    @Override
    public final PackedSize measure(long constraints) {
        rememberConstraints(constraints);

        Runner runner = this.layoutNode;
        ListenerList list = runner.getChildrenForMeasure();
        Object[] array = list.items;
        int count = list.size;
        // Each child's usage state is reset to NotUsed before the policy runs, so state from an
        // earlier pass does not carry into this one.
        for (int i = 0; i < count; i++) {
            Runner child = (Runner) array[i];
            child.delegates.passState.usageState = UsageState.NotUsed;
        }

        // The policy gets this coordinator as its measure scope. Its result is stored and
        // onMeasured runs before this coordinator is returned as the measured size.
        setMeasureResult(runner.measurePolicy.measure(this, runner.getChildMeasurables(), constraints));
        onMeasured();
        return this;
    }

    @Override
    public final int minIntrinsicWidth(int height) {
        // Each intrinsic query takes the measure policy from the node's intrinsics policy and runs
        // it with the node's outer coordinator as scope, not this inner one.
        KeyTemplateBuilder scope = this.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy measure = scope.getMeasurePolicy();
        Runner node = (Runner) scope.layoutNode;
        return measure.minIntrinsicWidth((LayoutProvider) node.chain.outerCoordinator, node.getChildMeasurables(), height);
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        KeyTemplateBuilder scope = this.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy measure = scope.getMeasurePolicy();
        Runner node = (Runner) scope.layoutNode;
        return measure.minIntrinsicHeight((LayoutProvider) node.chain.outerCoordinator, node.getChildMeasurables(), width);
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        KeyTemplateBuilder scope = this.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy measure = scope.getMeasurePolicy();
        Runner node = (Runner) scope.layoutNode;
        return measure.maxIntrinsicWidth((LayoutProvider) node.chain.outerCoordinator, node.getChildMeasurables(), height);
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        KeyTemplateBuilder scope = this.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy measure = scope.getMeasurePolicy();
        Runner node = (Runner) scope.layoutNode;
        return measure.maxIntrinsicHeight((LayoutProvider) node.chain.outerCoordinator, node.getChildMeasurables(), width);
    }

    @Override
    public final void ensureDelegate() {
        // The delegate is created only once; later calls keep the existing one.
        if (this.delegateNode == null) this.delegateNode = new NodeDelegate(this);
    }
}
