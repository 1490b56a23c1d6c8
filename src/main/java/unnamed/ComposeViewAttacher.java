/*
 * Attaches a Compose composition to a ViewGroup and returns its jT0 wrapper. The first call in the
 * process also starts a coroutine over a capacity-one channel and adds a TaskItem write observer
 * to the shared xC0 list. The host is the group's first child when that child is an x4; otherwise
 * a new x4 is added. The wrapper is cached on the host as a view tag, so later calls reuse one
 * composition, which then gets the new content.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torrara.noghteha.R;

import java.util.Collection;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;

public abstract class ComposeViewAttacher {
    /**
     * -2 is WRAP_CONTENT, so the host view wraps its content in both directions.
     */
    public static final ViewGroup.LayoutParams wrapLayoutParams = new ViewGroup.LayoutParams(-2, -2);

    public static final jT0 attachComposition(item viewGroup, Pq compositionContext, rp actionHandle) {
        View childAt;
        // compareAndSet lets exactly one caller run this setup, even when several race.
        if (CN.b.compareAndSet(false, true)) {
            Ph channel = ChannelKt.Channel(1, BufferOverflow.SUSPEND, null);
            IU.buf(Jx.f((CoroutineContext) S6.q.getValue()), null, null, new BN(channel, null), 3);
            TaskItem writeObserver = new TaskItem(14, channel);
            synchronized (xC0.c) {
                xC0.i = CollectionsKt.plus((Collection) xC0.i, writeObserver);
            }
            xC0.b();
        }
        x4 options = null;
        if (viewGroup.getChildCount() > 0) {
            childAt = viewGroup.getChildAt(0);
        } else {
            viewGroup.removeAllViews();
            childAt = null;
        }
        // Only the first child is checked; a non-x4 first child stays in place and a new host is
        // added beside it.
        if (childAt instanceof x4) {
            options = (x4) childAt;
        }
        if (options == null) {
            Context context = viewGroup.getContext();
            options = new x4(context, compositionContext.i());
            viewGroup.addView(options.getView(), wrapLayoutParams);
        }
        Object tag = options.getView().getTag(R.id.wrapped_composition_tag);
        jT0 viewComposition = tag instanceof jT0 ? (jT0) tag : null;
        if (viewComposition == null) {
            lW root = options.getRoot();
            po0 applier = new po0(root);
            Sq composition = new Sq(compositionContext, applier);
            jT0 viewComposition2 = new jT0(options, composition);
            options
                    .getView()
                    .setTag(
                            R.id.wrapped_composition_tag,
                            viewComposition2);
            viewComposition = viewComposition2;
        }
        viewComposition.c(actionHandle);
        // The context is replaced only when it differs from the composition context's.
        if (!hT.m(options.getCoroutineContext(), compositionContext.i())) {
            options.setCoroutineContext(compositionContext.i());
        }
        return viewComposition;
    }
}
