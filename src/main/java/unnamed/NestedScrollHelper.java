/*
 * Routes nested-scroll events from a ViewGroup to the ancestor that accepted them, keeping one
 * ancestor per scroll type: 0 for touch and 1 for non-touch. startNestedScroll walks up the
 * parents and records the first that accepts. Each dispatch method then talks only to the recorded
 * parent, and stopNestedScroll notifies it and clears the record. A dispatch for a type with no
 * recorded parent does nothing, so a start must come first. Parents implementing
 * NestedScrollingParent2 or 3 get the typed callbacks. Plain ViewParents are called only for type
 * 0, and an AbstractMethodError they throw is caught.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParent3;

import java.util.Objects;

public final class NestedScrollHelper {
    /**
     * These hold the accepting ancestors for type 1 and type 0. Each is null while no scroll of
     * that type is active.
     */
    public ViewParent parentForNonTouch;
    public ViewParent parentForTouch;
    /**
     * Defaults to false. While it is false, starts and dispatches do nothing, but stopNestedScroll
     * still runs.
     */
    public boolean nestedScrollEnabled;
    /**
     * A scratch pair, allocated on first need and reused whenever a caller passes no consumed
     * array. Each such dispatch overwrites it.
     */
    public int[] tempOffsets;
    public final ViewGroup view;

    public NestedScrollHelper(ViewGroup viewGroup) {
        this.view = viewGroup;
    }

    /**
     * Flings always go to the type-0 parent. The method returns false when disabled, when that
     * parent is absent, or when the parent throws AbstractMethodError.
     */
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        boolean enabled = this.nestedScrollEnabled;
        boolean handled = false;
        if (enabled) {
            ViewParent parent = this.getParentForType(0);
            if (parent != null) {
                ViewGroup view = this.view;
                try {
                    handled = parent.onNestedFling(view, velocityX, velocityY, consumed);
                } catch (AbstractMethodError abstractMethodError) {
                    // The parent does not implement the nested scrolling method
                    Objects.toString(parent);
                }
            }
        }
        return handled;
    }

    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        boolean enabled = this.nestedScrollEnabled;
        boolean handled = false;
        if (enabled) {
            ViewParent parent = this.getParentForType(0);
            if (parent != null) {
                ViewGroup view = this.view;
                try {
                    handled = parent.onNestedPreFling(view, velocityX, velocityY);
                } catch (AbstractMethodError abstractMethodError) {
                    Objects.toString(parent);
                }
            }
        }
        return handled;
    }

    /**
     * Note the parameter order: dx, consumed, dy. The method returns true only if the parent
     * reports a non-zero consumed value on either axis.
     */
    public final boolean dispatchNestedPreScroll(int dx, int[] consumed, int dy, int type, int[] offsetInWindow) {
        boolean enabled = this.nestedScrollEnabled;
        boolean result = false;
        if (enabled) {
            ViewParent parent = this.getParentForType(type);
            if (parent == null) {
                return false;
            }
            // With no movement, the parent is not called, any offset is zeroed, and the result
            // stays false.
            if (dx == 0 && dy == 0) {
                if (offsetInWindow != null) {
                    offsetInWindow[0] = 0;
                    offsetInWindow[1] = 0;
                }
            } else {
                View view = this.view;
                int startX;
                int startY;
                if (offsetInWindow != null) {
                    // Records the window position before the parent can move the view. The
                    // subtraction after the call turns it into a shift. For example, (10, 200)
                    // before and (10, 150) after gives an offset of (0, -50).
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                } else {
                    startX = 0;
                    startY = 0;
                }
                int[] consumedOut;
                if (consumed == null) {
                    if (this.tempOffsets == null) {
                        this.tempOffsets = new int[2];
                    }
                    consumedOut = this.tempOffsets;
                } else {
                    consumedOut = consumed;
                }
                // Zeroing first means only what the parent writes counts toward the result.
                consumedOut[0] = 0;
                consumedOut[1] = 0;
                // For type 1 with a parent that implements neither interface, nothing is called,
                // so consumed stays zero and false is returned.
                if (parent instanceof NestedScrollingParent2) {
                    ((NestedScrollingParent2) parent).onNestedPreScroll(view, dx, dy, consumedOut, type);
                } else if (type == 0) {
                    try {
                        parent.onNestedPreScroll(view, dx, dy, consumedOut);
                    } catch (AbstractMethodError abstractMethodError) {
                        Objects.toString(parent);
                    }
                }
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                if (consumedOut[0] != 0 || consumedOut[1] != 0) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Note the parameter order: dxConsumed, offsetInWindow, dyConsumed. The method returns true
     * whenever a parent exists and any delta is non-zero, whatever the parent consumes.
     */
    public final boolean dispatchNestedScroll(int dxConsumed, int[] offsetInWindow, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed, int[] consumed, int type) {
        if (this.nestedScrollEnabled) {
            ViewParent parent = this.getParentForType(type);
            if (parent == null) {
                return false;
            }
            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                View view = this.view;
                int startX;
                int startY;
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                } else {
                    startX = 0;
                    startY = 0;
                }
                int[] consumedOut;
                if (consumed == null) {
                    if (this.tempOffsets == null) {
                        this.tempOffsets = new int[2];
                    }
                    consumedOut = this.tempOffsets;
                    consumedOut[0] = 0;
                    consumedOut[1] = 0;
                } else {
                    // A caller-supplied array is not zeroed, so for parents other than
                    // NestedScrollingParent3 the unconsumed distance is added to whatever it
                    // already holds.
                    consumedOut = consumed;
                }
                // NestedScrollingParent3 parents fill consumedOut themselves. For any other parent all unconsumed
                // distance is counted as consumed before it is called.
                if (parent instanceof NestedScrollingParent3) {
                    ((NestedScrollingParent3) parent).onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumedOut);
                } else {
                    // For example, with a fresh array, dxUnconsumed 30 and dyUnconsumed -12 leave
                    // consumed at (30, -12).
                    consumedOut[0] += dxUnconsumed;
                    consumedOut[1] += dyUnconsumed;
                    if (parent instanceof NestedScrollingParent2) {
                        ((NestedScrollingParent2) parent).onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
                    } else if (type == 0) {
                        try {
                            parent.onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                        } catch (AbstractMethodError abstractMethodError) {
                            Objects.toString(parent);
                        }
                    }
                }
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return true;
            }
            // If all four deltas are zero, the parent is not called, any offset is zeroed, and
            // false is returned.
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    /**
     * Any type other than 0 or 1 maps to null, so every method treats it as having no parent.
     */
    public final ViewParent getParentForType(int type) {
        if (type != 0) {
            if (type != 1) {
                return null;
            }
            return this.parentForNonTouch;
        }
        return this.parentForTouch;
    }

    public final boolean hasNestedScrollingParent(int type) {
        return this.getParentForType(type) != null;
    }

    /**
     * If a parent is already recorded for this type, the method returns true at once without
     * asking any ancestor again.
     */
    public final boolean startNestedScroll(int axes, int type) {
        if (this.hasNestedScrollingParent(type)) {
            return true;
        }
        if (this.nestedScrollEnabled) {
            View view = this.view;
            ViewParent parent = view.getParent();
            // view stays the scroll target, while child follows the walk as the current parent's
            // direct child. A parent that is not a View leaves child unchanged.
            View child = view;
            for (; parent != null; parent = parent.getParent()) {
                boolean isNestedParent = parent instanceof NestedScrollingParent2;
                boolean accepted;
                if (isNestedParent) {
                    accepted = ((NestedScrollingParent2) parent).onStartNestedScroll(child, view, axes, type);
                } else if (type == 0) {
                    try {
                        accepted = parent.onStartNestedScroll(child, view, axes);
                    } catch (AbstractMethodError abstractMethodError) {
                        Objects.toString(parent);
                        accepted = false;
                    }
                } else {
                    accepted = false;
                }
                // The first ancestor that accepts is recorded and then told through
                // onNestedScrollAccepted, and the walk stops. If none accepts, or scrolling is
                // disabled, the method returns false.
                if (accepted) {
                    if (type != 0) {
                        if (type == 1) {
                            this.parentForNonTouch = parent;
                        }
                    } else {
                        this.parentForTouch = parent;
                    }
                    if (isNestedParent) {
                        ((NestedScrollingParent2) parent).onNestedScrollAccepted(child, view, axes, type);
                    } else if (type == 0) {
                        try {
                            parent.onNestedScrollAccepted(child, view, axes);
                        } catch (AbstractMethodError abstractMethodError) {
                            Objects.toString(parent);
                        }
                    }
                    return true;
                }
                if (parent instanceof View) {
                    child = (View) parent;
                }
            }
        }
        return false;
    }

    /**
     * Runs even when nestedScrollEnabled is false. Clearing the record after notifying the parent
     * means the next start searches the ancestors again.
     */
    public final void stopNestedScroll(int type) {
        ViewParent parent = this.getParentForType(type);
        if (parent != null) {
            boolean isNestedParent = parent instanceof NestedScrollingParent2;
            ViewGroup view = this.view;
            if (isNestedParent) {
                ((NestedScrollingParent2) parent).onStopNestedScroll(view, type);
            } else if (type == 0) {
                try {
                    parent.onStopNestedScroll(view);
                } catch (AbstractMethodError abstractMethodError) {
                    Objects.toString(parent);
                }
            }
            if (type != 0) {
                if (type == 1) {
                    this.parentForNonTouch = null;
                }
            } else {
                this.parentForTouch = null;
            }
        }
    }
}
