package unnamed

/** What holds the channel a predictive back's progress events arrive through ([source]). */
interface ConstantValue<T> {
    val source: Any?
}
