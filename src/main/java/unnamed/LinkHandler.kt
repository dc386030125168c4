package unnamed

import android.content.Context

/**
 * A tapped link in a text's HTML (the baby name details' origin and meaning, kind 14): the link
 * opens as the app opens links, routed in the app when it is one of its deep links, otherwise in
 * whichever app views it.
 */
class LinkHandler(@JvmField val kind: Int) : (Context, String) -> Unit {
    override fun invoke(context: Context, url: String) {
        DeepLinkUtils.openDeepLink(context, url)
    }
}
