/*
 * Registers a timeout clause in a select. A LongBox with zero or negative millis selects the
 * clause at once during registration. A positive value schedules a TimeoutAction through the
 * context's delay, and that timer is disposed when the select completes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.selects.SelectImplementation
import kotlinx.coroutines.selects.SelectInstance
import kotlin.jvm.internal.FunctionReferenceImpl as FunctionReferenceBase

// The select a clause registers in, and kotlinx's implementation of it.
private typealias SelectionInstance = SelectInstance<*>
private typealias SelectionImplementation = SelectImplementation<*>

class SelectRegisterRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceBase(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {
    companion object {
        /**
         * This shared reference describes LongBox.register as a three-argument function whose
         * third argument is ignored.
         */
        val instance = SelectRegisterRef(0x3, LongBox::class.java, "register", "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0x0)
    }

    override fun invoke(receiver: Any?, selectInstance: Any?, param: Any?): Any? {
        val timeout = receiver as LongBox
        val select = selectInstance as SelectionInstance
        val millis = timeout.millis
        // For example, millis of 0 or -5 completes the clause immediately with Unit, while 200
        // fires the action after 200 milliseconds unless another clause wins first.
        if (millis <= 0L) {
            (select as SelectionImplementation).selectInRegistrationPhase(Unit)
        } else {
            val timeoutAction = TimeoutAction(0x5, select, timeout)
            val selection = select as SelectionImplementation
            val coroutineContext = selection.context
            selection.disposeOnCompletion(RuntimeSupport.delayOf(coroutineContext).invokeOnTimeout(millis, timeoutAction, coroutineContext))
        }
        return Unit
    }
}
