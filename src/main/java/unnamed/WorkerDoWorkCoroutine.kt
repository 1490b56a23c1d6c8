/*
 * Runs the worker's doWork and completes its future with the result, or with anything thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.work.CoroutineWorker

internal suspend fun CoroutineWorker.`doWorkCoroutine`() {
        try {
            future.set(doWork())
        } catch (throwable: Throwable) {
            future.setException(throwable)
        }
    }
