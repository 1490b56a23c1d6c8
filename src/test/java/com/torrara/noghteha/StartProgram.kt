/*
 * Starts the real main activity under Robolectric with native graphics and prints every Compose
 * semantics tree inside its window as an indented list. It also renders the window into a PNG. The
 * key store provider is registered once, before the class runs, so the application finds an
 * "AndroidKeyStore" provider on the host JVM. The test proceeds in order: build the activity, let
 * the paused main looper run, find the Compose hosts with composeRoots, print each tree with
 * print, then draw the decor view into a bitmap.
 */
package com.torrara.noghteha

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsNode
import java.io.File
import java.security.Security
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.stubs.AndroidKeyStoreProvider

// The start command (README): the real NoghtehaApplication and MainActivity under Robolectric; prints what the
// screen shows (its semantics tree) and writes app/target/start-screen.png. Not part of `mvn verify`.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() {
            Security.addProvider(AndroidKeyStoreProvider())
        }
    }

    @Test
    fun start() {
        keepRelaysOffline()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Robolectric's main looper is paused, so posted and delayed work runs only here; this
        // advances its clock by three seconds and runs everything due by then, before the screen
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val root = activity.window.decorView
        println("== ${activity.javaClass.name}: what the screen shows")
        // Each Compose host is printed from its unmerged root at depth 0, so nodes merged into a
        // parent for accessibility still print as their own lines.
        composeRoots(root).forEach { print(it.semanticsOwner.unmergedRootSemanticsNode, 0) }
        // createBitmap rejects a zero width or height, so a decor view with no layout size still
        // gives a 1×1 image instead of an exception.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path resolves against the JVM's working directory; PNG is lossless, so the
        // quality of 100 has no effect.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Depth-first; a view that is a ViewRootForTest is taken whole and its children are not
     * searched, and any other leaf view contributes nothing.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Other lambda-valued properties are dropped, because their toString carries no meaning; all
     * remaining properties print as name=value, space-separated.
     */
    private fun print(node: SemanticsNode, depth: Int) {
        // actions print by name only (the text-substitution ones every Text carries are left out)
        val props = node.config.mapNotNull { (key, value) ->
            when (value) {
                is AccessibilityAction<*> -> key.name.takeIf { it in listOf("OnClick", "OnLongClick", "SetText", "ScrollBy") }
                is Function<*> -> null
                else -> "${key.name}=$value"
            }
        }.joinToString(" ")
        // Two spaces per level: a node at depth 2 prints as four spaces, then "- ", then its
        // properties.
        println("  ".repeat(depth) + "- " + props)
        node.children.forEach { print(it, depth + 1) }
    }
}
