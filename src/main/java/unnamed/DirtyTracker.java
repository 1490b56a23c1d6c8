/*
 * Per-node tracker for a u3 tree. It keeps four dirty flags plus pending-draw and visibility
 * flags, and a map of alignment-line values gathered from the node's subtree. type picks the
 * source of line data: 0 reads the layout node itself, and any other value reads its A() wrapper.
 * snapshotValues rebuilds the map, access$resolveValue folds one child's value into it,
 * updateTarget picks the ancestor that still has pending changes, and applyChanges pushes requests
 * up the parent chain.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

public final class DirtyTracker {
    public boolean childrenDirty;
    public boolean drawDirty;
    public boolean drawPending;
    public boolean layoutDirty;
    public boolean measureDirty;
    public final Im0 node;
    public final int type;
    public boolean visible;
    public final HashMap values;
    /**
     * Node whose pending changes this tracker currently points at, or null; set by updateTarget.
     */
    public u3 wrapper;

    public DirtyTracker(u3 treeNode, int i) {
        this.type = i;
        this.node = (Im0) treeNode;
        this.visible = true;
        this.values = new HashMap();
    }

    /**
     * Maps one child's line value i into the tracked node's space by walking layoutNode's parents
     * up to the tracked node's q(). It then rounds the value and merges it into values.
     */
    public static final void access$resolveValue(DirtyTracker dirtyTracker, pP propertyKey, int i, nc0 layoutNode) {
        long m;
        dirtyTracker.getClass();
        float f = i;
        // Packs i as a float into both 32-bit halves; for example, i=10 gives 10.0f high and low,
        // so either half can be read at the end.
        long m2 = (((long) Float.floatToRawIntBits(f)) << 32) | (Float.floatToRawIntBits(f) & 4294967295L);
        while (true) {
            switch (dirtyTracker.type) {
                case 0:
                    uh0 graphicsLayerImpl = layoutNode.val;
                    if (graphicsLayerImpl != null) {
                        m2 = graphicsLayerImpl.d(m2, false);
                    }
                    // type 0 applies the node's graphics layer, if any, then offsets by the node's
                    // own set position.
                    m = k30.val(m2, layoutNode.set);
                    m2 = m;
                    break;
                default:
                    a20 layoutWrapper = layoutNode.A();
                    hT.p(layoutWrapper);
                    long j = layoutWrapper.q;
                    // The wrapper's q holds two ints; each is converted to a float and repacked
                    // before nf0.h combines the result with the running position.
                    m = nf0.h((((long) Float.floatToRawIntBits((int) (j >> 32))) << 32) | (Float.floatToRawIntBits((int) (j & 4294967295L)) & 4294967295L), m2);
                    m2 = m;
                    break;
            }
            nc0 parent = layoutNode.r;
            hT.p(parent);
            // An ancestor below the tracked node's q() that defines this line itself overrides the
            // running value with its own, in both halves.
            if (!parent.equals(((u3) dirtyTracker.node).q())) {
                if (dirtyTracker.getMap(parent).containsKey(propertyKey)) {
                    float valueFor = dirtyTracker.getValueFor(parent, propertyKey);
                    m2 = (((long) Float.floatToRawIntBits(valueFor)) << 32) | (Float.floatToRawIntBits(valueFor) & 4294967295L);
                }
                layoutNode = parent;
            } else {
                // The key is declared as pP, so a non-null key reads the low half; for example,
                // 12.6f rounds to 13.
                int round = Math.round(propertyKey instanceof pP ? Float.intBitsToFloat((int) (m2 & 4294967295L)) : Float.intBitsToFloat((int) (m2 >> 32)));
                HashMap hashMap = dirtyTracker.values;
                if (hashMap.containsKey(propertyKey)) {
                    int intValue = ((Number) MapsKt.getValue(hashMap, propertyKey)).intValue();
                    pP propertyKey2 = s3.b;
                    // When a value already exists, the key's Function2 in field b merges (old,
                    // new), for example (7, 13), and its result replaces the entry.
                    round = ((Number) ((Function2) propertyKey.b).invoke(Integer.valueOf(intValue), Integer.valueOf(round))).intValue();
                }
                hashMap.put(propertyKey, Integer.valueOf(round));
                return;
            }
        }
    }

    /**
     * Line map for a layout node, taken from the node itself for type 0 or from its A() wrapper
     * otherwise.
     */
    public final Map getMap(nc0 layoutNode) {
        switch (this.type) {
            case 0:
                return layoutNode.dc().e();
            default:
                a20 layoutWrapper = layoutNode.A();
                hT.p(layoutWrapper);
                return layoutWrapper.dc().e();
        }
    }

    public final int getValueFor(nc0 layoutNode, pP alignmentLine) {
        switch (this.type) {
            case 0:
                return layoutNode.ref(alignmentLine);
            default:
                Y10 layoutWrapper = layoutNode.A();
                hT.p(layoutWrapper);
                return layoutWrapper.ref(alignmentLine);
        }
    }

    /**
     * drawPending and visible are not part of this check.
     */
    public final boolean hasPendingChanges() {
        return this.measureDirty || this.drawDirty || this.layoutDirty || this.childrenDirty;
    }

    /**
     * Refreshes wrapper first, so the answer reflects the current flags.
     */
    public final boolean hasTarget() {
        updateTarget();
        return this.wrapper != null;
    }

    /**
     * Recurses through parent trackers until it reaches a node with no parent, so each call costs
     * the tree depth. measureDirty asks the parent to max(); otherwise the draw flags ask it for
     * layout.
     */
    public final void applyChanges() {
        this.visible = true;
        Im0 placeable = this.node;
        u3 parent = ((u3) placeable).t();
        if (parent == null) {
            return;
        }
        if (this.measureDirty) {
            parent.max();
        } else if (this.drawDirty || this.drawPending) {
            parent.requestLayout();
        }
        if (this.layoutDirty) {
            ((u3) placeable).max();
        }
        if (this.childrenDirty) {
            ((u3) placeable).requestLayout();
        }
        parent.e().applyChanges();
    }

    public final void snapshotValues() {
        HashMap hashMap = this.values;
        hashMap.clear();
        // Each child is visited with this tracker through TaskItem kind 0. Afterwards the q()
        // node's own lines are merged in, overriding child entries with the same key.
        TaskItem childProcessor = new TaskItem(0, this);
        Im0 placeable = this.node;
        ((u3) placeable).o(childProcessor);
        hashMap.putAll(getMap(((u3) placeable).q()));
        this.visible = false;
    }

    /**
     * Picks the nearest node with pending changes: this node first, else the parent's target while
     * that target is still pending. A stale target is replaced by its parent's refreshed target,
     * or by null at the root.
     */
    public final void updateTarget() {
        boolean hasPendingChanges = hasPendingChanges();
        Im0 treeNode = this.node;
        u3 treeNode2 = null;
        if (hasPendingChanges) {
            this.wrapper = (u3) treeNode;
            return;
        }
        u3 parent = ((u3) treeNode).t();
        if (parent == null) {
            return;
        }
        u3 treeNode3 = parent.e().wrapper;
        if (treeNode3 != null && treeNode3.e().hasPendingChanges()) {
            this.wrapper = treeNode3;
            return;
        }
        // Keep the current target unless it exists and no longer has pending changes.
        u3 treeNode4 = this.wrapper;
        if (treeNode4 == null || treeNode4.e().hasPendingChanges()) {
            return;
        }
        DirtyTracker dirtyTracker = null;
        u3 parent2 = treeNode4.t();
        if (parent2 != null) {
            dirtyTracker = parent2.e();
        }
        if (dirtyTracker != null) {
            // The parent refreshes first, so its wrapper is current before it is copied.
            dirtyTracker.updateTarget();
        }
        u3 parent3 = treeNode4.t();
        if (parent3 != null) {
            DirtyTracker dirtyTracker2 = parent3.e();
            if (dirtyTracker2 != null) {
                treeNode2 = dirtyTracker2.wrapper;
            }
        }
        this.wrapper = treeNode2;
    }
}
