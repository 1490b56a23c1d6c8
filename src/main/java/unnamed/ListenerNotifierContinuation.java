/*
 * Notifies every connection in a listener registry, each in its own launched task. invoke builds a
 * fresh instance holding the Handleable passed in and runs its body at once. The body launches one
 * NotifyListenerTask per connection on that Handleable and returns Unit without suspending or
 * waiting for the tasks.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ListenerNotifierContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	public final ListenerRegistry listeners;
	/**
	 * Holds the Handleable given to create; invokeSuspend casts it back, so it must be set before
	 * the body runs.
	 */
	public Object value;

	public ListenerNotifierContinuation(ListenerRegistry listenerRegistry, Continuation continuation) {
		super(2, continuation);
		this.listeners = listenerRegistry;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		ListenerNotifierContinuation listenerNotifierContinuation = new ListenerNotifierContinuation(this.listeners, continuation);
		listenerNotifierContinuation.value = obj;
		return listenerNotifierContinuation;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// The first argument must be a Handleable, or the cast throws ClassCastException.
		ListenerNotifierContinuation listenerNotifierContinuation = (ListenerNotifierContinuation) create((Handleable) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		listenerNotifierContinuation.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		CoreUtils.checkResult(obj);
		Handleable handleable = (Handleable) this.value;
		ListenerRegistry registry = this.listeners;
		// Iterating a CopyOnWriteArrayList walks a snapshot, so connections added or removed
		// during the loop cause no ConcurrentModificationException.
		for (Connection connection : (CopyOnWriteArrayList<Connection>) registry.entries) {
			Launcher.launch(handleable, null, null, new NotifyListenerTask(registry, connection, null), 3);
		}
		return Unit.INSTANCE;
	}
}
