/*
 * Pairs a Uri with a boolean so that both together act as one key for equality and hashing.
 */
package unnamed

import android.net.Uri

internal class UriFlag(val uri: Uri, val flag: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UriFlag
        if (uri != other.uri) return false
        return flag == other.flag
    }

    /**
     * Pairs equal in uri and flag hash alike, as the equals contract requires.
     */
    override fun hashCode(): Int = flag.hashCode() + uri.hashCode() * 31
}
