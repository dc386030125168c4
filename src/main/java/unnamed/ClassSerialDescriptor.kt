/*
 * Describes a serial type whose kind is always ENUM; element descriptors are built lazily on first
 * lookup, and equality, hashing and the printed form all derive from the serial name and the
 * element names.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

class ClassSerialDescriptor(serialName: String, elementsCount: Int)
    : PluginGeneratedSerialDescriptor(serialName, null, elementsCount) {
    override val kind: SerialKind
        get() = SerialKind.ENUM

    // element descriptors, built on first access
    val children = lazy(EnumElementDescriptorsInit(elementsCount, serialName, this))

    /**
     * Matches any enum-kind SerialDescriptor with the same serial name and equal names from
     * DescriptorNameCache, not only instances of this class.
     */
    override fun equals(other: Any?): Boolean =
            this === other || (other is SerialDescriptor &&
                    other.kind == SerialKind.ENUM &&
                    serialName == other.serialName &&
                    DescriptorNameCache.namesOf(this) == DescriptorNameCache.namesOf(other))

    override fun hashCode(): Int {
        var result = serialName.hashCode()
        // The fold starts at 1, so serial name s with the single element "A" hashes to 31 *
        // s.hashCode() + (31 + 65).
        result = 31 * result + elementNames.fold(1) { acc, name -> 31 * acc + (name?.hashCode() ?: 0) }
        return result
    }

    /**
     * The first call here builds the children array.
     */
    override fun getElementDescriptor(index: Int): SerialDescriptor = (children.value as Array<SerialDescriptor>)[index]

    /**
     * Serial name Color with elements Red and Green prints as Color(Red, Green).
     */
    override fun toString(): String =
            (0 until elementsCount)
                    .joinToString(", ", prefix = "$serialName(", postfix = ")") {
                        getElementName(it)
                    }
}
