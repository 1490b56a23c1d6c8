package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;

public final class EventForwarder extends Modifier.Node implements PacketHandler {
    public Function1 handler;

    @Override
    public final void onLayout(LayoutProvider layoutProvider) {
        // Every layout callback goes to handler. If handler is null, this throws
        // NullPointerException.
        this.handler.invoke(layoutProvider);
    }
}
