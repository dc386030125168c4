/*
 * Serializes DoubleArray values element by element, building decoded arrays in a growable
 * DoubleArrayList; INSTANCE pairs it with the primitive double serializer.
 */
package unnamed

class PrimitiveDoubleArraySerializer(primaryConstructor: ConfigSource) :
    PrimitiveArrayBaseSerializer<Double, DoubleArray, DoubleArrayList>(primaryConstructor) {
    companion object {
        val INSTANCE = PrimitiveDoubleArraySerializer(DoubleSerializers.primitive)
    }

    override fun readElement(decoder: ElementDecoder, index: Int, builder: DoubleArrayList) {
        val d = decoder.decodeDoubleElement(descriptor, index)
        builder.ensureCapacity()
        // ensureCapacity() must run first so the store at index size stays in bounds; size is
        // bumped only after the store.
        builder.values[builder.size++] = d
    }

    override fun empty(): DoubleArray {
        return DoubleArray(0)
    }

    override fun toBuilder(content: DoubleArray): DoubleArrayList {
        // A new DoubleArrayList has no values array, so it adopts content (not a copy) before
        // ensureCapacity(10) runs.
        val builder = DoubleArrayList()
        builder.values = content
        builder.size = content.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun collectionSize(content: DoubleArray): Int {
        return content.size
    }

    override fun writeContent(encoder: ElementEncoder, content: DoubleArray, size: Int) {
        // Only the first size elements are written, each under its own position as the element
        // index.
        for (i in 0 until size) {
            encoder.encodeDoubleElement(descriptor, i, content[i])
        }
    }
}
