package unnamed

import com.google.crypto.tink.internal.PrimitiveConstructor
import com.google.crypto.tink.internal.PrimitiveWrapper

/** Tink's primitive registry pieces under the names the app's registry fragments use. */

/** A registered primitive constructor, of any key and primitive class. */
typealias ConstructorEntry = PrimitiveConstructor<*, *>

/** Lookup key of a primitive constructor: the key class and the primitive class it makes. */
data class KeyTypePair(@JvmField val keyClass: Class<*>, @JvmField val primitiveClass: Class<*>) {
    override fun toString(): String = keyClass.simpleName + " with primitive type " + primitiveClass.simpleName
}

/** The primitive class the wrapper takes in. */
fun PrimitiveWrapper<*, *>.inputClass(): Class<*> = inputPrimitiveClass

/** A registered primitive wrapper, of any input and output primitive class. */
typealias WrapperEntry = PrimitiveWrapper<*, *>
