/*
 * Serializes a Kotlin UByte as a signed Byte through an inline descriptor named kotlin.UByte, and
 * the file-level suppressions and opt-in let it use the library-internal
 * InlinePrimitiveDescriptor. The bits are reinterpreted both ways, so 200u is written as -56 and
 * read back as 200u.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.InlinePrimitiveDescriptor

object UByteSerializer : KSerializer<UByte> {
    override val descriptor: SerialDescriptor = InlinePrimitiveDescriptor("kotlin.UByte", Byte.serializer())
    override fun deserialize(decoder: Decoder): UByte = decoder.decodeInline(descriptor).decodeByte().toUByte()
    override fun serialize(encoder: Encoder, value: UByte) = encoder.encodeInline(descriptor).encodeByte(value.toByte())
}
