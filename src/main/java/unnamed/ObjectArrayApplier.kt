/*
 * Moves the applier down through every element of the array from owner.g(0), in array order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.Applier
import androidx.compose.runtime.RememberManager as ws0
import androidx.compose.runtime.SlotWriter as dC0
import unnamed.DrawStep as Mg0

internal object ObjectArrayApplier : Mg0(0, 1, 1) {

 override fun draw(
  owner: cn,
  applier: Applier<*>,
  changes: dC0,
  state: ws0,
 ) {
  @Suppress("UNCHECKED_CAST")
  val nodeApplier = applier as Applier<Any?>
  @Suppress("UNCHECKED_CAST")
  for (element in owner.g(0) as Array<Any?>) {
   // Each down call treats the element as a child of the current node, so the elements nest.
   nodeApplier.down(element)
  }
 }
}
