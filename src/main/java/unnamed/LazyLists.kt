/*
 * Lets Java call LazyColumn with nullable slots. Each null is filled in here from the same default
 * LazyColumn would use, so a caller can leave any of them out by passing null.
 */
@file:JvmName("LazyLists")

package unnamed

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Foundation's LazyColumn for Java callers in the compiled shape (Closeables.l): null state, padding,
// alignment and fling take LazyColumn's defaults; the ninth argument is not used.
@Composable
fun lazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState? = null,
    contentPadding: PaddingValues? = null,
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical? = null,
    horizontalAlignment: Alignment.Horizontal? = null,
    flingBehavior: FlingBehavior? = null,
    userScrollEnabled: Boolean = true,
    unused: Any? = null,
    content: LazyListScope.() -> Unit,
) {
    // rememberLazyListState runs only when no state is given, so that state starts at item 0,
    // offset 0. The vertical arrangement follows reverseLayout: Top normally, Bottom when
    // reversed, so items gather at the end the list starts from.
    LazyColumn(
        modifier,
        state ?: rememberLazyListState(),
        contentPadding ?: PaddingValues(0.dp),
        reverseLayout,
        verticalArrangement ?: if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
        horizontalAlignment ?: Alignment.Start,
        flingBehavior ?: ScrollableDefaults.flingBehavior(),
        userScrollEnabled,
        content,
    )
}
