/*
 * Gives the language screen's Java code plain static entry points. Theme values are read during
 * composition and returned as Typography or as raw Long colours. Raw Longs go back into Color for
 * the button colours. The option card is run directly on the caller's composer. Colours cross as
 * the packed Color bits, so Java never handles the value class itself.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Static holder for the first-start language screen (LanguageSelectionContent): the theme's
 * typography and colours packed for Java, the Continue button's colours, and one language option.
 */
object LanguageWidgets {
    /** TextAlign.Center, boxed for Java. */
    @JvmStatic
    @JvmName("center")
    fun center(): TextAlign? = TextAlign.Center

    /**
     * These read MaterialTheme's composition locals, so they can only be called while composing.
     */
    @JvmStatic
    @Composable
    fun typography(): Typography = MaterialTheme.typography

    /**
     * Color.value is the packed ULong. toLong keeps the same bits and buttonColors turns them back
     * with toULong, so a colour makes the round trip unchanged.
     */
    @JvmStatic
    @Composable
    fun primary(): Long = MaterialTheme.colorScheme.primary.value.toLong()

    @JvmStatic
    @Composable
    fun onSurface(): Long = MaterialTheme.colorScheme.onSurface.value.toLong()

    @JvmStatic
    fun withWeight(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)

    /** ButtonDefaults.buttonColors; 16 (Color.Unspecified) takes the default of that slot. */
    @JvmStatic
    @Composable
    fun buttonColors(
        containerColor: Long = Color.Unspecified.value.toLong(),
        contentColor: Long = Color.Unspecified.value.toLong(),
        disabledContainerColor: Long = Color.Unspecified.value.toLong(),
        disabledContentColor: Long = Color.Unspecified.value.toLong(),
    ): ButtonColors = ButtonDefaults.buttonColors(
        Color(containerColor.toULong()), Color(contentColor.toULong()),
        Color(disabledContainerColor.toULong()), Color(disabledContentColor.toULong()),
    )

    /** One language to pick: a radio button beside its name and a line in that language. */
    @JvmStatic
    fun languageOption(changed: Int, composer: Composer, onClick: () -> Unit, title: String, subtitle: String, selected: Boolean) {
        // The cast relies on a parameterless composable lambda being a (Composer, Int) function at
        // run time. Passing changed and 0 sends zero flags, so the runtime compares every captured
        // argument itself instead of trusting the caller.
        val option: @Composable () -> Unit = { LanguageOption(onClick, title, subtitle, selected) }
        @Suppress("UNCHECKED_CAST")
        (option as (Composer, Int) -> Unit).invoke(composer, changed and 0)
    }

    @Composable
    private fun LanguageOption(onClick: () -> Unit, title: String, subtitle: String, selected: Boolean) {
        // selectable on the whole card makes the card the click target and reports it to
        // accessibility as a single radio button.
        OutlinedCard(
            Modifier.fillMaxWidth().selectable(selected, onClick = onClick, role = Role.RadioButton),
            shape = RoundedCornerShape(16.dp),
        ) {
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                // A null onClick leaves the radio button as a display of the state only, so one
                // tap is not handled twice.
                RadioButton(selected, onClick = null)
                Column(Modifier.padding(start = 12.dp)) {
                    Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                    // The subtitle uses the theme's onSurface at 70% alpha so it reads as
                    // secondary to the title.
                    Text(
                        subtitle,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    )
                }
            }
        }
    }
}
