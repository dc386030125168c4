/*
 * Describes a primitive serial type by name and kind alone. It has no elements, so every element
 * query throws, and equality and hashing use only name and kind.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

internal class PrimitiveDescriptor(override val serialName: String, override val kind: PrimitiveKind) : SerialDescriptor {
    override val annotations: List<Annotation> get() = emptyList()
    override val elementsCount: Int get() = 0
    /**
     * error throws IllegalStateException, so callers must check elementsCount, which is 0, before
     * asking for any element.
     */
    override fun getElementAnnotations(i: Int): List<Annotation> = error("Primitive descriptor does not have elements")
    override fun getElementDescriptor(i: Int): SerialDescriptor = error("Primitive descriptor does not have elements")
    override fun getElementName(i: Int): String = error("Primitive descriptor does not have elements")
    override val isNullable: Boolean get() = false
    override val isInline: Boolean get() = false
    override fun getElementIndex(n: String): Int = error("Primitive descriptor does not have elements")
    override fun isElementOptional(i: Int): Boolean = error("Primitive descriptor does not have elements")


    /**
     * Annotations, nullability and inline state are fixed for every instance, so comparing name
     * and kind is enough.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is PrimitiveDescriptor) return false
        if (serialName != other.serialName || kind != other.kind) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal descriptors hash alike.
        return serialName.hashCode() + 31 * kind.hashCode()
    }

    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}
