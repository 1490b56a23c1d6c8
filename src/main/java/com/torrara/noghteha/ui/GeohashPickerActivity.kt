/*
 * Lets the user pick a geohash on a Compose screen and returns the choice to the caller as an
 * activity result. onCreate picks a starting geohash. It uses the "initial_geohash" extra if
 * present, otherwise the shortest geohash among LocationChannelManager's locations, and decodes it
 * into a starting latitude and longitude. Confirming on the screen stores the geohash and its
 * length, then calls finish, which turns them into the result. The two fields also survive
 * recreation through the instance-state bundle.
 */
package com.torrara.noghteha.ui

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import unnamed.GeohashCodec
import unnamed.LocalizedActivity
import unnamed.BottomSheetState as LocationChannelManager
import unnamed.Logger
import java.util.Locale

class GeohashPickerActivity : LocalizedActivity() {

    /**
     * Null until a confirm or a restored state sets it; finish sends a result only when it is
     * non-null.
     */
    var currentGeohash: String? = null
    /**
     * Length of the confirmed geohash; 5 when nothing was confirmed or saved.
     */
    var currentPrecision: Int = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots and recordings and off non-secure
        // displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        savedInstanceState?.let {
            currentGeohash = it.getString("current_geohash")
            currentPrecision = it.getInt("current_precision", 5)
        }

        val argHash = intent.getStringExtra("initial_geohash")

        // Trimming and lowercasing with Locale.ROOT turn " 9Q8YY " into "9q8yy" whatever the
        // device locale; an all-blank extra becomes empty and so takes the fallback branch.
        val normalized = argHash?.let {
            it.trim()
                .lowercase(Locale.ROOT)
        }

        var selectedGeohash: String? = null
        var loadedLat = 0.0
        var loadedLon = 0.0

        if (!normalized.isNullOrEmpty()) {
            selectedGeohash = normalized

            // A geohash that fails to decode stays selected, but the start position keeps its 0.0,
            // 0.0 defaults and the failure is only logged.
            runCatching {
                val (decodedLat, decodedLon) = GeohashCodec.decode(normalized)
                loadedLat = decodedLat
                loadedLon = decodedLon
            }.onFailure { e ->
                Logger.logFailure("Failed to decode initial geohash: ", e.message, "msg")
            }
        } else {
            // Fall back to the channel with the shortest geohash (largest area)
            val joinedChannels = LocationChannelManager.getInstance(applicationContext)
                .locations.value

            if (!joinedChannels.isNullOrEmpty()) {
                // For geohash lengths 6, 4 and 5 this picks the 4-character one; on a tie
                // minByOrNull keeps the first.
                val coarsest = joinedChannels.minByOrNull { it.geohash.length }
                if (coarsest != null) {
                    selectedGeohash = coarsest.geohash

                    runCatching {
                        val (decodedLat, decodedLon) = GeohashCodec.decode(coarsest.geohash)
                        loadedLat = decodedLat
                        loadedLon = decodedLon
                    }.onFailure { e ->
                        Logger.logFailure("Failed to decode coarsest channel geohash: ", e.message, "msg")
                    }
                }
            }
        }

        // Precision follows the chosen geohash, so "9q8yy" gives 5; with no geohash it is 5 and
        // the screen gets an empty string.
        val initialPrecision = selectedGeohash?.length ?: 5
        setContent {
            GeohashPickerScreen(
                initialGeohash = selectedGeohash.orEmpty(),
                initialPrecision = initialPrecision,
                initialLatitude = loadedLat,
                initialLongitude = loadedLon,
                onBack = { finish() },
                onConfirm = { geohash ->
                    currentGeohash = geohash
                    currentPrecision = geohash.length
                    finish()
                }
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("current_geohash", currentGeohash)
        outState.putInt("current_precision", currentPrecision)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        currentGeohash = savedInstanceState.getString("current_geohash")
        currentPrecision = savedInstanceState.getInt("current_precision", 5)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // A confirmed pick (currentGeohash set by the confirm) goes back to the caller as the result
    // when the picker closes; closing with back returns none.
    override fun finish() {
        currentGeohash?.let {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_GEOHASH, it).putExtra(EXTRA_PRECISION, currentPrecision))
        }
        super.finish()
    }

    companion object {
        const val EXTRA_GEOHASH = "geohash"
        const val EXTRA_PRECISION = "precision"
    }
}
