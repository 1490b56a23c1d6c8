package unnamed

/**
 * A back gesture's handler as progressCollector sees it (activity-compose's OnBackInstance):
 * [enabled] tells whether the gesture is a predictive back, whose progress flow the back block must
 * collect.
 */
interface BinaryOperation<T> {
    val enabled: Boolean
}
