package com.torrara.noghteha

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.security.Security
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.stubs.AndroidKeyStoreProvider

// Jobs A1, B1, B2, B3: the real application starts, MainActivity asks for a language on first start,
// and the choice is saved before onboarding goes on to the permission explanation.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class)
class FirstStartLanguageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() {
            Security.addProvider(AndroidKeyStoreProvider())
        }

        @JvmStatic
        @AfterClass
        fun removeKeystore() {
            Security.removeProvider(AndroidKeyStoreProvider.NAME)
        }
    }

    @Test
    fun choosingALanguageIsSaved() {
        keepRelaysOffline()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The language is picked, then Continue applies it.
        for (text in listOf("English", "Continue")) {
            val root = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
            val label = find(root) { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }!!
            generateSequence(label) { it.parent }.first { SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        }

        val prefs = activity.getSharedPreferences("noghteha_settings", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("language_selected", false))
        assertEquals("ENGLISH", prefs.getString("app_language", null))
        // The choice recreates the activity (locale); the start-up check then explains the permissions.
        assertEquals(unnamed.OnboardingState.PERMISSION_EXPLANATION, activity.viewModel.onboardingState.value)
        val screen = composeRoot(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        assertTrue(find(screen) { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.startsWith("The mesh needs these permissions") == true } != null)
    }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun find(node: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(node)) node else node.children.firstNotNullOfOrNull { find(it, test) }
}
