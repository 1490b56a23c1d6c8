package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Forward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torrara.noghteha.R
import com.torrara.noghteha.model.DeliveryStatus

/** The small marks of a message bubble: the forwarded header and the delivery status mark. */
object MessageStatusUi {
    /** "Forwarded" or "Forwarded from <name>" above a forwarded message's content. */
    @Composable
    @JvmStatic
    fun forwardedHeader(forwardedFrom: String?, dark: Boolean) {
        val color = if (dark) Color.White.copy(alpha = 0.6f) else Color.Black.copy(alpha = 0.55f)
        val label = if (forwardedFrom.isNullOrEmpty()) {
            stringResource(R.string.forward_label)
        } else {
            stringResource(R.string.forward_from_label, forwardedFrom)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                Icons.AutoMirrored.Filled.Forward,
                contentDescription = stringResource(R.string.cd_forwarded_message_indicator),
                modifier = Modifier.size(12.dp),
                tint = color,
            )
            Text(label, color = color, fontSize = 11.sp, style = MaterialTheme.typography.labelSmall)
        }
    }

    /**
     * The delivery mark of an own message: a clock while queued or sending, one tick when sent,
     * two when delivered, two in the read colour when read, "reached/total" when partly
     * delivered, a courier mark when carried and a warning when failed. The status text is the
     * mark's description (isPrivate is handed on by MessageItem; the mark does not depend on it).
     */
    @Composable
    @JvmStatic
    fun deliveryStatusIcon(status: DeliveryStatus, isPrivate: Boolean) {
        val meta = MaterialTheme.colorScheme.onSurfaceVariant
        val (mark, color) = when (status) {
            is DeliveryStatus.Queued, is DeliveryStatus.Sending -> "\u25F7" to meta
            is DeliveryStatus.Sent -> "\u2713" to meta
            is DeliveryStatus.Delivered -> "\u2713\u2713" to meta
            is DeliveryStatus.Read -> "\u2713\u2713" to Color(0xFF1E88E5)
            is DeliveryStatus.PartiallyDelivered -> "\u2713${status.reached}/${status.total}" to meta
            is DeliveryStatus.Carried -> "\u21AA" to meta
            is DeliveryStatus.Failed -> "\u26A0" to MaterialTheme.colorScheme.error
        }
        Text(
            mark,
            modifier = Modifier.testTag("delivery_status").semantics { contentDescription = status.displayText },
            color = color,
            fontSize = 10.sp,
        )
    }
}
