package unnamed

import androidx.compose.ui.Modifier

// Modifier members under the names the shrunk build gave them (for Kotlin callers).

/** The empty modifier: Modifier.Companion itself. */
val Modifier.Companion.instance: Modifier get() = this
