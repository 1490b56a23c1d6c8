/*
 * Every record lives in one map that only the handler thread touches. Binder callbacks are
 * reposted as messages 1 and 2, and queued notifications arrive as message 0. For each queued
 * task, the listener set is first rebuilt from the enabled listener packages and the package
 * manager. The task is then appended to every record's queue. Each queue is drained through a
 * SideChannelProxy once that listener's service is connected. A record's queue outlives
 * disconnects and is dropped only when the listener is no longer enabled or a send fails.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import androidx.core.app.NotificationManagerCompat;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hands notifications flagged for the side channel to the enabled side-channel listener services
 * (those answering {@code android.support.BIND_NOTIFICATION_SIDE_CHANNEL}). Runs on its own
 * thread: message 0 queues a NotifyTask for every listener and binds the ones not yet bound,
 * 1 is a listener connected, 2 a listener disconnected. A listener whose send fails is unbound
 * and its queue dropped.
 */
public final class SideChannelManager implements Handler.Callback, ServiceConnection {
    public static final String ACTION_BIND_SIDE_CHANNEL = "android.support.BIND_NOTIFICATION_SIDE_CHANNEL";
    private static final int MSG_QUEUE_TASK = 0;
    private static final int MSG_SERVICE_CONNECTED = 1;
    private static final int MSG_SERVICE_DISCONNECTED = 2;

    /** One listener service: whether it is bound, its channel once connected, and its pending tasks. */
    static final class ListenerRecord {
        final ComponentName componentName;
        boolean bound;
        SideChannelProxy service;
        final ArrayDeque<NotifyTask> taskQueue = new ArrayDeque<>();

        ListenerRecord(ComponentName componentName) {
            this.componentName = componentName;
        }
    }

    public final Context context;
    public final HandlerThread handlerThread;
    public final Handler handler;
    private final Map<ComponentName, ListenerRecord> records = new HashMap<>();

    public SideChannelManager(Context context) {
        this.context = context;
        // The thread is started before its looper is read, so the handler below can be built on
        // it.
        this.handlerThread = new HandlerThread("NotificationManagerCompat");
        this.handlerThread.start();
        // The callback is this object, so every message, including connect and disconnect, is
        // handled in order on handlerThread.
        this.handler = new Handler(this.handlerThread.getLooper(), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_QUEUE_TASK:
                handleQueueTask((NotifyTask) msg.obj);
                return true;
            case MSG_SERVICE_CONNECTED: {
                Object[] connected = (Object[]) msg.obj;
                // The array is packed by onServiceConnected as component then binder. A component
                // already removed by updateListenerMap finds no record and is ignored.
                ListenerRecord record = this.records.get((ComponentName) connected[0]);
                if (record != null) {
                    record.service = new SideChannelProxy((IBinder) connected[1]);
                    // Draining here sends the tasks that queued up while the bind was pending.
                    processListenerQueue(record);
                }
                return true;
            }
            case MSG_SERVICE_DISCONNECTED: {
                ListenerRecord record = this.records.get((ComponentName) msg.obj);
                if (record != null) {
                    // Only the binding and the channel are cleared. The queue stays, so the next
                    // task queued for this record rebinds and sends the backlog too.
                    unbind(record);
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // This is reposted rather than handled here, so the records map is only read and written
        // on the handler thread.
        this.handler.obtainMessage(MSG_SERVICE_CONNECTED, new Object[]{componentName, iBinder}).sendToTarget();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        this.handler.obtainMessage(MSG_SERVICE_DISCONNECTED, componentName).sendToTarget();
    }

    private void handleQueueTask(NotifyTask task) {
        // The set is refreshed before enqueueing, so a newly enabled listener receives this task
        // and a disabled one does not.
        updateListenerMap();
        for (ListenerRecord record : this.records.values()) {
            record.taskQueue.add(task);
            processListenerQueue(record);
        }
    }

    /** Keeps one record per enabled side-channel service; records of services now gone are unbound. */
    private void updateListenerMap() {
        Set<String> enabledPackages = NotificationManagerCompat.getEnabledListenerPackages(this.context);
        List<ResolveInfo> resolveInfos = this.context.getPackageManager()
                .queryIntentServices(new Intent().setAction(ACTION_BIND_SIDE_CHANNEL), 0);
        java.util.HashSet<ComponentName> enabledComponents = new java.util.HashSet<>();
        for (ResolveInfo resolveInfo : resolveInfos) {
            // A side-channel service only counts if its package is also an enabled notification
            // listener. Otherwise it is skipped, and any record it had is removed below.
            if (!enabledPackages.contains(resolveInfo.serviceInfo.packageName)) {
                continue;
            }
            enabledComponents.add(new ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name));
        }
        for (ComponentName componentName : enabledComponents) {
            if (!this.records.containsKey(componentName)) {
                this.records.put(componentName, new ListenerRecord(componentName));
            }
        }
        // Removal goes through the iterator so the map can shrink while it is walked.
        Iterator<Map.Entry<ComponentName, ListenerRecord>> it = this.records.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<ComponentName, ListenerRecord> entry = it.next();
            if (!enabledComponents.contains(entry.getKey())) {
                unbind(entry.getValue());
                it.remove();
            }
        }
    }

    private boolean ensureBound(ListenerRecord record) {
        if (record.bound) {
            return true;
        }
        Intent intent = new Intent(ACTION_BIND_SIDE_CHANNEL).setComponent(record.componentName);
        // BIND_AUTO_CREATE starts the service if needed, and BIND_WAIVE_PRIORITY keeps the binding
        // from raising its process priority. Already bound returns true even before
        // onServiceConnected.
        record.bound = this.context.bindService(intent, this, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
        if (!record.bound) {
            this.context.unbindService(this);
        }
        return record.bound;
    }

    private void unbind(ListenerRecord record) {
        if (record.bound) {
            this.context.unbindService(this);
            record.bound = false;
        }
        record.service = null;
    }

    /** Sends the record's queued tasks in order once its service is connected. */
    private void processListenerQueue(ListenerRecord record) {
        // When the queue is empty, returning first means no bind is started for a listener with
        // nothing to send.
        if (record.taskQueue.isEmpty()) {
            return;
        }
        // If the record is bound but not yet connected, the tasks wait, and message 1 calls this
        // again.
        if (!ensureBound(record) || record.service == null) {
            return;
        }
        while (true) {
            // The task is peeked and only removed after a successful send, so a failing task stays
            // at the head.
            NotifyTask task = record.taskQueue.peek();
            if (task == null) {
                break;
            }
            try {
                task.send(record.service);
                record.taskQueue.remove();
            } catch (android.os.DeadObjectException e) {
                // The service died; the task stays queued for the next connection.
                break;
            } catch (RemoteException e) {
                // For any other remote error, the whole queue is discarded and the binding
                // released. A later task rebinds from an empty queue.
                AppLog.e("NotifManCompat", "RemoteException communicating with " + record.componentName + ": " + e);
                record.taskQueue.clear();
                unbind(record);
                break;
            }
        }
    }
}
