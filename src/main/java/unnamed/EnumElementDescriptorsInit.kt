package unnamed

/**
 * kotlinx-serialization's enum descriptor elements, built on first access: one descriptor per
 * element name, named serialName.elementName. Library code that R8 had merged into DeferredAction
 * (kind 1), as ClassSerialDescriptor (the library's enum descriptor) uses it; no app code reaches
 * either, and they stay out.
 */
class EnumElementDescriptorsInit(
    private val count: Int,
    private val first: Any?,
    private val second: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        val keyName = first as String?
        val valueDescriptor = second as ClassSerialDescriptor
        // Builds count descriptors, each named keyName.elementName; count must not
        // exceed the number of element names.
        return arrayOfNulls<SchemaNode>(count).mapIndexed { index, _ ->
            createSerialDescriptor("$keyName.${valueDescriptor.elementNames[index]}", FOURTH, emptyArray())
        }.toTypedArray()
    }
}
