package unnamed

internal suspend fun loadSecureStore(store: ConfigurableFunction, storeKey: String) {
    // Any failure, including a failed cast to FloatArray, hands null to store instead of throwing.
    store.invoke(kotlin.runCatching { IoDispatcher.load(storeKey, 120) as FloatArray }.getOrNull())
}
