/*
 * Serial descriptor for an inline class with exactly one element, reporting isInline as true.
 * Equality compares serial name, type parameter descriptors, element count and each element's
 * serial name and kind.
 */
package unnamed

internal class InlineClassSerialDescriptor(serialName: String, generatedSerializer: GeneratedSerializer<*>) : PluginGeneratedSerialDescriptor(serialName, generatedSerializer, 1) {
    override val isInline: Boolean = true

    override fun equals(other: Any?): Boolean =
        this === other || other is InlineClassSerialDescriptor && serialName == other.serialName && other.isInline && typeParameterDescriptors.value.contentEquals(other.typeParameterDescriptors.value) && elementsCount == other.elementsCount && (0 until elementsCount).all { getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName && getElementDescriptor(it).kind == other.getElementDescriptor(it).kind }

    /**
     * Multiplies the superclass hash by 31 and adds nothing of its own.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result
        return result
    }
}
