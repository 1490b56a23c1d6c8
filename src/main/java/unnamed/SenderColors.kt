package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.Pair

/**
 * Sender names in the timeline: split into shown name and "#xxxx" suffix, and one stable colour
 * per peer key (MessageItem builds the key: "noise:<id>", "nostr:<id>" or the lowercased name).
 */
object SenderColors {
    /** Start value of the djb2 hash the colour is picked by. */
    @JvmField
    val BASE: Int = 5381

    @JvmStatic
    fun splitName(name: String): Pair<*, *> = MentionParser.split(name)

    /** A hue from the key's hash; lighter on a dark theme so the name stays readable. */
    @JvmStatic
    fun colorFor(key: String, dark: Boolean): Long {
        var hash = BASE.toLong()
        for (c in key) hash = (hash * 33 + c.code) and 0xffffffffL
        val hue = (hash % 360).toFloat()
        val color = Color.hsl(hue, if (dark) 0.6f else 0.7f, if (dark) 0.7f else 0.4f)
        return color.value.toLong()
    }

    /**
     * The sender's avatar: the name's first letter in its colour on a 36 dp circle of the same
     * colour at 15 % alpha, inside a 48 dp tap target (LocationNotesUi.LetterButton's look; that
     * file is not built yet).
     */
    @Composable
    @JvmStatic
    @JvmName("LetterButton")
    fun LetterButton(letter: Char, color: Long, onClick: () -> Unit, testTag: String?) {
        val tint = Color(color.toULong())
        val tagged = if (testTag != null) Modifier.testTag(testTag) else Modifier
        Box(Modifier.size(48.dp).clickable(onClick = onClick).then(tagged), contentAlignment = Alignment.Center) {
            Box(Modifier.size(36.dp).clip(CircleShape).background(tint.copy(alpha = 0.15f), CircleShape), contentAlignment = Alignment.Center) {
                Text(letter.toString(), color = tint, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}
