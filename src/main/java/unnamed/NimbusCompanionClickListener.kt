package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * The ad SDK's companion image click (ClickHandler's kind 4, which only AdBitmapOverlay built):
 * opens the first visible companion's click-through link and reports it to the presenter. Part of
 * the ad SDK's VAST companion internals, which stay out of the build with them.
 */
class NimbusCompanionClickListener(
    val owner: NimbusExperimentsState,
    val firstArg: ExposureView,
    val secondArg: AdPresenter,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val tracking = owner
        val exposureView = firstArg
        val analytics = secondArg
        // first() throws NoSuchElementException when visibleItems is empty, and the cast
        // throws if the first item is not an ExposureLink.
        val action = (tracking.visibleItems.first() as ExposureLink).url
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action))
        // The link is started, and onLinkOpened reported, only when some activity can
        // handle the URI. Otherwise the tap is silent.
        if (intent.resolveActivity(exposureView.context.packageManager) != null) {
            exposureView.context.startActivity(intent)
            analytics.onLinkOpened()
        }
    }
}
