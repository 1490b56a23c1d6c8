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
import unnamed.AppLanguage
import unnamed.LocaleManager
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

    // Jobs B2, H3: Persian chosen on the first screen, onboarding, the chat screen and its settings sheet read Persian;
    // English chosen in the settings sheet brings English back.
    @Test
    fun persianThenEnglishAgain() {
        keepRelaysOffline()
        try {
            val first = Robolectric.buildActivity(MainActivity::class.java).setup()
            for (text in listOf("فارسی", "ادامه")) click(text)
            assertTrue(shows("شبکه\u200cی مش برای یافتن همتایان نزدیک و رسیدن به آن\u200cها به این مجوزها نیاز دارد."))
            first.pause().stop().destroy()
            onboardingDone()
            val next = Robolectric.buildActivity(MainActivity::class.java).setup()
            for (text in listOf("تنظیمات", "زبان برنامه", "English")) click(text)
            assertTrue(shows("Settings") && !shows("تنظیمات"))
            // The closed screens' compositions end on the main looper before the next test.
            next.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            LocaleManager.applyLanguage(AppLanguage.SYSTEM)
        }
    }

    /** The first node of any window (the sheet and dialogs have their own) with [text] as a text or description. */
    private fun node(text: String): SemanticsNode? {
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        return views.reversed().mapNotNull(::composeRoot).firstNotNullOfOrNull { root ->
            find(root.semanticsOwner.unmergedRootSemanticsNode) { node ->
                (node.config.getOrNull(SemanticsProperties.Text).orEmpty() + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
                    .any { it.toString() == text }
            }
        }
    }

    private fun shows(text: String): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return node(text) != null
    }

    private fun click(text: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        generateSequence(node(text)!!) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun find(node: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(node)) node else node.children.firstNotNullOfOrNull { find(it, test) }
}
