/*
 * Describes a serializable structure built from a descriptor builder. Element names, child
 * descriptors, annotations and optional flags are copied into arrays indexed by element position,
 * with a name-to-index map for lookups. Equality is structural: it compares the name, the type
 * parameters, and each child's name and kind. The hash is computed once, on first use, and then
 * reused.
 */
package unnamed

import kotlin.collections.withIndex

class ObjectDescriptor(
    override val serialName: String,
    override val kind: CardUtils,
    private val elementCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: SerialDescriptorBuilder
) : SerialDescriptor, CachedNames {

    override val annotations: List<Annotation> = builder.annotations
    private val elementNames: HashSet<String> = builder.elementNames.toHashSet()
    private val elementNameArray: Array<String> = builder.elementNames.toTypedArray()
    private val elementDescriptors: Array<SerialDescriptor> = builder.elementDescriptors.toTypedArray()
    private val elementAnnotationLists: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()
    private val elementOptional: BooleanArray = builder.elementOptionality.toBooleanArray()
    /**
     * With duplicate names the last index wins. An unknown name makes getElementIndex return -3.
     */
    private val indexByName: Map<String, Int> = elementNameArray.withIndex()
        .associate { it.value to it.index }

    private val typeParams: Array<SerialDescriptor> = typeParameters.toTypedArray()
    /**
     * lazy computes the hash on the first hashCode call and returns that same value afterwards.
     */
    private val hashCodeLazy: Lazy<Int> = lazy { DescriptorHashing.hashDescriptor(this, this.typeParameters) }

    override val serialNames: Set<String>
        get() = elementNames

    override val isNullable: Boolean
        get() = false

    override val isInline: Boolean
        get() = false

    override fun getElementIndex(name: String): Int = indexByName[name] ?: -3

    override val elementsCount: Int
        get() = elementCount

    /**
     * The index-based getters throw if the index is outside the builder's lists.
     */
    override fun getElementName(index: Int): String = elementNameArray[index]

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotationLists[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor =
        elementDescriptors[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Element names, annotations and optional flags are not compared, so two descriptors that
        // differ only in those are equal.
        if (other is ObjectDescriptor) {
            if (serialName != other.serialName) return false
            if (!typeParams.contentEquals(other.typeParams)) return false
            if (elementCount != other.elementsCount) return false
            for (i in 0 until elementCount) {
                if (elementDescriptors[i].serialName != other.getElementDescriptor(i).serialName) return false
                if (elementDescriptors[i].kind != other.getElementDescriptor(i).kind) return false
            }
            return true
        }
        return false
    }

    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    override fun hashCode(): Int {
        return hashCodeLazy.value
    }

    /**
     * For example, serialName Point with elements x and y prints Point(x, y).
     */
    override fun toString(): String =
        (0 until elementCount).joinToString(
            prefix = "$serialName(",
            postfix = ")",
            separator = ", "
        ) { i -> getElementName(i) }
}
