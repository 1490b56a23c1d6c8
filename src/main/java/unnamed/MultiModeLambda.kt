/*
 * Runs one of two behaviours chosen by mode on each invoke, reusing the same untyped constructor
 * fields and casting them to different types per mode. Mode 0 walks the placeables array and hands
 * each one, with the child at the same index, to Rg.c. Any other mode adds a labelled action built
 * from label and callback to the receiver, then may add one more depending on the sheet's current
 * value.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope as Bu

class MultiModeLambda(
    private val subject: Any?,
    private val label: Any?,
    private val anchor: Any?,
    private val key: Serializable?,
    private val callback: Any?,
    private val scope: Any?,
    private val mode: Int
)
    : HV(1),
    Function1<Any, Unit> {

    override fun invoke(p: Any) {
        // Only 0 selects the placement path; every other mode value falls through to the
        // action-registration path.
        when (mode) {
            0 -> {
                val placementScope = p as Hm0
                val placeables = subject as Array<Placeable?>
                val children = label as List<o30>

                // Children are read by the placeable's index, so the list needs at least as many
                // entries as the array; a null placeable fails the non-null cast.
                placeables.forEachIndexed { index, placeable ->
                    Rg.c(
                        placementScope,
                        placeable as Placeable,
                        children[index],
                        (anchor as v30).layoutDirection,
                        (key as Lr0).c,
                        (callback as Lr0).c,
                        (scope as Ug).b
                    )
                }
            }
            else -> {
                val receiver = p as Hy0
                val labelAction = ConditionalAnimationSource(0, callback as ValueSupplier)
                val delegates = Sy0.b
                receiver.k(Gy0.v, b0(label as String, labelAction))
                val sheet = subject as QA0
                val value = sheet.d.h.value
                val partiallyExpanded = RA0.PartiallyExpanded
                val coroutineScope = scope as Bu
                // Equal to PartiallyExpanded adds the anchor action under Gy0.t; otherwise the key
                // action under Gy0.u is added only when that map has a PartiallyExpanded key, and
                // if neither holds no second action is added.
                if (value == partiallyExpanded) {
                    val anchorAction = BackgroundTaskContinuation(sheet, coroutineScope, sheet, 8)
                    receiver.k(Gy0.t, b0(anchor as String, anchorAction))
                } else if ((sheet.d.on().b as Map<*, *>).containsKey(partiallyExpanded)) {
                    val keyAction = LazyProvider(19, sheet, coroutineScope)
                    receiver.k(Gy0.u, b0(key as String, keyAction))
                }
            }
        }
    }
}
