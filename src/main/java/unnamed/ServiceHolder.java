/*
 * Holds a context, a single-thread executor built with NamedDaemonThreadFactory, and an enabled
 * flag that starts true and is exposed read-only as a StateFlow. The constructor submits a
 * SwitchRunnable to the executor as its last step, after every final field is set, so that work
 * runs off the caller's thread.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class ServiceHolder {
   public final Context context;
   public final ExecutorService executor;
   public volatile TinkEncryptedPreferences deliveryState;
   public final MutableStateFlow enabledFlow;
   public final StateFlow enabledState;
   public volatile boolean started;
   public volatile boolean stopped;
   /**
    * Shared by every holder; the lock object is created once in the static block.
    */
   public static volatile ServiceHolder instance;
   public static final TlsPlatformUtil instanceLock;

 static {
         instanceLock = new TlsPlatformUtil(26);
      }

    public ServiceHolder(Context context) {
         this.context = context;
         this.executor = Executors.newSingleThreadExecutor(new NamedDaemonThreadFactory(0));
         this.enabledFlow = AppUtils.stateOf(Boolean.TRUE);
         this.enabledState = FlowKt.asStateFlow(this.enabledFlow);
         this.executor.execute(new SwitchRunnable(13, this));
      }
}
