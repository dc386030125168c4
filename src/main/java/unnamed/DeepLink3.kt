/*
 * Pairs a link's URI with an optional referrer; toString labels it DeepLink.
 */
package unnamed

import android.net.Uri

data class DeepLink3(val url: Uri, val referrer: Uri?) : DeepLinkSpec {
    override fun toString(): String = "DeepLink(url=$url, referrer=$referrer)"
}
