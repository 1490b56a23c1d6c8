package unnamed

import androidx.compose.runtime.Applier

internal object ObjectArrayApplier : Mg0(0, 1, 1) {

 override fun b(
  owner: cn,
  applier: Applier<*>,
  changes: dC0,
  state: ws0,
 ) {
  @Suppress("UNCHECKED_CAST")
  val nodeApplier = applier as Applier<Any?>
  @Suppress("UNCHECKED_CAST")
  for (element in owner.g(0) as Array<Any?>) {
   nodeApplier.down(element)
  }
 }
}
