/*
 * Lazily computes one of two values used in JSON decoding: a map from alternative JSON names to
 * element indexes, or a descriptor with no elements. The kind fixed at construction decides how
 * first and second are cast, so each kind must come with matching arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.json.internal.JsonException

/**
 * kotlinx-serialization's JSON helpers run lazily: kind 1 the map of alternative JSON names of a
 * descriptor's elements, any other kind a descriptor built with no elements. Library code that R8
 * had merged into CaseFunction (kinds 1 and 14); no app code reaches it, and it stays out.
 */
class JsonDescriptorTask(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Function0<Any?> {

    override fun invoke(): Any? =
        when (kind) {
            1 -> deserializationNamesMap()
            else -> buildDescriptor()
        }

    private fun deserializationNamesMap(): Any? {
        val descriptor = first as TypeDescriptor
        val json = second as JsonCodec2
        val map = LinkedHashMap<String, Int>()
        val configuration = json.configuration
        AppUtils7.checkNamingStrategy(json, descriptor)
        val count = descriptor.elementCount()
        for (i in 0 until count) {
            val mutableList = ArrayList<Any?>()
            for (jsonNamesAnnotation in descriptor.elementAnnotations(i) as Iterable<*>) {
                if (jsonNamesAnnotation is JsonNamesAnnotation) {
                    mutableList.add(jsonNamesAnnotation)
                }
            }
            // Names count only when an element carries exactly one such annotation. An element
            // with none, or with several, adds nothing to the map.
            val jsonNamesAnnotation2 = if (mutableList.size == 1) mutableList[0] as JsonNamesAnnotation else null
            if (jsonNamesAnnotation2 != null) {
                val names = jsonNamesAnnotation2.names()
                if (names != null) {
                    for (s in names) {
                        val elementKind = if (descriptor.kind == DescriptorKinds.ENUM) "enum value" else "property"
                        if (map.containsKey(s)) {
                            // A name claimed by two elements fails at once. For example, element 0
                            // with names a and b, followed by element 2 with a, throws and names
                            // both elements and the descriptor.
                            throw JsonException("The suggested name '$s' for $elementKind ${descriptor.elementName(i)} is already one of the names for $elementKind ${descriptor.elementName(map.getValue(s))} in $descriptor")
                        }
                        // Without a clash the map simply grows. Element 0 with a and b plus
                        // element 2 with c gives {a=0, b=0, c=2}.
                        map[s] = i
                    }
                }
            }
        }
        // A descriptor with no alternative names yields the shared empty map.
        return map.ifEmpty { emptyMap() }
    }

    /**
     * For every kind but 1, first is the serializer config passed to the builder action and second
     * is the serial name. The resulting descriptor has no type parameters.
     */
    private fun buildDescriptor(): Any? {
        val serialName = second as String
        val config = first as SerializerConfig
        return buildSerialDescriptorWithKind(serialName, OptionTypes.FOURTH, emptyArray<TypeDescriptor>(), DescriptorAction(config, 28))
    }
}
