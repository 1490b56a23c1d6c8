/*
 * Shows a geohash picker: a top row with back, the current geohash and a confirm button, above a
 * WebView that loads a local map page. The geohash is seeded from the arguments. PickerBridge
 * posts each change the page reports to the main thread, where it writes the shared geohash state
 * that the row shows. Once the page is ready, the bridge pushes the seeded geohash into it.
 * Confirm either hands the local state to onConfirm or passes the WebView, activity and geohash
 * states to ChatActionContinuation, and leaving composition destroys the WebView.
 */
package com.torrara.noghteha.ui

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.torrara.noghteha.R
import org.json.JSONArray
import unnamed.BottomSheetState
import unnamed.ChatActionContinuation

/**
 * The geohash picker: a bar with back, the picked geohash and confirm, over the picker page
 * (assets/geohash_picker.html) in a WebView. The page reports each change through the "Android"
 * bridge (onGeohashChanged, onMapReady); confirm reads window.getGeohash() through the first
 * commit's ChatActionContinuation label 7 (GeohashJsCallback), which confirms a non-empty hash.
 * With no initial hash, a non-zero initial position is encoded at initialPrecision.
 */
@Composable
fun GeohashPickerScreen(
    initialGeohash: String,
    initialPrecision: Int,
    initialLatitude: Double,
    initialLongitude: Double,
    onBack: () -> Unit,
    onConfirm: (String) -> Unit
) {
    // Recomputed only when one of the four arguments changes. Precision is clamped to 1..12: a
    // hash "u4pruydq" with precision 5 gives "u4pru", with precision 20 stays whole, and with 0
    // keeps one character; take never fails on a shorter hash.
    val startGeohash = remember(initialGeohash, initialPrecision, initialLatitude, initialLongitude) {
        when {
            initialGeohash.isNotEmpty() -> initialGeohash.take(initialPrecision.coerceIn(1, 12))
            // A position of exactly 0.0, 0.0 counts as no position, so it gives an empty start and
            // a disabled confirm button.
            initialLatitude != 0.0 || initialLongitude != 0.0 ->
                BottomSheetState.encodeGeohash(initialLatitude, initialLongitude, initialPrecision.coerceIn(1, 12))
            else -> ""
        }
    }
    // Seeded once: remember has no keys here, so a later change of startGeohash does not reset
    // what the page has reported.
    val geohashState = remember { mutableStateOf(startGeohash) }
    var geohash by geohashState
    // Kept as State objects, not only as delegated vars, so ChatActionContinuation can read and
    // write the same WebView and geohash as this composable.
    val webViewState = remember { mutableStateOf<WebView?>(null) }
    var webView by webViewState
    // Null when the context is not that activity; confirm then always falls back to onConfirm with
    // the local geohash.
    val activity = LocalContext.current as? GeohashPickerActivity

    DisposableEffect(Unit) {
        onDispose {
            webView?.let {
                // The page's cleanup is queued first, while the bridge and page still exist;
                // evaluateJavascript does not wait for its result.
                it.evaluateJavascript("window.cleanup()", null)
                it.removeJavascriptInterface("Android")
                it.destroy()
            }
            // Once cleared, a later confirm click takes the onConfirm branch instead of touching
            // the destroyed view.
            webView = null
        }
    }

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                }
                Text(
                    text = geohash.ifEmpty { stringResource(R.string.geohash_placeholder) },
                    modifier = Modifier.weight(1f),
                    fontFamily = FontFamily.Monospace,
                    color = if (geohash.isEmpty()) {
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    }
                )
                // Disabled while the geohash is empty, so neither branch runs with an empty local
                // geohash.
                IconButton(
                    enabled = geohash.isNotEmpty(),
                    onClick = {
                        if (webView == null || activity == null) {
                            onConfirm(geohash)
                        } else {
                            // The page is the source of truth: the first commit's confirm (ChatActionContinuation
                            // label 7) asks it for window.getGeohash() and hands a non-empty pick to the picker.
                            ChatActionContinuation(webViewState, activity, geohashState, 7).get()
                        }
                    }
                ) {
                    Icon(Icons.Filled.Check, contentDescription = null)
                }
            }
            AndroidView(
                modifier = Modifier.fillMaxWidth().weight(1f),
                factory = { context ->
                    WebView(context).also { view ->
                        configurePickerWebView(view)
                        // The bridge reads the start geohash through a lambda and writes page
                        // changes into geohash, which recomposes the row's text and the confirm
                        // button's enabled state.
                        view.addJavascriptInterface(PickerBridge(view, { startGeohash }) { geohash = it }, "Android")
                        // A plain WebViewClient keeps page navigation inside this WebView instead
                        // of handing it to another app.
                        view.webViewClient = WebViewClient()
                        view.loadUrl("file:///android_asset/geohash_picker.html")
                        // Set only after setup and loading have begun, so confirm and disposal see
                        // a configured view.
                        webView = view
                    }
                }
            )
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
private fun configurePickerWebView(view: WebView) {
    // Touches are dropped while another visible window covers this view.
    view.setFilterTouchesWhenObscured(true)
    view.settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        cacheMode = WebSettings.LOAD_DEFAULT
        // Asset URLs still load with file access off.
        allowFileAccess = false
        allowContentAccess = false
        setGeolocationEnabled(false)
        mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // The WebView sends this fixed user agent with the page's requests.
        userAgentString = "NoghtehaMap/1.0"
    }
}

/**
 * The page's "Android" bridge. Its calls arrive on a WebView thread and are posted to the main
 * thread. When the page is ready it is given the initial geohash.
 */
private class PickerBridge(
    private val view: WebView,
    private val initialGeohash: () -> String,
    private val onChanged: (String) -> Unit
) {
    @JavascriptInterface
    fun onGeohashChanged(geohash: String?) {
        // A null from the page becomes an empty string, which blanks the shown geohash and
        // disables confirm.
        val value = geohash.orEmpty()
        view.post { onChanged(value) }
    }

    @JavascriptInterface
    fun onMapReady() {
        val start = initialGeohash()
        // With no start geohash, nothing is pushed and the page keeps its own initial state.
        if (start.isEmpty()) return
        // Wrapping the hash in a one-element JSONArray and stripping the brackets gives a quoted,
        // escaped JavaScript string literal: u4pru becomes "u4pru", so the page runs
        // window.setGeohash("u4pru"). Posting keeps evaluateJavascript on the main thread.
        view.post { view.evaluateJavascript("window.setGeohash(" + JSONArray().put(start).toString().removeSurrounding("[", "]") + ")", null) }
    }
}
