/*
 * Descriptor for a generated serializer: elements are registered one by one through addElement,
 * and once the last arrives a name-to-index map is built for lookups. Child descriptors and type
 * parameters come lazily from the owner serializer, and the hash is computed once and cached.
 */
package unnamed

import kotlin.LazyThreadSafetyMode

public open class PluginGeneratedSerialDescriptor(
  public val serialName: String,
  public val owner: GeneratedKSerializer<*>?,
  private val elementsCount: Int
) : SchemaNode, ElementNames {

  /**
   * Starts at -1 because addElement increments before writing, so the first element lands at slot
   * 0.
   */
  private var index: Int = -1
  private val names = Array(elementsCount) { "[UNINITIALIZED]" }
  private val childAnnotations: Array<MutableList<Annotation>?> = arrayOfNulls(elementsCount)
  private val isOptionals: BooleanArray = BooleanArray(elementsCount)
  override val kind
    get() = OptionTypes.FIRST
  final override val size: Int
    get() = elementsCount

  /**
   * Must be called in order, at most elementsCount times; a further call overruns the arrays.
   * Until the final call, indexOfName returns -3 and elementNameSet is empty.
   */
  public fun addElement(name: String, isOptional: Boolean) {
    index++
    val i = index
    names[i] = name
    isOptionals[i] = isOptional
    childAnnotations[i] = null
    if (i == elementsCount - 1) {
      indices = buildIndices()
    }
  }

  private var indices: Map<String, Int> = emptyMap()

  // -3 marks a name that is not an element of this descriptor
  final override fun indexOfName(name: String): Int = indices[name] ?: -3
  override val isInline: Boolean
    get() = false
  final override val isLeaf: Boolean
    get() = false

  final override fun nameAt(index: Int): String = names[index]

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PluginGeneratedSerialDescriptor) return false
    // Element names are not compared; equality rests on serial name, type parameter descriptors,
    // count and each child's name and kind.
    if (name() != other.name()) return false

    if (!typeParameterDescriptors.value.contentEquals(other.typeParameterDescriptors.value)) return false
    if (elementsCount != other.size) return false
    for (index in 0 until elementsCount) {
      if (childAt(index).name() != other.childAt(index).name()) return false
      if (childAt(index).kind != other.childAt(index).kind) return false
    }
    return true
  }

  override fun hashCode(): Int = hashCodeValue.value

  final override fun childrenAt(index: Int): List<Annotation> = childAnnotations[index] ?: emptyList()

  /**
   * With no owner the serializer array is empty, so any index throws.
   */
  override fun childAt(index: Int): SchemaNode = childSerializers.value[index].descriptor

  final override val annotations: List<Annotation>
    get() = emptyList()
  final override val elementNameSet: Set<String> get() = indices.keys

  private val childSerializers: Lazy<Array<ElementSerializer<*>>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
    owner?.childSerializers() ?: emptyArray()
  }

  private val typeParameterDescriptors: Lazy<Array<SchemaNode>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
    owner?.typeParametersSerializers()?.map { it.descriptor }?.toTypedArray() ?: emptyArray()
  }

  private val hashCodeValue: Lazy<Int> = lazy(LazyThreadSafetyMode.PUBLICATION) {
    buildSchemaNodeHashCode(this)
  }

  /**
   * If two elements share a name, the later index wins, e.g. names [a, b, a] map a to 2.
   */
  private fun buildIndices(): Map<String, Int> = hashMapOf<String, Int>().apply { names.indices.forEach { put(names[it], it) } }

  final override fun hasAnnotation(index: Int): Boolean = isOptionals[index]

  final override fun name(): String = serialName

  override fun toString(): String =
      (0 until elementsCount).joinToString(", ", "$serialName(", ")") { "${nameAt(it)}: ${childAt(it).name()}" }

}
