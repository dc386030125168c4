/*
 * Value type for a media source. Equality and hashing cover all four fields, a null height or
 * width hashes as 0, and toString lists file and type first.
 */
package unnamed

class Source(
    val height: Int?,
    val width: Int?,
    val file: String,
    val type: String
	) {

    override fun equals(other: Any?): Boolean {
        return this === other || other is Source && file == other.file && type == other.type &&
            height == other.height && width == other.width
    }

    override fun hashCode(): Int {
        var result = (file.hashCode() * 31 + type.hashCode()) * 31
        result = (height.hashCode() + result) * 31
        return width.hashCode() + result
    }

    override fun toString(): String {
        return "Source(file=$file, type=$type, height=$height, width=$width)"
    }
}
