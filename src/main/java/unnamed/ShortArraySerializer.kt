/*
 * Serializes a ShortArray through the shared array serializer base. writeContent encodes the first
 * size shorts by index, and reading fills a ShortArrayAccumulator one element at a time.
 */
package unnamed

object ShortArraySerializer :
    ArraySerializerBase<Short, ShortArray, ShortArrayAccumulator>(ShortElementSerializer) {

    override fun emptyValue(): ShortArray = ShortArray(0)

    override fun toBuilder(array: ShortArray): ShortArrayAccumulator {
        val builder = ShortArrayAccumulator()
        builder.buffer = array
        // Setting the position to array.size means later decoded elements go after the existing
        // ones.
        builder.position = array.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun sizeOf(array: ShortArray): Int {
        return array.size
    }

    override fun writeContent(encoder: ElementEncoder, array: ShortArray, size: Int) {
        var index = 0

        while (index < size) {
            encoder.encodeShort(descriptor, index, array[index])
            index = index.plus(1)
        }

    }

    override fun readElement(decoder: ElementDecoder, index: Int, builder: ShortArrayAccumulator) {
        val value: Short = decoder.decodeShort(descriptor, index)
        // ensureRoom is called before each write so that the post-incremented position indexes
        // into the buffer.
        ArrayAccumulator.ensureRoom(builder)
        builder.buffer[builder.position++] = value
    }

}
