package unnamed

import android.content.Intent
import android.net.Uri

/**
 * Screen helpers the activities and card holders share.
 */
object AppFirstUtils {

    /**
     * A plain ACTION_VIEW intent for [url], without Custom Tabs extras, so the browser opens it;
     * null for a blank URL.
     */
    @JvmStatic
    fun createBrowserIntent(url: String): Intent? =
        if (url.isBlank()) null else Intent(Intent.ACTION_VIEW, Uri.parse(url))
}
