/*
 * Provides one zero-argument callback class whose behaviour is chosen by an integer kind. invoke
 * dispatches on kind to one branch for each of 0 to 28 and a default branch for every other value.
 * Each branch casts target to the type it needs. The general constructor takes kind and target,
 * while the other two fix kind at 7 or 14. Results vary: Unit for side effects, a Boolean for
 * kinds 0, 6 and 28, or a value read or built from target.
 */
package unnamed

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import androidx.compose.foundation.gestures.Orientation
import kotlin.jvm.internal.Lambda as ArityLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Zero-argument callback whose action is chosen by [kind] and applied to [target].
 */
class TaskWrapper : ArityLambda<Any?>, TaskWrapped {
    /**
     * Set once at construction; it picks the branch, and target must match the type that branch
     * casts to, or invoke throws ClassCastException.
     */
    val kind: Int
    val target: Any?

    constructor(kind: Int, target: Any?) : super(0) {
        this.kind = kind
        this.target = target
    }

    constructor(host: DeferredHost, spec: DeferredSpec) : super(0) {
        kind = 7
        target = host
    }

    /**
     * Wraps another callback under kind 14, which calls it and treats its answer as a list; source
     * must also be an ArityLambda or the cast fails here.
     */
    constructor(source: TaskWrapped) : super(0) {
        kind = 14
        target = source as ArityLambda<*>
    }

    override fun invoke(): Any? {
        val target = this.target
        return when (kind) {
            0 -> {
                (target as DismissHost).onDismiss.invoke()
                true
            }
            1 -> {
                CommonUtils.cancel((target as ViewInputBinder).delegate, null)
                Unit
            }
            2 -> {
                val toggle = target as ToggleHolder
                // Flips the shared Boolean state: false becomes true and true becomes false.
                val flipped = !(toggle.toggled.value as Boolean)
                toggle.toggled.value = flipped
                Unit
            }
            3 -> {
                ActionRunner.perform(target as ActionTarget)
                Unit
            }
            4 -> {
                (target as PendingSlot).current = null
                Unit
            }
            // Returns target itself once it has been checked to be a StoredValue.
            5 -> target as StoredValue
            6 -> {
                val callback = (target as CallbackHolder).callback
                // The callback may be null, in which case nothing runs, but the branch still
                // answers true.
                callback?.invoke()
                true
            }
            7 -> throw NullPointerException()
            8 -> {
                ResourceActions.release(target as Resource)
                Unit
            }
            9 -> (target as ValueSource).compute()
            10 -> OrientationState(target as Orientation, 0.0f)
            11 -> ScopeState(target as ScopeConfig)
            12 -> {
                (target as Worker).work()
                Unit
            }
            13 -> Worker.create((target as WorkerSource).config)
            14 -> {
                // Peer certificates are unavailable when the session was never verified.
                try {
                    (target as TaskWrapped).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    // Only this exception turns into an empty list; any other exception from the
                    // wrapped callback still propagates.
                    EmptyLists.list
                }
            }
            15 -> ScopeFactory.init((target as CoroutineScope).coroutineContext)
            16 -> ((target as TextInputHost).view as View).context
                .getSystemService("input_method") as InputMethodManager
            17 -> ((target as EditorHost).view as View).context
                .getSystemService("input_method") as InputMethodManager
            18 -> {
                val layout = (target as TreeNode).layoutState
                // Both the measure state and, when present, the lookahead state are marked
                // invalid; a null lookahead is simply skipped.
                layout.measureState.invalid = true
                val lookahead = layout.lookahead
                if (lookahead != null) {
                    lookahead.invalid = true
                }
                Unit
            }
            // The false flag makes this a connection that is not a full editor.
            19 -> BaseInputConnection((target as ScopeHolder).view, false)
            20 -> {
                val manager = target as LocalManager
                // Drains the removed queue, then the inserted queue. Each node list is paired by
                // index with its key list, so item i of removed belongs with item i of
                // removedLocals. Removed nodes are searched from the head of their chain and
                // inserted nodes directly, and only attached ones count. Consumers go into a
                // HashSet, so a consumer reached through several keys is synced once, after all
                // queues are cleared.
                manager.invalidated = false
                val toUpdate = HashSet<CompatNode>()
                val removed = manager.removed
                val removedContent = removed.content
                val removedSize = removed.size
                for (index in 0 until removedSize) {
                    val node = removedContent[index] as TreeNode
                    val key = manager.removedLocals.content[index] as LocalKey
                    val head = node.chain.head as ChainNode
                    if (head.isAttached) {
                        LocalManager.invalidateConsumers(head, key, toUpdate)
                    }
                }
                removed.clear()
                manager.removedLocals.clear()
                val inserted = manager.inserted
                val insertedContent = inserted.content
                val insertedSize = inserted.size
                for (index in 0 until insertedSize) {
                    val node = insertedContent[index] as CompatNode
                    val key = manager.insertedLocals.content[index] as LocalKey
                    if (node.isAttached) {
                        LocalManager.invalidateConsumers(node, key, toUpdate)
                    }
                }
                inserted.clear()
                manager.insertedLocals.clear()
                for (node in toUpdate) {
                    node.sync()
                }
                Unit
            }
            21 -> Resolver.resolve((target as StateSource).snapshot()) as ResolvedState
            22 -> {
                val controller = target as PagingController
                // Takes the last event in the store's log; it is returned only when it is a
                // PageInsert with a REFRESH load type, and a null tail gives null.
                val event = ListLookups.tail(
                    ((controller.presenter.store as StoreHolder).events as EventLog).items()
                ) as PageEvent?
                if (event != null && event is PageInsert && event.loadType == LoadType.REFRESH) event else null
            }
            23 -> (target as ValueCell).value
            24 -> (target as TaskSource).task()
            25 -> {
                // One shared scope is reused: the target block configures it, then its outline is
                // rebuilt from the shape, size, layout direction and density it left behind.
                val scope = LayerScopes.shared
                (target as UnaryFunction).invoke(scope)
                scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density)
                Unit
            }
            26 -> {
                (target as RefreshTrigger).signals.offer(Unit)
                Unit
            }
            27 -> {
                // Groups items by key; several items under one key are collected into a list.
                val group = target as ItemGroup
                // The table is sized to the item count. For example, items a with id 1, b with id
                // 1 and c with id 2 end as key 1 holding a GrowList of a and b, and key 2 holding
                // c alone.
                val table = KeyTable(group.items.size)
                val items = group.items
                val count = items.size
                for (index in 0 until count) {
                    val item = items[index] as KeyedItem
                    var entry: Any? = item
                    // Items without their own key are grouped by id; otherwise by the pair of id
                    // and key.
                    val key: Any? = if (item.key != null) CompositeKey(item.id, item.key) else item.id
                    val slot = table.findInsertIndex(key)
                    // A negative slot means the key is absent and holds the inverted insert
                    // position; for example, -3 gives index 2 below.
                    val isNew = slot < 0
                    val existing = if (isNew) null else table.values[slot]
                    if (existing != null) {
                        // From the third item under one key onward, the existing list grows in
                        // place.
                        if (existing is GrowList) {
                            existing.add(entry)
                            entry = existing
                        } else {
                            val list = GrowList(2)
                            list.add(existing)
                            list.add(entry)
                            entry = list
                        }
                    }
                    if (isNew) {
                        val insertAt = slot.inv()
                        table.keys[insertAt] = key
                        table.values[insertAt] = entry
                    } else {
                        table.values[slot] = entry
                    }
                }
                KeyMultiMap(table)
            }
            28 -> {
                val host = target as PopupHost
                val coordinates = PopupHost.parentCoordinates(host)
                (if (coordinates != null && coordinates.isAttached()) coordinates else null) != null &&
                    host.getPopupContentSize_bOM6tXw() != null
            }
            else -> {
                // The handshake must be present, or the double-bang operator throws
                // NullPointerException.
                val handshake = (target as SecureConnection).handshake!!
                val certificates = handshake.peerCertificates()
                // Capacity comes from the certificate count, with 10 as the fallback; each
                // certificate must be an X509Certificate, or the cast throws.
                val list = ArrayList<X509Certificate>(CollectionSizes.sizeOrDefault(certificates, 10))
                for (certificate in certificates) {
                    list.add(certificate as X509Certificate)
                }
                list
            }
        }
    }
}
