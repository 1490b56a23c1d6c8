/*
 * Reshapes each emitted value according to a kind fixed at construction, then forwards the result
 * to a delegate collector. Paging data is handled under kind 0 and under any kind outside 0 to 5.
 * Kind 5 maps a list, kind 3 unwraps a pair, kinds 1 and 2 reduce collections to booleans, and
 * kind 4 drops nulls. Casts are unchecked against the kind, so a value whose class does not match
 * fails at its cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.paging.MulticastedPagingData
import androidx.paging.PagingData
import androidx.paging.map
import com.torrara.noghteha.db.entity.MessageEntity
import java.util.ArrayList
import kotlin.Pair as ContactMessagePair
import kotlinx.coroutines.flow.FlowCollector

// Each kind is a separate transform that forwards its result to the delegate
class FlowTransformer(
    private val delegate: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {
    @Override
    override suspend fun emit(value: Any?) {
        val o = this
        val combinatorKind = o.kind
        if (combinatorKind != 4) {
            if (combinatorKind != 5) {
                if (combinatorKind != 3) {
                    if (combinatorKind != 2) {
                        if (combinatorKind != 1) {
                            // Every kind outside 0 through 5 falls through to this branch.
                            if (combinatorKind != 0) {
                                // A paging generation of message entities becomes one of messages; the
                                // UI and hint receivers are kept.
                                val tj = value as PagingData<MessageEntity>
                                o.delegate.emit(tj.map { it.toNoghtehaMessage() })
                            } else {
                                // A multicast generation is handed on as paging data over its cached
                                // event flow.
                                val r80 = value as MulticastedPagingData<Any>
                                o.delegate.emit(r80.asPagingData())
                            }
                        } else {
                            val resultMap = value as Map<Any, Any>
                            // Kind 1 emits true only if some map value is a number above zero, so
                            // an empty map gives false; for example, {a=0, b=3} gives true.
                            val hasAny = resultMap.values.any { (it as Number).toInt() > 0 }
                            o.delegate.emit(hasAny)
                        }
                    } else {
                        val it = value as Set<Any>
                        // Kind 2 emits whether the set has at least one element.
                        o.delegate.emit(!it.isEmpty())
                    }
                } else {
                    val key = value as ContactMessagePair<*, *>
                    val message = key.second
                    // Kind 3 drops pairs whose second element is null instead of forwarding null.
                    if (message != null) {
                        o.delegate.emit(message)
                    }
                }
            } else {
                val keys = value as List<MessageEntity>
                val it = keys.iterator()
                // Kind 5 converts each entity in order into a list presized to the input.
                val roster = ArrayList<Any?>(keys.size)
                while (it.hasNext()) {
                    val en = it.next()
                    roster.add(en.toNoghtehaMessage())
                }
                o.delegate.emit(roster)
            }
        } else if (value != null) {
            // Kind 4 passes non-null values through unchanged and emits nothing for null.
            o.delegate.emit(value)
        }
    }
}
