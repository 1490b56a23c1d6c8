/*
 * Every AccessibilityDelegateCompat callback is funnelled through one overridable short-named
 * method, so a subclass changes one callback by overriding one of b..j and leaves the rest at
 * their defaults. Control runs framework call, then the @Override entry point at the bottom, then
 * the letter method, then the AccessibilityDelegateCompat default, which reaches the platform
 * delegate held in b. The letter methods call super directly, never the entry points, so the two
 * layers cannot call each other in a loop. Node info is the one argument converted on the way,
 * from AccessibilityNodeInfoCompat to w0.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

/**
 * AccessibilityDelegateCompat under the shrunk build's member names: each call of the real delegate
 * goes to its short-named method (b..j), whose default is the real default handling. b is the platform
 * delegate that handling hands on to.
 */
public class e0 extends AccessibilityDelegateCompat {
    /**
     * Public and final: set once by the constructor, and the same object the superclass was given,
     * so subclasses can reach the platform delegate directly.
     */
    public final View.AccessibilityDelegate b;

    /**
     * With no delegate given, a fresh platform View.AccessibilityDelegate supplies the default
     * behaviour.
     */
    public e0() {
        this(new View.AccessibilityDelegate());
    }

    public e0(View.AccessibilityDelegate originalDelegate) {
        // super and the field b receive the same delegate, so the superclass defaults and anything
        // reading b act on one object.
        super(originalDelegate);
        this.b = originalDelegate;
    }

    /** dispatchPopulateAccessibilityEvent. */
    public boolean b(View view, AccessibilityEvent event) {
        // super, not this.dispatchPopulateAccessibilityEvent: the override below calls b, so
        // calling it here would recurse without end.
        return super.dispatchPopulateAccessibilityEvent(view, event);
    }

    /** getAccessibilityNodeProvider. */
    public AccessibilityNodeProviderCompat c(View view) {
        return super.getAccessibilityNodeProvider(view);
    }

    /** onInitializeAccessibilityEvent. */
    public void d(View view, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(view, event);
    }

    /** onInitializeAccessibilityNodeInfo. */
    public void e(View view, w0 info) {
        // info is already a w0 at this point; super accepts it because w0 extends
        // AccessibilityNodeInfoCompat.
        super.onInitializeAccessibilityNodeInfo(view, info);
    }

    /** onPopulateAccessibilityEvent. */
    public void f(View view, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(view, event);
    }

    /** onRequestSendAccessibilityEvent. */
    public boolean g(ViewGroup group, View child, AccessibilityEvent event) {
        return super.onRequestSendAccessibilityEvent(group, child, event);
    }

    /** performAccessibilityAction. */
    public boolean h(View view, int action, Bundle arguments) {
        return super.performAccessibilityAction(view, action, arguments);
    }

    /** sendAccessibilityEvent. */
    public void i(View view, int eventType) {
        super.sendAccessibilityEvent(view, eventType);
    }

    /** sendAccessibilityEventUnchecked. */
    public void j(View view, AccessibilityEvent event) {
        super.sendAccessibilityEventUnchecked(view, event);
    }

    /**
     * The overrides from here on only forward to the letter methods; behaviour is changed by
     * overriding b..j, not these.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return b(host, event);
    }

    @Override
    public AccessibilityNodeProviderCompat getAccessibilityNodeProvider(View host) {
        return c(host);
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        d(host, event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // w0.of hands back info itself when it is already a w0 and otherwise wraps its platform
        // node, so e always receives a w0.
        e(host, w0.of(info));
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        f(host, event);
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return g(host, child, event);
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return h(host, action, args);
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        i(host, eventType);
    }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        j(host, event);
    }
}
