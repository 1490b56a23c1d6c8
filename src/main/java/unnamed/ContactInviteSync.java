/*
 * Coroutine body that launches one child coroutine running CacheEntryLoader against the repository
 * for each key in the set, in the scope it was invoked with. It returns as soon as the launches
 * are made and does not wait for them. create passes the same key set and repository to a fresh
 * instance and stores the scope, which invokeSuspend then reads.
 */
package unnamed;

import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ContactInviteSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Set keys;
    public final ConnectionManager2 repository;

    public ContactInviteSync(Set set, ConnectionManager2 connectionManager2, Continuation continuation) {
        super(2, continuation);
        this.keys = set;
        this.repository = connectionManager2;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        ContactInviteSync contactInviteSync = new ContactInviteSync(this.keys, this.repository, continuation);
        contactInviteSync.scope = scope;
        return contactInviteSync;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ContactInviteSync) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // An empty set launches nothing, and each element is cast to String, so a non-string
        // element fails with a ClassCastException.
        for (String key : (Set<String>) this.keys) {
            Launcher.launch(coroutineScope, null, null, new CacheEntryLoader(null, this.repository, key), 3);
        }
        return Unit.INSTANCE;
    }
}
