package unnamed

import kotlin.reflect.KClass

/** A type-converter class a DAO requires, as listed in getRequiredConverters(). */
typealias ConverterClass = KClass<*>
