package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;

/**
 * Follows whether the app is in the foreground and the screen is on (events posted to
 * {@link #events}), and paces the mesh by it: ForegroundEventTask applies each event,
 * ForegroundWorkerTask checks periodically and, once the app has been in the background with no
 * peers for the configured time, asks the listener for low power; coming back to the foreground
 * or finding peers ends low power. The peer count comes from {@code peerCount}. App foreground and
 * background come from the process lifecycle, screen on and off from the system broadcasts.
 */
public final class ForegroundManager {
    public enum Event {
        APP_FOREGROUND,
        APP_BACKGROUND,
        SCREEN_ON,
        SCREEN_OFF,
        PEERS_CHANGED
    }

    /** Told when the mesh should enter or leave low power. */
    public interface Listener {
        void onLowPowerChanged(boolean lowPower);
    }

    public final Context context;
    public final Function0<?> peerCount;
    public final Listener listener;
    public volatile ForegroundConfig config;
    public volatile boolean running;
    public volatile boolean stopRequested;
    public volatile Channel<Event> events;
    public volatile Job eventJob;
    public volatile Job workerJob;
    public final CoroutineDispatcher workerDispatcher = wA.b;
    public CoroutineScope scope;

    public volatile boolean inForeground = true;
    public volatile boolean screenOn = true;
    public volatile long backgroundSince;
    public volatile boolean lowPower;

    public ForegroundManager(Context context, Function0<?> peerCount, Listener listener) {
        this.context = context;
        this.peerCount = peerCount;
        this.listener = listener;
        CoroutineDispatcher ioDispatcher = ky.f;
        this.scope = PD.e(ioDispatcher, ioDispatcher);
        observe();
    }

    /** Hooks the process lifecycle (on the main thread) and the screen broadcasts up to {@link #post}. */
    private void observe() {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onStart(LifecycleOwner owner) {
                        post(Event.APP_FOREGROUND);
                    }

                    @Override
                    public void onStop(LifecycleOwner owner) {
                        post(Event.APP_BACKGROUND);
                    }
                });
            } catch (Exception e) {
                MeshLog.warn("ForegroundManager", "Process lifecycle not available: " + e.getMessage());
            }
        });
        try {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    post(Intent.ACTION_SCREEN_ON.equals(intent.getAction()) ? Event.SCREEN_ON : Event.SCREEN_OFF);
                }
            }, filter);
        } catch (Exception e) {
            MeshLog.warn("ForegroundManager", "Could not watch the screen state: " + e.getMessage());
        }
    }

    public CoroutineScope getScope() {
        if (!Jx.pos(scope)) {
            CoroutineDispatcher ioDispatcher = ky.f;
            scope = PD.e(ioDispatcher, ioDispatcher);
        }
        return scope;
    }

    public ForegroundConfig currentConfig() {
        ForegroundConfig current = config;
        return current != null ? current : ForegroundConfig.DEFAULT;
    }

    /** Posts an event; false when the manager is not running or the channel is full. */
    public boolean post(Event event) {
        Channel<Event> channel = events;
        return running && channel != null && ForegroundEvents.offer(channel, event);
    }

    /** Applies one event (ForegroundEventTask). */
    public void apply(Event event) {
        switch (event) {
            case APP_FOREGROUND:
                inForeground = true;
                setLowPower(false);
                break;
            case APP_BACKGROUND:
                inForeground = false;
                backgroundSince = System.currentTimeMillis();
                break;
            case SCREEN_ON:
                screenOn = true;
                break;
            case SCREEN_OFF:
                screenOn = false;
                if (!inForeground && backgroundSince == 0L) {
                    backgroundSince = System.currentTimeMillis();
                }
                break;
            case PEERS_CHANGED:
                check();
                break;
        }
    }

    /** One periodic check (ForegroundWorkerTask). */
    public void check() {
        int peers = currentPeerCount();
        if (inForeground || peers > 0) {
            setLowPower(false);
            return;
        }
        if (backgroundSince != 0L && System.currentTimeMillis() - backgroundSince >= currentConfig().lowPowerAfterMs) {
            setLowPower(true);
        }
    }

    public long checkInterval() {
        ForegroundConfig current = currentConfig();
        return inForeground ? current.foregroundIntervalMs : current.backgroundIntervalMs;
    }

    public void stop() {
        stopRequested = true;
        running = false;
        Channel<Event> channel = events;
        if (channel != null) {
            channel.close(null);
        }
        Job job = workerJob;
        if (job != null) {
            job.cancel(null);
        }
    }

    private int currentPeerCount() {
        try {
            Object value = peerCount.invoke();
            return value instanceof Number ? ((Number) value).intValue() : 0;
        } catch (Exception e) {
            MeshLog.warn("ForegroundManager", "Could not read peer count: " + e.getMessage());
            return 0;
        }
    }

    private void setLowPower(boolean enabled) {
        if (lowPower == enabled) {
            return;
        }
        lowPower = enabled;
        MeshLog.info("ForegroundManager", enabled ? "Background without peers: entering low power"
                : "Leaving low power");
        if (listener != null) {
            listener.onLowPowerChanged(enabled);
        }
    }
}
