/*
 * Holds one function object that dispatches on targetIndex to four unrelated bodies. These are
 * font resolution into a Typeface, two Compose slot bodies for lazy-list items, and sizing a
 * ViewStructure. All four arguments arrive untyped and are cast in each branch, so a mismatched
 * call fails with ClassCastException. targetName carries the captured value each branch needs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.graphics.Typeface
import android.view.ViewStructure
import androidx.compose.foundation.lazy.LazyItemScope as ItemScope
import androidx.compose.runtime.Composer as SlotComposer
import androidx.compose.ui.text.font.FontFamily as TypefaceFamily
import androidx.compose.ui.text.font.FontStyle as TypefaceStyle
import androidx.compose.ui.text.font.FontSynthesis as TypefaceSynthesis
import androidx.compose.ui.text.font.FontWeight as TypefaceWeight

public final class ComposeSlotAdapter(
    private val targetIndex: Int,
    private val targetName: Any?
) : (Any?, Any?, Any?, Any?) -> Any? {
    public override operator fun invoke(context: Any?, name: Any?, style: Any?, visibility: Any?): Any? {
        when (targetIndex) {
            0 -> {
                val composeTextStyle = context as TypefaceFamily?
                val paddingVal = name as TypefaceWeight
                val leaveLineVal = style as TypefaceStyle
                val alignVal = visibility as TypefaceSynthesis
                val fontFreeService = targetName as ParagraphTypefaces
                
                val fontLoader = fontFreeService.resolver as TypefaceResolver
                val paddingValues = fontLoader.resolve(
                    composeTextStyle, 
                    paddingVal, 
                    leaveLineVal.value, 
                    alignVal.value
                )
                
                // A fixed lookup result is returned as is and leaves resolvedChain untouched. Any
                // other result is wrapped together with the previous chain, and that new chain is
                // stored before its Typeface is returned.
                if (paddingValues is FixedTypefaceLookup) {
                    return paddingValues.value as Typeface
                }
                
                val chain = StyleAttributes(
                    paddingValues, 
                    fontFreeService.resolvedChain
                )
                fontFreeService.resolvedChain = chain
                return chain.value as Typeface
            }
            1 -> {
                val lazyItemScope = context as ItemScope
                val logger = style as SlotComposer
                var flags = (visibility as Number).toInt()
                // Zero in the bits under mask 6 means the caller did not report the scope's state,
                // so composer.changed decides it: 4 means changed, 2 means same.
                if ((flags and 6) == 0) {
                    flags = flags or if (logger.changed(lazyItemScope)) 4 else 2
                }
                // The second argument is false only when the masked bits equal 130 (0x82), meaning
                // unchanged with bit 7 set. For example, flags 4 gives 4 != 130, so the body runs.
                // Flags 130 leaves the choice to the composer's skipping, and skipping jumps to
                // the group end.
                if (logger.shouldExecute(flags and 1, (flags and 0x83) != 130)) {
                    @Suppress("UNCHECKED_CAST")
                    val innerPadding = targetName as (Any?, Any?, Any?) -> Any?
                    innerPadding.invoke(lazyItemScope, logger, flags and 0xe)
                } else {
                    logger.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val lazyItemScope = context as ItemScope
                val index = (name as Number).toInt()
                val selected = style as SlotComposer
                val changedFlags = (visibility as Number).toInt()
                var flags = if ((changedFlags and 6) == 0) {
                    (if (selected.changed(lazyItemScope)) 4 else 2) or changedFlags
                } else {
                    changedFlags
                }
                // Bits under mask 0x30 carry the same report for index: 32 means changed, 16 means
                // same, and the bits are filled in only when unset.
                if ((changedFlags and 0x30) == 0) {
                    flags = flags or if (selected.changedInt(index)) 32 else 16
                }
                // Masked against 0x93, the value 146 (0x92) means both the scope and the index are
                // reported unchanged with bit 7 set.
                if (selected.shouldExecute(flags and 1, (flags and 0x93) != 146)) {
                    val selectedTab = targetName as List<*>
                    // An index outside the list throws IndexOutOfBoundsException.
                    val callback = selectedTab[index] as Note
                    // The row's composition is wrapped in a group with a fixed key, closed by
                    // endGroup below.
                    selected.startGroup(-824904122)
                    NoteRows.render(
                        callback, 
                        selected, 
                        0
                    )
                    selected.endGroup(false)
                } else {
                    selected.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Every targetIndex other than 0, 1 or 2 takes this branch.
                val startPos = (context as Number).toInt()
                val startY = (name as Number).toInt()
                val endPos = (style as Number).toInt()
                val endY = (visibility as Number).toInt()
                
                val browser = targetName as ViewStructure
                // Takes arguments left, top, scrollX, scrollY, width and height; start (10, 20)
                // and end (110, 70) give width 100 and height 50.
                browser.setDimens(
                    startPos, 
                    startY, 
                    0, 
                    0, 
                    endPos - startPos, 
                    endY - startY
                )
                return Unit
            }
        }
    }
}
