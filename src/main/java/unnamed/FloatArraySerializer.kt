/*
 * Serializes FloatArray values through the shared array-serializer base, with FloatSerializer
 * handling each element. Encoding writes the first size floats by index. Decoding appends each
 * decoded float at the builder's current size and then advances that size.
 */
package unnamed

object FloatArraySerializer : ArraySerializerBase<Float,FloatArray,FloatBuilder>(FloatSerializer) {
    override fun empty(): FloatArray {
        return FloatArray(0)
    }

    override fun writeContent(encoder: Encoder, value: FloatArray, size: Int) {
        for (i in 0 until size) encoder.encodeFloatElement(descriptor, i, value[i])
    }

    override fun collectionSize(value: FloatArray): Int {
      return value.let { it.size }
    }

    override fun toBuilder(value: FloatArray): FloatBuilder {

        // Seeds the builder with the existing array and its length, so decoded elements are
        // appended after them.
        return value.let {_->  FloatBuilder().also {it.array = value; it.size = value.size; it.ensureCapacity(10) }}
    }

    override fun readElement(decoder: Decoder, index: Int, builder: FloatBuilder) {
        builder.let {it ->
            decoder.decodeFloatElement(descriptor, index).let {
                DoubleList.ensureCapacity(builder)
                builder.array[builder.size++] = it
            }
        }
    }

}
