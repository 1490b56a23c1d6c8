package unnamed

import javax.inject.Qualifier

/**
 * Hilt qualifier marking the app's own (internal) instance of a type, set apart from any other
 * binding of the same type.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class InternalQualifier
