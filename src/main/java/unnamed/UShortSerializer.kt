package unnamed

import kotlin.UShort

object UShortSerializer : KSerializer<UShort> {
    override val descriptor: SerialDescriptor =
        inlineDescriptorOf(Short.serializer(), "kotlin.UShort")

    override fun deserialize(decoder: Decoder): UShort {
        return decoder.decodeInline(descriptor).decodeShort().toUShort()
    }

    override fun serialize(encoder: Encoder, value: UShort) {
        // Bits are kept as they are: 65535u is written as -1 and read back as 65535u.
        encoder.encodeInline(descriptor).encodeShort(value.toShort())
    }
}
