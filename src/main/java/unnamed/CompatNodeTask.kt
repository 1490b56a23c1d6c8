package unnamed

import androidx.compose.ui.modifier.ModifierLocalConsumer

class CompatNodeTask(val owner: CompatNode, val kind: Int) : () -> Unit {

    override fun invoke() {
        // Any kind other than 0 throws if element is not a ModifierLocalConsumer.
        when (kind) {
            0 -> owner.sync()
            else -> (owner.element as ModifierLocalConsumer).onModifierLocalsUpdated(owner)
        }
    }
}
