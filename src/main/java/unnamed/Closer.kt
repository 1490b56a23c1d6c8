package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrara.noghteha.R

/**
 * The top of a bottom sheet (RenderTextMessageScope kind 0 restarts it): a drag handle when
 * showHandle is set and a close button calling onClose when showClose is set.
 * No built composable draws it yet; the restart block names it.
 */
object Closer {
    /** The icon MessageContentComposable's forward preview builds once for file messages. */
    @JvmField
    var attachFileIconCache: ImageVector? = null

    /** A layout node's modifier with its composed parts resolved (Compose's materializeModifier). */
    @JvmStatic
    fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = Closeables.`is`(composer, modifier)

    @Composable
    @JvmStatic
    fun renderSheet(showHandle: Boolean, showClose: Boolean, modifier: Modifier, onClose: ValueSupplier) {
        Box(modifier.fillMaxWidth()) {
            if (showHandle) {
                Box(
                    Modifier.align(Alignment.TopCenter).padding(top = 8.dp).size(32.dp, 4.dp)
                        .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f), RoundedCornerShape(2.dp))
                )
            }
            if (showClose) {
                IconButton(onClick = { onClose.invoke() }, modifier = Modifier.align(Alignment.TopEnd)) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.cd_cancel))
                }
            }
        }
    }
}
