/*
 * Five untyped fields serve as shared state, and each method casts them to the type its own role
 * needs, so one field stands for different things in different methods. For example, call is the
 * ripple alpha supplier in the constructor and updateListener, the exchange's call in the network
 * methods, a Runner in runAndCount and an int state in moveItem. The constructor fills in only the
 * ripple roles. Among the network methods, finishCall, openResponseBody and findExchange all route
 * failures through trackFailure. updateListener launches jobs that receive this object.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Lambda;

/**
 * Library code that the decompiled build had merged into EnvelopeStore, sharing its five fields,
 * moved here word for word so that EnvelopeStore holds only the courier's sent-envelope store:
 * OkHttp's Exchange (finishCall, acquireConnection, openResponseBody, findExchange,
 * trackFailure), Compose material ripple's StateLayer (the constructor, drawFadeIn,
 * updateListener), the lazy list scroll position (moveItem) and Compose's pointer input event
 * processor (runAndCount). The real libraries hold these; this file stays out of the build.
 */
public final class EnvelopeStoreLibraryParts {
    /**
     * In updateListener, the effect last animated towards (null at first); in runAndCount, the
     * reused hit result buffer; in moveItem, a ListTrack.
     */
    public Object envelopes;
    /**
     * For the ripple, whether drawing is clipped to the bounds; in runAndCount, the guard against
     * nested runs; trackFailure sets it to true.
     */
    public boolean initialized;
    public Object call;
    public Object lock;
    public Object store;

    /**
     * The ripple StateLayer's constructor: bounded (drawing clipped to the bounds), the supplier of
     * the ripple alphas, an animated alpha starting at 0 and the list of current interactions.
     */
    public EnvelopeStoreLibraryParts(ValueSupplier nowProvider, boolean bounded) {
        // drawFadeIn reads this flag to choose between the clipped path and the unclipped path.
        this.initialized = bounded;
        this.call = (Lambda)nowProvider;
        this.lock = gT.newFloatState(0f);
        this.store = new ArrayList();
    }

    public IOException finishCall(boolean requestDone, boolean responseDone, IOException e) {
        if(e != null) {
            // The failure is recorded before call.j is reached, so the connection's counters are
            // already updated when the call is told.
            this.trackFailure(e);
        }
        nq0 call = (nq0)this.call;
        if(requestDone) {
            if(e != null) {
                hT.s(call, "call");
            }
            else {
                hT.s(call, "call");
            }
        }
        if(responseDone) {
            if(e != null) {
                hT.s(call, "call");
            }
            else {
                hT.s(call, "call");
            }
        }
        return call.j(this, responseDone, requestDone, e);
    }

    public void drawFadeIn(DrawParams drawContext, float alpha, long color) {
        // The negated test returns on NaN as well as on zero or below.
        float fade = ((Number)((Animator2)this.lock).currentValue()).floatValue();
        if(!(fade > 0f)) {
            return;
        }

        long fadedColor = Wn.c(fade, 14, color);
        if(this.initialized) {
            jj scope = drawContext.scope;
            float width = SizeUtils.width(scope.d());
            float height = SizeUtils.height(scope.d());
            Repository context = scope.d;
            // The canvas state and the size are saved before clipping, and the finally block
            // restores them even when drawing throws, so the clip never reaches later drawing.
            long previousSize = context.of();
            context.canvas().save();
            try {
                ((Repository)((DebugLog)context.transform).context).canvas().clipRect(0f, 0f, width, height, 1);
                DrawUtils.drawCircle(drawContext, fadedColor, alpha, 0, 0f, null, 124);
            }
            finally {
                Strings2.restore(context, previousSize);
            }
        }
        else {
            DrawUtils.drawCircle(drawContext, fadedColor, alpha, 0, 0f, null, 124);
        }
    }

    public void updateListener(Effect effect, Handleable scope) {
        // Only a ShowEffect counts as entered, and entered selects alphas.d as the target.
        boolean entered = effect instanceof ShowEffect;
        ArrayList store = (ArrayList)this.store;
        if(entered) {
            store.add(effect);
        }
        else if(effect instanceof ShowEffectRemover) {
            store.remove(((ShowEffectRemover)effect).origin);
        }
        else if(effect instanceof FadeEffect) {
            store.add(effect);
        }
        else if(effect instanceof FadeEffectRemover) {
            store.remove(((FadeEffectRemover)effect).origin);
        }
        else if(effect instanceof SlideEffect) {
            store.add(effect);
        }
        else if(effect instanceof SlideEffectRemover) {
            store.remove(((SlideEffectRemover)effect).origin);
        }
        else {
            // Unknown effect types return here without touching the store or starting any
            // animation.
            if(!(effect instanceof ScaleEffect)) {
                return;
            }

            store.remove(((ScaleEffect)effect).origin);
        }

        // The last effect left in the store decides the animation. For example, with the store
        // [Show, Fade], removing Show leaves next as Fade, which equals envelopes, so nothing is
        // launched.
        Effect next = (Effect)ListOps.lastOrNull(((List)store));
        if(!hT.m(((Effect)this.envelopes), next)) {
            if(next != null) {
                Kt0 alphas = (Kt0)((ValueSupplier)((Lambda)this.call)).get2();
                // The target comes from the incoming effect, not from next: ShowEffect gives d,
                // FadeEffect gives c, SlideEffect gives b, and any removal gives 0.
                float target = entered ? alphas.d : (!(effect instanceof FadeEffect) ? (!(effect instanceof SlideEffect) ? 0f : alphas.b) : alphas.c);
                EM0 spec = Presets.defaultSpec;
                // A ShowEffect keeps the default spec; a Fade or Slide effect uses EM0(45, CC.e,
                // 2).
                if(!(next instanceof ShowEffect)) {
                    if((next instanceof FadeEffect)) {
                        spec = new EM0(45, CC.e, 2);
                    }
                    else if((next instanceof SlideEffect)) {
                        spec = new EM0(45, CC.e, 2);
                    }
                }

                Launcher.buf(scope, null, null, new FadeInJob(this, target, spec, null), 3);
            }
            else {
                Effect prev = (Effect)this.envelopes;
                EM0 spec = Presets.defaultSpec;
                // This condition holds only when the previous effect was a SlideEffect, which then
                // gets the 0x96 spec.
                if(!(prev instanceof ShowEffect) && !(prev instanceof FadeEffect) && (prev instanceof SlideEffect)) {
                    spec = new EM0(0x96, CC.e, 2);
                }

                Launcher.buf(scope, null, null, new FadeOutJob(this, spec, null), 3);
            }

            // envelopes is updated only when the effect in charge changes, so repeated events with
            // the same last effect launch no new job.
            this.envelopes = next;
        }
    }

    public StreamPair acquireConnection() throws SocketException {
        nq0 call = (nq0)this.call;
        // The call's n flag allows one acquisition; a second call throws IllegalStateException.
        if(!call.n) {
            call.n = true;
            call.h.k();
            qq0 connection = ((ME)this.store).i();
            connection.getClass();
            Socket socket = connection.e;
            hT.p(socket);
            jq0 source = connection.i;
            hT.p(source);
            iq0 sink = connection.j;
            hT.p(sink);
            // A read timeout of 0 makes reads on the socket block with no time limit.
            socket.setSoTimeout(0);
            connection.l();
            return new StreamPair(source, sink, this);
        }

        throw new IllegalStateException("Check failed.");
    }

    public Fq0 openResponseBody(qt0 response) throws IOException {
        ME codec = (ME)this.store;
        try {
            String contentType = qt0.c(response, "Content-Type");
            long contentLength = codec.g(response);
            return new Fq0(contentType, contentLength, IntUtils.buffered(new LE(this, codec.c(response), contentLength)), 0);
        }
        catch(IOException failure) {
            hT.s(((nq0)this.call), "call");
            this.trackFailure(failure);
            throw failure;
        }
    }

    public int runAndCount(MultiHolder node, Options limit, boolean recursive) {
        Buffer2 hitResult = (Buffer2)this.envelopes;
        // hitResult is read before this guard. A nested call made while a run is active returns 0
        // without processing; the finally block clears the flag even when an exception is thrown.
        if(this.initialized) {
            return 0;
        }

        try {
            this.initialized = true;
            Context3 event = ((DatabaseHolder)this.store).produce(node, limit);
            U10 list = (U10)event.changes;
            // hoverOnly stays true only when no change is down or was previously down. In that
            // case every change is hit-tested; otherwise only changes that went down are.
            boolean hoverOnly = true;
            int count = list.h();
            for(int i = 0; i < count; ++i) {
                Config change = (Config)list.i(i);
                if(change.down || change.previouslyDown) {
                    hoverOnly = false;
                    break;
                }
            }

            int size = list.h();
            for(int i = 0; i < size; ++i) {
                Config change = (Config)list.i(i);
                if(hoverOnly || BitMask.changedToDown(change)) {
                    ((Runner)this.call).run(change.position, ((Buffer2)this.envelopes), change.kind, true);
                    if(!hitResult.entries.isEmpty()) {
                        ((Listener)this.lock).addPath(change.id, hitResult, BitMask.changedToDown(change));
                        // The buffer is shared across changes, so it is cleared after its path is
                        // handed over, and each change starts empty.
                        hitResult.clear();
                    }
                }
            }

            int dispatched = ((Listener)this.lock).dispatch(event, recursive) ? 1 : 0;
            int moved = 0;
            // When the event is suppressed, the offset scan is skipped and bit 1 stays 0.
            if(!event.suppressed) {
                int total = list.h();
                for(int i = 0; i < total; ++i) {
                    Config change = (Config)list.i(i);
                    if(!Emitter2.sameOffset(BitMask.ret(change, true), 0L) && change.isConsumed()) {
                        moved = 1;
                        break;
                    }
                }
            }

            // low bit: dispatch result, second bit: a consumed change with a non-zero offset
            return dispatched | moved << 1;
        }
        finally {
            this.initialized = false;
        }
    }

    public pt0 findExchange(boolean doExtensiveChecks) throws IOException {
        try {
            pt0 exchange = ((ME)this.store).h(doExtensiveChecks);
            if(exchange != null) {
                // A found exchange gets its n pointed at this object; null is returned as is.
                exchange.n = this;
            }

            return exchange;
        }
        catch(IOException failure) {
            hT.s(((nq0)this.call), "call");
            this.trackFailure(failure);
            throw failure;
        }
    }

    public void trackFailure(IOException e) {
        // The flag is set before the connection lock is taken, so it is set even on the early
        // returns below.
        this.initialized = true;
        ((hr)this.lock).d(e);
        boolean multiplexed = false;
        qq0 connection = ((ME)this.store).i();
        nq0 call = (nq0)this.call;
        // The connection's counters change only while its monitor is held.
        synchronized(connection) {
            hT.s(call, "call");
            if((e instanceof rE0)) {
                // For code 8, the first failure only raises o to 1. The second raises o to 2, sets
                // k and increments m.
                if(((rE0)e).c == 8) {
                    ++connection.o;
                    if(connection.o > 1) {
                        connection.k = true;
                        ++connection.m;
                    }

                    return;
                }

                // Code 9 on a call with s set leaves the connection unchanged; other codes set k
                // and count m.
                if(((rE0)e).c == 9 && (call.s)) {
                    return;
                }

                connection.k = true;
                ++connection.m;
                return;
            }

            if(connection.h != null) {
                multiplexed = true;
            }

            // On a connection whose h is set, only tr failures go on to set k.
            if(multiplexed) {
                if(!(e instanceof tr)) {
                    return;
                }
            }

            connection.k = true;
            // When connection.n is non-zero, k is set but m and qq0.e are skipped.
            if(connection.n != 0) {
                return;
            }

            qq0.e(call.c, connection.c, e);
            ++connection.m;
        }
    }

    public void moveItem(int index, int offset) {
        // A negative index is reported to Precondition.fail before any of the three states is
        // written.
        if(index < 0) {
            Precondition.fail("Index should be non-negative (" + index + ")");
        }

        ((ParcelableIntState)this.call).updateValue(index);
        ((ListTrack)this.envelopes).update(index);
        ((ParcelableIntState)this.lock).updateValue(offset);
    }
}
