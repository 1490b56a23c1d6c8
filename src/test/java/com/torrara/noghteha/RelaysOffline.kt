package com.torrara.noghteha

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import unnamed.AppInitializer2
import unnamed.ConnectionMode
import unnamed.NetworkPriority
import unnamed.RelayHttpClients
import unnamed.ViewActions

/**
 * No run may reach the relay hosts the app names (its relay list, RelayHttpClients). Once the app has
 * read its saved settings at start (AppInitializer2.initialize), the network priority is set to
 * OFFLINE_ONLY through the settings action, so the relay clients MainActivity's start builds route
 * nowhere, as the app decides.
 */
fun keepRelaysOffline() {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val deadline = System.currentTimeMillis() + 20_000
    while (AppInitializer2.application !== app && System.currentTimeMillis() < deadline) Thread.sleep(20)
    ViewActions(app, mutableStateOf(true), mutableStateOf(ConnectionMode.OFF), 13).invoke(NetworkPriority.OFFLINE_ONLY)
    // Clients left by an earlier test's app are dropped, as a new process has none.
    RelayHttpClients.resetClients()
}
