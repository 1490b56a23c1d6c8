package unnamed;

import kotlinx.coroutines.channels.BufferedChannelKt;
import kotlinx.coroutines.internal.Symbol;

// Short-named static holder: kotlinx.coroutines.channels CHANNEL_CLOSED marker.
public final class Rh {
    public static final Symbol m = BufferedChannelKt.getCHANNEL_CLOSED();
}
