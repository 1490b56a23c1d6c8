package unnamed

import kotlinx.coroutines.flow.Flow

/** Something a [DelayedTrigger] waits on: [flow] yields true once the trigger may fire. */
interface TriggerSource {
    val flow: Flow<Boolean>
}
