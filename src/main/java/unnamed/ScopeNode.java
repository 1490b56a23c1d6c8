/*
 * Builds a tree of scope nodes over a tree of Runner nodes. Only Runners whose val has flag 8
 * become scope nodes; the Runners in between are walked through. Each node's ScopeReceiver says
 * whether it merges its descendants and whether it clears its children. In scoped mode a merging
 * node is a boundary: it absorbs the info of its non-boundary descendants and exposes only the
 * nearest boundaries below it as children. collectInto can also add derived children built from a
 * context key or from the first entry of a list property. Derived nodes have no real children and
 * take their bounds from the enclosing scope.
 */
package unnamed;

import java.util.ArrayList;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class ScopeNode {
    public final Modifier.Node type;
    public final boolean isScoped;
    public final Runner node;
    public final ScopeReceiver info;
    public ScopeNode parent;
    /**
     * Set only by createChild. A derived node returns no collected children and is never a leaf
     * scope.
     */
    public boolean isDerived;
    public final int depth;

    public ScopeNode(Modifier.Node type, boolean isScoped, Runner node, ScopeReceiver info) {
        this.type = type;
        this.isScoped = isScoped;
        this.node = node;
        this.info = info;
        this.depth = node.depth;
    }

    /**
     * A node is a boundary only in scoped mode and only when its info merges descendants.
     */
    public final boolean isBoundary() {
        return this.isScoped && this.info.mergesDescendants;
    }

    public final ScopeReceiver getInfo() {
        return this.info;
    }

    /**
     * True only for a non-derived node that has no collected children and no merging ancestor
     * anywhere in its Runner chain. Mask 4 leaves bits 1 and 2 clear, so empty providers are
     * excluded and boundaries are included.
     */
    public final boolean isLeafScope() {
        if (this.isDerived) {
            return false;
        }
        List chList = collectChildrenWithDefaults(this, true, 4);
        if (chList.isEmpty()) {
            Runner ancestor = this.node.parent();
            while (ancestor != null) {
                ScopeReceiver ancestorInfo = ancestor.scopeInfo();
                if (ancestorInfo != null && ancestorInfo.mergesDescendants) {
                    break;
                }
                ancestor = ancestor.parent();
            }
            return ancestor == null;
        }
        return false;
    }

    /**
     * A node that clears its children yields nothing unless empty providers are included. A
     * boundary returns its nearest boundary descendants, and that path ignores both flags passed
     * in.
     */
    public final List collectChildren(boolean includeEmptyProviders, boolean includeBoundaries, boolean getForParticipant) {
        if (!includeEmptyProviders && this.info.clearsChildren) {
            return EmptyList.INSTANCE;
        }
        ArrayList scopes = new ArrayList();
        if (isBoundary()) {
            ArrayList matches = new ArrayList();
            collectLeaves(scopes, matches);
            return matches;
        }
        return collectInto(scopes, includeBoundaries, getForParticipant);
    }

    public static List collectChildrenWithDefaults(ScopeNode scopeNode, boolean includeBoundaries, int mask) {
        // Bit 1 makes empty-provider inclusion depend on the mode: it is set to true only when the
        // node is not scoped. Bit 2 forces includeBoundaries to false. Example: mask 3 on a scoped
        // node gives (false, false, false).
        return scopeNode.collectChildren((mask & 1) != 0 ? !scopeNode.isScoped : false, (mask & 2) != 0 ? false : includeBoundaries, false);
    }

    /**
     * Every level appends its children to the shared list from, and each call scans only the range
     * it just added. Boundaries go into leaves and are not descended into. Children that clear
     * their own children are dropped, and the other children are searched further.
     */
    public final void collectLeaves(ArrayList from, List leaves) {
        int start = from.size();
        collectInto(from, false, false);
        int end = from.size();
        for (int i = start; i < end; i++) {
            ScopeNode child = (ScopeNode) from.get(i);
            if (child.isBoundary()) {
                leaves.add(child);
            } else if (!child.info.clearsChildren) {
                child.collectLeaves(from, leaves);
            }
        }
    }

    public final ScopeReceiver getEffectiveInfo() {
        boolean boundary = isBoundary();
        ScopeReceiver info = this.info;
        if (boundary) {
            // Merges into a copy so that the node's own info stays unchanged.
            ScopeReceiver accumulated = info.copy();
            accumulateInfo(new ArrayList(), accumulated);
            return accumulated;
        }
        return info;
    }

    public final ScopeNode createChild(ScopeKey key, Function1 configure) {
        ScopeReceiver info = new ScopeReceiver();
        info.mergesDescendants = false;
        info.clearsChildren = false;
        configure.invoke(info);
        // Derived depth is this.depth plus 1,000,000,000 when a key is given, or plus
        // 2,000,000,000 when it is not. Example: depth 3 with a key gives 1000000003. The
        // configure function is applied to the fresh info and is also wrapped as the node's type.
        ScopeNode child = new ScopeNode(new FunctionNode(configure), false, new Runner(this.depth + (key != null ? 1000000000 : 2000000000), true), info);
        child.isDerived = true;
        child.parent = this;
        return child;
    }

    /**
     * Merges the info of non-boundary descendants, depth first. Stops at any node that clears its
     * children, and skips boundary children together with everything under them.
     */
    public final void accumulateInfo(ArrayList from, ScopeReceiver result) {
        if (this.info.clearsChildren) {
            return;
        }
        int start = from.size();
        collectInto(from, false, false);
        int end = from.size();
        for (int i = start; i < end; i++) {
            ScopeNode child = (ScopeNode) from.get(i);
            if (!child.isBoundary()) {
                result.merge(child.info);
                child.accumulateInfo(from, result);
            }
        }
    }

    /**
     * Uses the explicit parent set on derived nodes first. Otherwise, in scoped mode, it looks for
     * the nearest ancestor Runner whose info merges descendants. Failing that, it takes the
     * nearest ancestor with flag 8. Returns null when no such ancestor exists.
     */
    public final ScopeNode findEnclosingScope() {
        ScopeNode parent = this.parent;
        if (parent != null) {
            return parent;
        }
        Runner ownNode = this.node;
        boolean scoped = this.isScoped;
        Runner ancestor = null;
        for (Runner candidate = !scoped ? null : ownNode.parent(); candidate != null; candidate = candidate.parent()) {
            ScopeReceiver candidateInfo = candidate.scopeInfo();
            if (candidateInfo != null && candidateInfo.mergesDescendants) {
                ancestor = candidate;
                break;
            }
        }
        if (ancestor == null) {
            ancestor = ownNode.parent();
            while (true) {
                if (ancestor != null) {
                    if (ancestor.val.has(8)) {
                        break;
                    }
                    ancestor = ancestor.parent();
                } else {
                    ancestor = null;
                    break;
                }
            }
        }
        if (ancestor == null) {
            return null;
        }
        return MathUtils.scopeNodeOf(ancestor, scoped);
    }

    /**
     * With context set, derived children are added only when this node merges descendants and the
     * list is already non-empty. The context child is appended at the end. The list child is
     * inserted at index 0, so it comes first.
     */
    public final List collectInto(List from, boolean context, boolean getForParticipant) {
        if (this.isDerived) {
            return EmptyList.INSTANCE;
        }
        collectMatches(this.node, from, getForParticipant);
        if (context) {
            PropertyMap pm = this.info.properties;
            ScopeKey scopeKeyContainer = (ScopeKey) pm.get(ActionRunner.contextKey);
            if (scopeKeyContainer != null && this.info.mergesDescendants && !from.isEmpty()) {
                from.add(createChild(scopeKeyContainer, new ActionLambda(7, scopeKeyContainer)));
            }
            if (pm.contains(ActionRunner.listKey) && !from.isEmpty() && this.info.mergesDescendants) {
                List list = (List) pm.get(ActionRunner.listKey);
                String first = list != null ? (String) ListOps.first(list) : null;
                if (first != null) {
                    from.add(0, createChild(null, new StyleApplier(first, 5)));
                }
            }
        }
        return from;
    }

    /**
     * Walks Runner children recursively and considers only those where at() is true and, unless
     * getForParticipant is set, len is false. A child with flag 8 becomes a scope node and the
     * walk stops there. Any other child is searched further.
     */
    public final void collectMatches(Runner parentNode, List from, boolean getForParticipant) {
        ListenerList listenerList = parentNode.children();
        Object[] items = listenerList.items;
        int size = listenerList.size;
        for (int i = 0; i < size; i++) {
            Runner child = (Runner) items[i];
            if (child.at() && (getForParticipant || !child.len)) {
                if (child.val.has(8)) {
                    from.add(MathUtils.scopeNodeOf(child, this.isScoped));
                } else {
                    collectMatches(child, from, getForParticipant);
                }
            }
        }
    }

    /**
     * A derived node borrows its provider from the enclosing scope, or returns null when there is
     * none. Any other node looks up a base task and falls back to its own type.
     */
    public final LayoutProvider resolveFunction() {
        if (this.isDerived) {
            ScopeNode enclosing = findEnclosingScope();
            if (enclosing != null) {
                return enclosing.resolveFunction();
            }
            return null;
        }
        Task task = MathUtils.findBaseTask(this.node);
        return Launcher.min(task == null ? this.type : task, 8);
    }

    public final OffsetRect resolveResult() {
        LayoutProvider provider = resolveFunction();
        if (provider != null) {
            // A provider whose tail node is not visible is treated as absent, which yields
            // OffsetRect.EMPTY.
            if (!provider.tailNode().visible) {
                provider = null;
            }
            if (provider != null) {
                return ComparatorFactory.of(provider).boundsWithin(provider, true);
            }
        }
        return OffsetRect.EMPTY;
    }

    public final OffsetRect resolveSimpleResult() {
        LayoutProvider provider = resolveFunction();
        if (provider != null) {
            if (!provider.tailNode().visible) {
                provider = null;
            }
            if (provider != null) {
                return ComparatorFactory.boundsOf(provider);
            }
        }
        return OffsetRect.EMPTY;
    }
}
