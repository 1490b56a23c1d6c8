/*
 * Routes each input to a behaviour picked by the constructor's id, all acting on one shared
 * MutableState. Most ids cast the input and store it. Id 5 calls the stored value as a function,
 * ids 8 and any unlisted id return a DisposeHandler, id 10 tears a WebView down and id 11 stores
 * one sized to fill its parent. An input of the wrong type makes its cast throw.
 */
package unnamed

import android.view.ViewGroup
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.torrara.noghteha.model.NoghtehaMessage

class ActionDispatcher2(
    val state: MutableState<Any?>,
    val id: Int,
) : (Any?) -> Any {

    /**
     * Every branch returns Unit except the two that hand back a DisposeHandler.
     */
    override fun invoke(
        input: Any?,
    ): Any = when (id) {
        0 -> {
            val it = input as ChatScreenState
            state.value = it
            Unit
        }
        1 -> {
            val it = input as Boolean
            state.value = it
            Unit
        }
        2 -> {
            val it = input as Boolean
            state.value = it
            Unit
        }
        3 -> {
            val it = input as ChatScreenState
            state.value = it
            Unit
        }
        4 -> {
            val it = input as ChatScreenState
            state.value = it
            Unit
        }
        // Here the state must hold a callable, which receives a MessageAction built from the
        // second element of parseSender's result and the message itself.
        5 -> {
            val message = input as NoghtehaMessage
            val senderName = parseSender(message.sender).second
            @Suppress("UNCHECKED_CAST")
            (state.value as (Any?) -> Any?)(MessageAction(senderName, message))
            Unit
        }
        6 -> {
            val it = input as Boolean
            state.value = it
            Unit
        }
        7 -> {
            val it = input as Boolean
            state.value = it
            Unit
        }
        // The scope is only type-checked; the returned handler gets the same state with variant 0,
        // while the final branch passes 1.
        8 -> {
            input as DisposableEffectScope
            DisposeHandler(state, 0)
        }
        9 -> {
            val it = input as Boolean
            state.value = it
            Unit
        }
        10 -> {
            val webView = input as WebView
            // The state is cleared first, so it never holds a view that is part-way through
            // destruction.
            state.value = null

            // Call cleanup function first
            try {
                // Each teardown step has its own try, so a failing step is logged and the later
                // steps still run; the script calls cleanup only if the page defines it.
                webView.evaluateJavascript("window.cleanup && window.cleanup()", null)
            } catch (e: Throwable) {
                Logger.w("Failed to call cleanup on WebView: ${e.message}")
            }

            try {
                webView.stopLoading()
            } catch (e: Throwable) {
                Logger.w("Failed to stop WebView loading: ${e.message}")
            }

            try {
                webView.clearHistory()
            } catch (e: Throwable) {
                Logger.w("Failed to clear WebView history: ${e.message}")
            }

            try {
                webView.clearCache(true)
            } catch (e: Throwable) {
                Logger.w("Failed to clear WebView cache: ${e.message}")
            }

            try {
                // This deletes web storage for the whole app, not just for this WebView.
                WebStorage.getInstance().deleteAllData()
            } catch (e: Throwable) {
                Logger.w("Failed to clear WebView DOM storage: ${e.message}")
            }

            try {
                webView.loadUrl("about:blank")
            } catch (e: Throwable) {
                Logger.w("Failed to load blank page in WebView: ${e.message}")
            }

            try {
                webView.removeAllViews()
            } catch (e: Throwable) {
                Logger.w("Failed to remove WebView views: ${e.message}")
            }

            try {
                webView.destroy()
            } catch (e: Throwable) {
                Logger.w("Failed to destroy WebView: ${e.message}")
            }
            Unit
        }
        11 -> {
            val webView = input as WebView
            state.value = webView
            // The view needs existing layout params, since a null value makes the cast throw;
            // otherwise both dimensions become MATCH_PARENT.
            webView.layoutParams = (webView.layoutParams as ViewGroup.LayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            Unit
        }
        12 -> {
            // Only the boolean isFocused is kept, not the FocusState itself.
            val focusState = input as FocusState
            state.value = focusState.isFocused
            Unit
        }
        13 -> {
            val it = input as String
            state.value = it
            Unit
        }
        else -> {
            input as DisposableEffectScope
            DisposeHandler(state, 1)
        }
    }
}
