/*
 * Delivers ad-load results to the screen or fragment held in target, with viewType choosing how
 * that object reacts. Footer kinds 0, 2 and 3 put a loaded banner into a container, or hide the
 * whole footer when none arrives. Story kind 7 records whether a banner or native ad loaded and,
 * on failure, may advance to the next story. Kind 4 shows a loaded interstitial over the main tab
 * screen. A kind reacts only in the callbacks whose when lists it, and the secondary constructor's
 * kind 5 appears in none of them.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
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

/**
 * Kinds of AdLoadListener that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedAdLoadListener(
    val target: Any?,
    val viewType: Int
) : AdListenerHolder() {

    /**
     * Each footer branch empties the container before adding, so a reloaded banner replaces the
     * previous one instead of stacking beside it.
     */
    override fun onAdLoaded(view: AdManagerAdView?, position: AdItem, adLoader: BaseAdLoader) {
        when (viewType) {
            // Kind 0 casts target to BumpiesActivity and its ad layout to AdFooterBinding; a
            // target of any other type throws ClassCastException here.
            0 -> ((target as BumpiesActivity).binding.adLayout as AdFooterBinding).apply {
                val container = adView as FrameLayout
                val imageView = tvCommunityTitle as ImageView
                val adFooter = root as LinearLayout
                StoredValue.currentValue(target.debugPrefs.d) as Boolean
                container.removeAllViews()
                // A null view means no ad, so the label, the container and the footer root are all
                // hidden and no empty slot is left on screen.
                if (view == null) {
                    imageView.isGone = true
                    container.isGone = true
                    adFooter.isGone = true
                } else {
                    container.addView(view)
                    container.isVisible = true
                    adFooter.isVisible = true
                    imageView.isGone = true
                    // The impression is recorded only after the banner is attached and its
                    // container and footer are made visible.
                    view.recordManualImpression()
                }
            }

            // Kind 2 takes the same steps as kind 0, on GrowthTrackerActivity's footer binding.
            2 -> ((target as GrowthTrackerActivity).binding.adFooterBinding as AdFooterBinding).apply {
                val container = adView as FrameLayout
                val imageView = tvCommunityTitle as ImageView
                val adFooter = root as LinearLayout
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

            3 -> with(target as IsItSafeDetailActivity) {
                // Kind 3 leaves the screen untouched when the activity has no ad container; its
                // label and footer views may be null and are then skipped.
                val container: FrameLayout = adContainer ?: return
                val imageView: View? = tvCommunityTitle
                val footerView: View? = ivCommunityTitle
                StoredValue.currentValue(debugPrefs.d) as Boolean
                container.removeAllViews()
                if (view == null) {
                    imageView?.isGone = true
                    container.isGone = true
                    footerView?.isGone = true
                } else {
                    container.addView(view)
                    container.isVisible = true
                    footerView?.isVisible = true
                    imageView?.isGone = true
                    view.recordManualImpression()
                }
            }

            // hasAd follows whether a view arrived, and adPrefetch is cleared in both outcomes, so
            // the fragment no longer treats a load as pending.
            7 -> (target as StoryAdFragment).apply {
                hasAd = view != null
                adPrefetch = false

                if (view == null) {
                    adObj = null
                    storiesAdsWF = null

                    // The story advances only while the fragment is resumed and not paused; with
                    // isResumed true and pause true it stays put, and a null listener skips the
                    // call.
                    if (isResumed && !pause) {
                        (listener as StoriesActivity?)?.showNextStory()
                    }
                } else {
                    // The loaded view and its slot position go to the fragment, which lays the ad
                    // out.
                    prepareAdview(view, position)
                }
            }

        }
    }

    /**
     * Only kind 7 handles custom-format native ads, with the same bookkeeping as its banner branch
     * but building the native layout.
     */
    override fun onNativeAdLoaded(ad: ForwardingCustomFormatAd?, position: AdItem, adLoader: BaseAdLoader) {
        when (viewType) {
            7 -> (target as StoryAdFragment).apply {
                hasAd = ad != null
                adPrefetch = false
                if (ad == null) {
                    adObj = null
                    storiesAdsWF = null
                    if (isResumed && !pause) {
                        (listener as StoriesActivity?)?.showNextStory()
                    }
                } else {
                    prepareNativeAdview(ad, position)
                }
            }
        }
    }

    /**
     * Only kind 4 reacts; a null ad does nothing, and a loaded one is shown with target cast to
     * MainTabActivity.
     */
    override fun onInterstitialAdLoaded(ad: AdManagerInterstitialAd?, position: AdItem, adLoader: BaseAdLoader) {
        when (viewType) {
            4 -> if (ad != null) {
                ad.show(target as MainTabActivity)
            }

        }
    }

    constructor(
        context: Context,
        fragment: ChecklistFragment
    ) : this(fragment, 5)

}
