package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torrara.noghteha.R

// The file viewer's button labels (FileViewerContent's card): b the save button, c the close button.
object FileViewerButtonLabels {
    @JvmField
    val b: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.file_viewer_save)) }

    @JvmField
    val c: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.file_viewer_close)) }
}
