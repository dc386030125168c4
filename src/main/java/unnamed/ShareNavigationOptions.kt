package unnamed

import kotlinx.parcelize.Parcelize

/**
 * The share-app destination of a routed deep link (DeepLinkActionHandler's share link: a SEND
 * intent with the app's share text); DeeplinkActivity tags it as a share.
 */
@Parcelize
data class ShareNavigationOptions(private val nativeDestination: Boolean) : DeepLinkTarget {
    override fun isNativeDestination(): Boolean = nativeDestination
}
