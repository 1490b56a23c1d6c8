/*
 * Starts the mesh foreground service with up to five attempts. The attempt counter and the pending
 * retry live in static fields on BluetoothMeshForegroundService. Each call first cancels any
 * queued retry. It then either gives up, resets when the service already runs, or tries a start.
 * On API 31 and later, a failed start posts a RetryTask holding the attempt number on the
 * service's handler, with a delay that doubles per attempt.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.torrara.noghteha.mesh.BluetoothMeshForegroundService;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class ForegroundServiceStarter {
    public static void startWithRetry(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Removing any queued runnable first keeps at most one retry pending, whether this call is
        // a retry or a fresh start.
        Runnable runnable = BluetoothMeshForegroundService.retryRunnable;
        if (runnable != null) {
            BluetoothMeshForegroundService.retryHandler.removeCallbacks(runnable);
            BluetoothMeshForegroundService.retryRunnable = null;
        }
        // Attempts count from 0, so i of 5 means five tries have already run; the counter resets
        // and nothing more happens.
        if (i >= 5) {
            BluetoothMeshForegroundService.currentRetryAttempt = 0;
            return;
        }
        BluetoothMeshForegroundService.currentRetryAttempt = i;
        // If the service already reports running, no start is tried and only the counter is reset
        // at the end.
        if (!BluetoothMeshForegroundService.isServiceRunning) {
            Intent intent = new Intent(context, (Class<?>) BluetoothMeshForegroundService.class);
            boolean z = false;
            try {
                // API 26 and later go through the foreground-start helper; older versions use a
                // plain startService.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationHelper.startServiceForeground(context, intent);
                } else {
                    context.startService(intent);
                }
                z = true;
            } catch (Exception e) {
                // On API 31 and later, a start blocked for coming from the background is logged as
                // a warning; every other failure is logged as an error with its exception.
                if (Build.VERSION.SDK_INT >= 31 && ForegroundExceptions.isForegroundStartBlocked(e)) {
                    Logger.warn("Cannot start foreground service from background: ", e.getMessage(), "msg");
                } else {
                    Logger.logError("Failed to start foreground service: ", e.getMessage(), "BleMeshFgService", e);
                }
            }
            // A retry is scheduled only after a failed start on API 31 or later. A success resets
            // the counter, and a failure below API 31 just returns.
            if (z || Build.VERSION.SDK_INT < 31) {
                if (z) {
                    Intrinsics.checkNotNullParameter("Foreground service started successfully on attempt " + (i + 1), "msg");
                    BluetoothMeshForegroundService.currentRetryAttempt = 0;
                    return;
                }
                return;
            }
            // Exponential backoff, capped at 16 seconds
            long jClampLong = MathUtils.clampLong((1 << i) * 1000L, 16000L);
            Intrinsics.checkNotNullParameter("Scheduling foreground service retry " + (i + 1) + "/5 in " + jClampLong + "ms", "msg");
            // Delays by attempt: 0 waits 1000 ms, 1 waits 2000, 3 waits 8000, and 4 reaches the
            // 16000 cap.
            RetryTask retryTask = new RetryTask(i, 1, context);
            // Stored so that the next call to this method can cancel it before doing anything
            // else.
            BluetoothMeshForegroundService.retryRunnable = retryTask;
            BluetoothMeshForegroundService.retryHandler.postDelayed(retryTask, jClampLong);
            return;
        }
        BluetoothMeshForegroundService.currentRetryAttempt = 0;
    }
}
