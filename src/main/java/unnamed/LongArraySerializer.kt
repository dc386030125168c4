/*
 * Serializes a LongArray element by element on the shared primitive-array base. Decoding appends
 * each long to a growable builder. toBuilder continues from an existing array.
 */
package unnamed

import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.KSerializer

class LongArraySerializer(elementSerializer: KSerializer<Long>) :
    PrimitiveArraySerializer<Long, LongArray, LongArrayBuilder>(elementSerializer) {

    override fun LongArray.collectionSize(): Int = size

    override fun CompositeDecoder.readElement(index: Int, builder: LongArrayBuilder) {
        val value = decodeLongElement(descriptor, index)
        // Room is ensured before the write so the position index always falls inside the buffer.
        builder.ensureCapacity()
        builder.buffer[builder.position++] = value
    }

    override fun LongArray.toBuilder(): LongArrayBuilder {
        val builder = LongArrayBuilder()
        // The builder adopts the array itself, and position sits at its end, so decoded values
        // append after the existing ones.
        builder.buffer = this
        builder.position = size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): LongArray = LongArray(0)

    override fun CompositeEncoder.writeContent(content: LongArray, size: Int) {
        // Only the first size slots are written, even when content is longer.
        for (i in 0 until size) encodeLongElement(descriptor, i, content[i])
    }

    companion object {
        @JvmField
        val INSTANCE: LongArraySerializer = LongArraySerializer(LongSerializer)
    }
}
