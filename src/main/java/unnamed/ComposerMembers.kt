/*
 * Extension functions that forward one to one to Composer members and keep no state of their own.
 * The file-level opt-in lets them reach members marked InternalComposeApi. Calls that open a group
 * must still be paired with calls that close one, in the order the Composer expects.
 */
@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope

// Composer members under the names the shrunk build gave them, handing on to the real members
// (for Kotlin callers; Java callers name the real member).

/** end(isNode): closes a node (true) or a replace group (false). */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/**
 * Both pass the flag on to end, so a caller that opened a node must pass true and one that opened
 * a replace group must pass false.
 */
fun Composer.q(isNode: Boolean) = end(isNode)

fun Composer.endGroup(isNode: Boolean) = end(isNode)

fun Composer.key(key: Int) = startReplaceGroup(key)

fun Composer.startGroup(key: Int) = startReplaceGroup(key)

/**
 * Opens a restart group that u() must close; u() returns the scope for the caller's restart block,
 * or null.
 */
fun Composer.tag(key: Int): Composer = startRestartGroup(key)

fun Composer.u(): ScopeUpdateScope? = endRestartGroup()

fun Composer.tmp(): Any? = rememberedValue()

fun Composer.nextSlot(): Any? = rememberedValue()

/**
 * Pairs with tmp(): read the slot, and if it holds ComposerConstants.EMPTY, compute the value and
 * store it here.
 */
fun Composer.str(value: Any?) = updateRememberedValue(value)

fun Composer.updateValue(value: Any?) = updateRememberedValue(value)

val Composer.res: Boolean get() = inserting

val Composer.ret: Int get() = compoundKeyHash

fun Composer.isSkipping(): Boolean = skipping

fun Composer.init(): Boolean = skipping

fun Composer.idx() = skipToGroupEnd()

/** True when the body must run: a parameter changed or the composer cannot skip. */
fun Composer.res(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping

/**
 * flags is unused; with parametersChanged false and skipping true the result is false, so the body
 * is skipped.
 */
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = res(flags, parametersChanged)

fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.currentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.n(): CompositionLocalMap = currentCompositionLocalMap

fun <T> Composer.l(local: CompositionLocal<T>): T = consume(local)

fun Composer.h(value: Any?): Boolean = changed(value)

/**
 * changedInstance compares by identity, whereas h compares by equality.
 */
fun Composer.j(value: Any?): Boolean = changedInstance(value)

fun Composer.i(value: Boolean): Boolean = changed(value)

fun Composer.g(value: Long): Boolean = changed(value)

fun Composer.e(value: Float): Boolean = changed(value)

fun Composer.changedInt(value: Int): Boolean = changed(value)

fun Composer.changedLong(value: Long): Boolean = changed(value)

fun Composer.changedFloat(value: Float): Boolean = changed(value)

fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)

fun Composer.pos() = startDefaults()

fun Composer.r() = endDefaults()

fun Composer.set(): Boolean = defaultsInvalid

fun Composer.isDefaultsInvalid(): Boolean = defaultsInvalid

fun Composer.log() = startReusableNode()

fun Composer.map() = useNode()

/**
 * After log(), a caller creates the node here while res (inserting) is true, and otherwise calls
 * map() to reuse the current node.
 */
fun <T> Composer.m(factory: () -> T) = createNode(factory)
