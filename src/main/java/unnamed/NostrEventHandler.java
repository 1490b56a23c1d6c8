/*
 * Callback that receives a NostrEvent and hands it to the view model's GeohashEventProcessor,
 * launching a GeohashEventTask through IU.buf on the processor's coroutine scope. The mode chosen
 * at construction only changes which arguments are null-checked; both branches launch the same
 * task with the subscribed geohash.
 */
package unnamed;

import com.torrara.noghteha.nostr.NostrEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class NostrEventHandler implements Function1 {
    public final int mode;
    public final GeohashViewModel manager;
    public final String subscribedGeohash;

    public NostrEventHandler(GeohashViewModel geohashViewModel, String str, int i) {
        this.mode = i;
        this.manager = geohashViewModel;
        this.subscribedGeohash = str;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        String str = this.subscribedGeohash;
        NostrEvent event = (NostrEvent) obj;
        switch (i) {
            // Mode 0 checks both the event and the geohash with hT.s before launching; the other
            // mode checks only the event.
            case 0:
                GeohashEventProcessor processor = this.manager.eventProcessor;
                hT.s(event, "event");
                hT.s(str, "subscribedGeohash");
                IU.buf((CoroutineScope) processor.scope, wA.b, null, new GeohashEventTask(event, str, processor, null), 2);
                break;
            default:
                GeohashViewModel geohashViewModel = this.manager;
                GeohashEventProcessor processor2 = geohashViewModel.eventProcessor;
                hT.s(event, "event");
                IU.buf((CoroutineScope) processor2.scope, wA.b, null, new GeohashEventTask(event, str, processor2, null), 2);
                break;
        }
        // Returns Unit immediately, without waiting for the launched task.
        return Unit.INSTANCE;
    }
}
