package unnamed

import kotlinx.coroutines.flow.Flow

/** Owns a [broker]: the flow of events it hands out to collectors (see ScopeLaunchJob). */
interface BrokerHolder {
    val broker: Flow<*>
}
