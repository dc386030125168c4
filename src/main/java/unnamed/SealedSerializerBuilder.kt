/*
 * Acts as the builder lambda for a sealed serializer's descriptor, reading the owner's base class,
 * subclass serializers and annotations.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Fills the descriptor of a [SealedSerializer]: kind 0 adds the "type" and "value"
 * elements, any other kind adds one element per subclass serializer.
 */
class SealedSerializerBuilder(
    private val kind: Int,
    private val owner: SealedSerializer<Any>,
) : Function1<ClassSerialDescriptorBuilder, Unit> {

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        when (kind) {
            0 -> {
                builder.element("type", String.serializer().descriptor)
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Sealed<${owner.baseClass.simpleName}>",
                        SerialKind.CONTEXTUAL,
                    ) {
                        for (entry in owner.serializersByName.entries) {
                            element(entry.key, entry.value.descriptor)
                        }
                    }
                )
                // Only kind 0 copies the owner's class annotations onto the descriptor.
                builder.annotations = owner.classAnnotations
            }
            else -> for (entry in this.owner.serializersByName.entries) {
                // Here each subclass descriptor sits directly under its name, with no type/value
                // wrapper.
                builder.element(entry.key, entry.value.descriptor)
            }
        }
    }
}
