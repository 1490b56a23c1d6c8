package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Badge
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Static holder: material3 Badge for Java callers, colours as packed longs. A content colour of 0
// (the compiled default) takes the one that suits the container. The content is a composable
// lambda (ComposableLambdaImpl) taking the badge's RowScope.
object BadgeComposables {
    @JvmStatic
    @Composable
    fun Badge(modifier: Modifier?, containerColor: Long, contentColor: Long, content: Any?) {
        val container = Color(containerColor.toULong())
        // Called through ComposableLambda: as a function type, Kotlin's arity check takes it for a Function2.
        val slot = content as ComposableLambda?
        androidx.compose.material3.Badge(
            modifier = modifier ?: Modifier,
            containerColor = container,
            contentColor = if (contentColor == 0L) contentColorFor(container) else Color(contentColor.toULong()),
            content = if (slot == null) null else ({ slot.invoke(this, currentComposer, 0) }),
        )
    }

    /**
     * material3 BadgedBox for Java callers: badge and content are composable lambdas
     * (ComposableLambda) taking the box's BoxScope; a null modifier is the plain Modifier.
     */
    @JvmStatic
    @Composable
    fun BadgedBox(badge: Any?, modifier: Modifier?, content: Any?) {
        androidx.compose.material3.BadgedBox(
            badge = { (badge as ComposableLambda).invoke(this, currentComposer, 0) },
            modifier = modifier ?: Modifier,
            content = { (content as ComposableLambda).invoke(this, currentComposer, 0) },
        )
    }
}
