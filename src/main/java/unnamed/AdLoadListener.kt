/*
 * Routes ad-load callbacks to the screen that asked for the ad, chosen by viewType: 1 for
 * DailyInsightDetailActivity, 5 for ChecklistFragment and 6 for ShoppingChecklistDetailsFragment.
 * Every other type falls back to AdListenerHolder. target is cast per type, so a mismatched target
 * and type throws ClassCastException. For type 1, banner and native callbacks each show their own
 * container and hide the other, so only the last loaded kind stays visible.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.home.dailyinsights.DailyInsightDetailActivity
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeDetailActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.GrowthTrackerActivity
import com.fenvetix.pregbaby.ui.story.StoriesActivity
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.material.card.MaterialCardView

class AdLoadListener(
    val target: Any?,
    val viewType: Int
) : AdListenerHolder() {

    override fun onAdLoaded(view: AdManagerAdView?, position: AdItem, adLoader: BaseAdLoader) {
        when (viewType) {
            1 -> {
                val activity = target as DailyInsightDetailActivity
                // A null banner for type 1 leaves the layout as it was.
                if (view != null) {
                    activity.binding.bannerAdContainer.isVisible = true
                    activity.binding.nativeAdContainer.isGone = true
                    activity.bannerAdFragment?.let { fragment ->
                        fragment.isLoading = false
                        fragment.adView = view
                        fragment.binding?.let { binding ->
                            val adLabel = binding.adFooterParentLayout
                            val adPlaceholder = binding.footerAdInfoIcon
                            val adCard = binding.adContainerGuidedDesign
                            val adFrame = binding.footerAdContainer
                            val root = binding.root
                            binding.adViewParent.isVisible = true
                            // Fluid ads go into the card, fixed sizes into the plain frame.
                            val isFluid = view.adSizes?.all { it == AdSize.FLUID } ?: false
                            // The unused container is passed with a null view first, then the used
                            // one with the ad. Both calls share the same label and icon views.
                            val emptyLayout: FrameLayout = if (isFluid) adFrame else adCard
                            StoredValue.currentValue(fragment.debugPrefs.d) as Boolean
                            AdViewUtils.showAdView(root.context, null, emptyLayout, adPlaceholder, adLabel, position)
                            val adLayout: FrameLayout = if (isFluid) adCard else adFrame
                            StoredValue.currentValue(fragment.debugPrefs.d) as Boolean
                            AdViewUtils.showAdView(root.context, view, adLayout, adPlaceholder, adLabel, position)
                            // Posting runs onScrollChanged after this callback returns, once the
                            // ad view is attached to its new container.
                            root.post { fragment.onScrollChanged() }
                        }
                    }
                }
            }

            // The container is emptied on every callback, so it holds at most the latest ad. A
            // null ad hides the title, container and footer; a loaded ad shows the container and
            // footer, keeps the title hidden and records an impression.
            5 -> (target as ChecklistFragment).binding.adLayout.apply {
                val container = adView
                val imageView = tvCommunityTitle
                val adFooter = root
                StoredValue.currentValue(target.debugPrefs.d) as Boolean
                container.removeAllViews()
                if (view == null) {
                    imageView.isGone = true
                    container.isGone = true
                    adFooter.isGone = true
                } else {
                    container.addView(view)
                    container.isVisible = true
                    adFooter.isVisible = true
                    imageView.isGone = true
                    // The impression is recorded only after the view has been added and made
                    // visible.
                    view.recordManualImpression()
                }
            }

            6 -> {
                (target as ShoppingChecklistDetailsFragment).requireContext()
                target.binding.adLayout.apply {
                    val container = adView
                    val imageView = tvCommunityTitle
                    val adFooter = root
                    StoredValue.currentValue(target.debugPrefs.d) as Boolean
                    container.removeAllViews()
                    if (view == null) {
                        imageView.isGone = true
                        container.isGone = true
                        adFooter.isGone = true
                    } else {
                        container.addView(view)
                        container.isVisible = true
                        adFooter.isVisible = true
                        imageView.isGone = true
                        view.recordManualImpression()
                    }
                }
            }

            else -> super.onAdLoaded(view, position, adLoader)
        }
    }

    override fun onNativeAdLoaded(ad: ForwardingCustomFormatAd?, position: AdItem, adLoader: BaseAdLoader) {
        when (viewType) {
            1 -> {
                val activity = target as DailyInsightDetailActivity
                // A null native ad for type 1 leaves the layout as it was.
                if (ad != null) {
                    activity.binding.nativeAdContainer.isVisible = true
                    activity.binding.bannerAdContainer.isGone = true
                    // The fragment binds the ad's title, body, image and call to action into its
                    // card, shows it and then checks its impression, as for an ad it loaded itself.
                    activity.nativeAdFragment?.displayAd(
                        com.fenvetix.advertisement.customrendering.NativeAdDelegate.Default(ad), null
                    )
                }
            }
            else -> super.onNativeAdLoaded(ad, position, adLoader)
        }
    }

    override fun onInterstitialAdLoaded(ad: AdManagerInterstitialAd?, position: AdItem, adLoader: BaseAdLoader) {
        // No type is handled here, so interstitials always take the default path.
        when (viewType) {
            else -> super.onInterstitialAdLoaded(ad, position, adLoader)
        }
    }

    /**
     * The context is not used; the fragment is bound as type 5.
     */
    constructor(
        context: Context,
        fragment: ChecklistFragment
    ) : this(fragment, 5)

}
