/*
 * A zero-argument function object that captures everything one connection setup call needs and
 * makes that call only when get() is invoked, returning Unit.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Lambda;

public final class ConnectionSetupLambda extends Lambda implements ValueSupplier {
    public final RelayUtils relayUtils;
    public final Modifier.Node scope;
    public final boolean flag;
    public final LayoutProvider layoutProvider;
    public final long timeoutMillis;
    public final Buffer2 buffer;
    public final int index;
    public final boolean enabled;
    public final float fraction;

    /**
     * Parameter order differs from field order: the first boolean z becomes enabled and the last
     * one, z2, becomes flag, so callers must pass them in that order.
     */
    public ConnectionSetupLambda(LayoutProvider layoutProvider, Modifier.Node abstractNodeBase, RelayUtils relayUtils, long j, Buffer2 buffer2, int i, boolean z, float f, boolean z2) {
        super(0);
        this.layoutProvider = layoutProvider;
        this.scope = abstractNodeBase;
        this.relayUtils = relayUtils;
        this.timeoutMillis = j;
        this.buffer = buffer2;
        this.index = i;
        this.enabled = z;
        this.fraction = f;
        this.flag = z2;
    }

    @Override // unnamed.ValueSupplier
    public final Object get() {
        // The scope is resolved from the captured node and relayUtils' block size at call time,
        // not at construction.
        this.layoutProvider.setupConnection(ResultKt.resolveScope(this.scope, this.relayUtils.getBlockSize()), this.relayUtils, this.timeoutMillis, this.buffer, this.index, this.enabled, this.fraction, this.flag);
        return Unit.INSTANCE;
    }
}
