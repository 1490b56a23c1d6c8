package com.torrara.noghteha.db

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.SuspendAction

/**
 * An observed query: a [Flow] of its results that can also be collected as a [SuspendAction].
 */
class QueryFlow<R>(private val results: Flow<R>) : Flow<R>, SuspendAction {
    override suspend fun collect(collector: FlowCollector<R>) = results.collect(collector)

    @Suppress("UNCHECKED_CAST")
    override suspend fun run(p0: FlowCollector<*>?): Any? = results.collect(p0 as FlowCollector<R>)
}
