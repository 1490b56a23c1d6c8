package unnamed

import kotlin.coroutines.Continuation

/**
 * The read of [repository]'s set that validatedSetFetcher runs in a transaction; [completion] is
 * the continuation it resumes, null when it is made to be run.
 */
class RepositoryQuery(@JvmField val repository: SetRepository, @JvmField val completion: Continuation<*>?)
