/*
 * Turns BooleanArray values into indexed boolean writes and builds them back by appending each
 * read boolean to a BooleanArrayBuffer that toBuilder starts from an existing array.
 */
package unnamed

class BooleanArrayCoder(elementSerializer: ElementCoder<Boolean>) : PrimitiveArrayCoder<Boolean, BooleanArray, BooleanArrayBuffer>(elementSerializer) {
	override fun sizeOf(message: BooleanArray) = message.size
	override fun writeElement(encoder: ElementDecoder, index: Int, builder: BooleanArrayBuffer) {
		val decoded = encoder.readBoolean(descriptor, index)
		builder.ensureCapacity()
		builder.buffer[builder.position++] = decoded
	}

	override fun toBuilder(message: BooleanArray): BooleanArrayBuffer {
		val builder = BooleanArrayBuffer()
		builder.buffer = message
		// Setting position to the array's size makes later writeElement calls append after the
		// existing elements rather than overwrite them.
		builder.position = message.size
		builder.ensureCapacity(10)
		return builder
	}

	override fun empty(): BooleanArray {
		return BooleanArray(0)
	}

	override fun writeContent(encoder: ElementEncoder, value: BooleanArray, size: Int) {
		// Only the first size elements are written, and a size of 0 writes nothing.
		for (i in 0 until size) {
			encoder.writeBoolean(descriptor, i, value[i])
		}
	}

	companion object {
		val DEFAULT = BooleanArrayCoder(BooleanElementCoder)
	}
}
