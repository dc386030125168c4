package unnamed

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * The views of a loaded Ad Manager banner (AdViewFactory's banner case): the banner view itself,
 * taken off any parent it was shown in before. Any other item gives no views.
 */
class AdManagerViewFactory(@JvmField val kind: Int) : ItemViewCreator {

    override fun createViews(parent: ViewGroup, item: Any?): List<View>? {
        val adView = item as? AdManagerAdView ?: return null
        // A banner can be shown by one parent at a time, so a recycled row takes it over.
        (adView.parent as? ViewGroup)?.removeView(adView)
        return listOf(adView)
    }

    override fun getId(): String = "AdManagerViewFactory"
}
