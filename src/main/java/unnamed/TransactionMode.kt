package unnamed

/** How a SQLite transaction begins (BEGIN DEFERRED / IMMEDIATE / EXCLUSIVE). */
enum class TransactionMode {
    DEFERRED,
    IMMEDIATE,
    EXCLUSIVE,
}
