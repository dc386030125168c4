/*
 * A keyed ad text that may be null. hashCode is the key's hash times 31 plus the value's hash,
 * with null counting as 0.
 */
package unnamed

data class TextAsset(val value: CharSequence?, val key: String) {
    override fun hashCode(): Int {
        return key.hashCode() * 31 + (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "NativeAdTextAsset(key=$key, value=$value)"
    }

    companion object {
        val EMPTY = TextAsset(null, "")
    }
}
