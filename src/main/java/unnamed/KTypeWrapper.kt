/*
 * A KType that forwards its arguments, classifier and nullability to the wrapped type. Equality
 * requires the other object to be a KTypeWrapper too.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

class KTypeWrapper(val type: KType) : KType {

    override val arguments: List<KTypeProjection> get() = type.arguments

    override val classifier: KClassifier? get() = type.classifier

    override val isMarkedNullable: Boolean get() = type.isMarkedNullable

    override fun equals(other: Any?): Boolean {
        if (other == null) return false

        // A plain KType never matches here, because the safe cast yields null and type is never
        // null.
        if (type != (other as? KTypeWrapper)?.type) return false

        val kClass = type.classifier
        // Even when the wrapped types are equal, a classifier that is not a KClass returns false.
        return kClass is KClass<*> && kClass.java == (other as? KType)?.classifier.let { it as? KClass<*> }?.java
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "KTypeWrapper: $type"
    }
}
