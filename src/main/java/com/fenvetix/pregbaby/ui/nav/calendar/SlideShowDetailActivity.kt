/*
 * Renders a product-roundup card as one HTML page in the inherited web view and reports taps on
 * buy and registry buttons to Snowplow. bindCard reads the card's first artifact and builds markup
 * slide by slide: heading, image, credit, price, buttons and body. It adds an ad placeholder after
 * every fifth slide and hands the page to loadHtmlBody with the artifact's base URL. Each button
 * carries sp_event and sp_position attributes whose values match the events and zero-based indexes
 * that SnowplowAndroidBridge.onSnowplowEvent accepts. The companion builds the tracking and
 * product contexts from the same first artifact.
 */
package com.fenvetix.pregbaby.ui.nav.calendar

import unnamed.UserSession
import com.fenvetix.analytics.snowplow.context.SnowplowContext

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.calendar.model.RelatedCardArtifact
import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide
import com.fenvetix.pregnancytracker.R
import java.util.Locale
import unnamed.AffiliateSource
import unnamed.AppUtils5
import com.fenvetix.analytics.TrackPageView
import unnamed.Logger2
import unnamed.MultiTypeAdapter2
import unnamed.SnowplowHelper
import unnamed.PlatformContext
import com.fenvetix.analytics.PageTracker
import unnamed.ParamFactory
import unnamed.SnowplowManager
import unnamed.StringUtils
import unnamed.AppHelpers
import unnamed.sanitizeName

@TrackPageView
class SlideShowDetailActivity : CalendarDetailActivity() {

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun setupWebView() {
        super.setupWebView()
        // Without a card the bridge is never added, so the page has no SnowplowAndroidBridge
        // object to call.
        card?.let {
            webView?.addJavascriptInterface(SnowplowAndroidBridge(it), "SnowplowAndroidBridge")
        }
    }

    override fun setLayout() {
        setContentView(R.layout.activity_slide_show_detail)
    }

    override fun bindCard() {
        val card = card ?: return
        // Nothing is rendered when the card or its first artifact is missing.
        val artifact = card.artifactData?.firstOrNull() ?: return

        // The doNotTrack flag drives ad loading, page loading and the page view at the end.
        loadAds(artifact.doNotTrack)
        val baseUrl = artifact.baseUrl
        shareUrl = StringUtils.resolveShareUrl(baseUrl, artifact.shareUrl)

        val contentBody: StringBuilder = StringBuilder()
        contentBody.append("<h1>").append(card.title).append("</h1>")
        // This is the same first artifact as above. If it has no slides, the page holds only the
        // title.
        val slides: List<Slide> = card.artifactData?.getOrNull(0)?.slides ?: emptyList()
        val cardId = card.artifactData?.firstOrNull()?.id
        var adCounter = 0

        for ((index, slide) in slides.withIndex()) {
            contentBody.append("<div class='titleSection'>")

            val category = slide.category
            if (!category.isNullOrEmpty()) {
                contentBody.append("<div class='category-box'>").append(category).append("</div>")
            }

            val title = slide.title
            if (!title.isNullOrEmpty()) {
                contentBody.append("<div class='title-text'>").append(title).append("</div>")
            }

            contentBody.append("</div>")

            val imageUrl = slide.imageUrl
            if (!imageUrl.isNullOrEmpty()) {
                contentBody.append("<div class='img-container'>")
                        .append("<img class = 'slide-image' src=").append(imageUrl).append("></img>")
                        .append("</div>")
            }

            val imagePhotoCredit = slide.imagePhotoCredit
            if (!imagePhotoCredit.isNullOrEmpty()) {
                contentBody.append("<div class='photoCredit'>").append(imagePhotoCredit).append("</div>")
            }

            val priceText = slide.priceText
            val retailerText = slide.retailerText
            // The price line needs both values. The format string receives the retailer first and
            // the price second.
            if (!priceText.isNullOrEmpty() && !retailerText.isNullOrEmpty()) {
                contentBody.append("<div class='price-text'>")
                        .append(String.format(getString(R.string.slide_show_price_text), retailerText, priceText))
                        .append("</div>")
            }

            var link: String? = slide.buyLinkUrl
            // Tracking parameters are added before the emptiness check, so the button appears only
            // if appendTrackingParams returns a non-empty link.
            link = AppHelpers.appendTrackingParams(this, link, UserSession.currentUser()?.globalId, cardId, AffiliateSource.Roundup)
            if (!link.isNullOrEmpty()) {
                val buttonText = getString(R.string.buy_now)
                contentBody.append("<p><a class='linkBtn_ medium primary' href=")
                contentBody.append(link)
                // sp_position is the zero-based slide index. The bridge adds one when it names the
                // event.
                contentBody.append(" rel='nofollow noopener' target='_blank' sp_event='buy' sp_position='")
                contentBody.append(index)
                contentBody.append("'>")
                contentBody.append(buttonText.uppercase(Locale.getDefault()))
                contentBody.append("</a></p>")
            }

            var registryLink: String? = slide.registryLinkUrl
            registryLink = AppHelpers.appendTrackingParams(this, registryLink, UserSession.currentUser()?.globalId, cardId, AffiliateSource.Roundup)
            if (!registryLink.isNullOrEmpty()) {
                val buttonText = getString(R.string.add_to_amazon_registry)
                contentBody.append("<p><a class='linkBtn_ medium secondary' href=")
                contentBody.append(registryLink)
                contentBody.append(" rel='nofollow noopener' target='_blank' sp_event='add_to_registry' sp_position='")
                contentBody.append(index)
                contentBody.append("'>")
                contentBody.append(buttonText.uppercase(Locale.getDefault()))
                contentBody.append("</a></p>")
            }

            contentBody.append("<div class='slide-body'>")
            // Every slide except the last is followed by a horizontal separator.
            val separator = if (index == slides.lastIndex) "" else "<div class='horizontal-separator'></div>"
            val body = slide.body
            if (!body.isNullOrEmpty()) {
                var text: String = body
                // The check ignores case. The replacement marks the first lowercase "<p>" with the
                // slideTextLeadingP class.
                if (text.lowercase(Locale.US).startsWith("<p>")) {
                    text = text.replaceFirst("<p>".toRegex(), "<p class='slideTextLeadingP'>")
                }
                contentBody.append(text)
            }

            val containsAffiliateLinks = card.artifactData?.firstOrNull()?.containsAffiliateLinks
            // The disclaimer appears only under the first slide, and only when
            // containsAffiliateLinks reads as "true" in any case. A null value counts as false.
            if (index == 0 && (containsAffiliateLinks?.toBoolean() ?: false)) {
                val affiliateDisclaimer = getString(R.string.shopping_links_disclaimer)
                contentBody.append("<div class='affiliateDisclaimer'>$affiliateDisclaimer</div>")
            }
            contentBody.append("</div>$separator")

            // An ad slot follows every fifth slide.
            if ((index + 1) % 5 == 0) {
                // Ads are numbered from 1. After indexes 4, 9 and 14 come slideshow1, slideshow2
                // and slideshow3, with slots box3, box4 and box5.
                adCounter++
                val childrenCount = AppUtils5.getAppState()?.children?.size?.toString() ?: "0"
                contentBody.append(
                    """
                     <div class='adLabel' style='margin-bottom:10px'>${getString(R.string.advertisement)}</div>
                     <div 
                         style='margin-top:0px' 
                         id="slideshow$adCounter" 
                         class="bcAd" 
                         data-ad-size="[[300,250]]" 
                         data-ad-target-params='{
                             "pos":"slideshow$adCounter", 
                             "cntnr":"amedrect$adCounter", 
                             "slot":"box${adCounter + 2}", 
                             "ct":"detail", 
                             "ch":"${childrenCount}"
                         }'>
                     </div>
                     <br>
                    """)
            }
        }

        // The whole page, ads included, is loaded in one call after the loop ends.
        loadHtmlBody(baseUrl, contentBody.toString(), artifact.doNotTrack)

        val relatedArtifacts: List<RelatedCardArtifact>? = artifact.relatedArtifacts
        if (!relatedArtifacts.isNullOrEmpty()) {
            addRelatedArtifacts(relatedArtifacts)
        }

        // A page view is sent only for artifacts not marked doNotTrack.
        if (!artifact.doNotTrack) {
            PageTracker.trackPageView(this)
        }
    }

    @Keep
    inner class SnowplowAndroidBridge(private val card: Card) {
        @JavascriptInterface
        fun onSnowplowEvent(event: String, position: Int) {
            // WebView calls this method from the page on a background thread, not the UI thread.
            // The position is zero-based, so position 2 produces the name "roundup_product_3_3".
            val eventIndex = position + 1
            val slides: List<Slide> = card.artifactData?.firstOrNull()?.slides ?: emptyList()
            // Empty events and positions outside the slide list are ignored. The slides come from
            // the card captured when the bridge was created.
            if (TextUtils.isEmpty(event) || position < 0 || position >= slides.size) {
                return
            }
            val slide = slides[position]
            Logger2.error(TAG, null) {
                "onSnowplowEvent: $event -> ${slide.title}"
            }
            // Any other event name is logged but not tracked.
            if (event == "buy") {
                SnowplowManager.trackEventDefaults(
                        this@SlideShowDetailActivity, "roundup_product_${eventIndex}_$eventIndex", slide.buyLinkUrl ?: "",
                        getString(R.string.buy_now).uppercase(Locale.getDefault()), emptyList(),
                        listOfNotNull(
                                getTrackingContext(this@SlideShowDetailActivity),
                                getProductContext(this@SlideShowDetailActivity, slide)))
            } else if (event == "add_to_registry") {
                // The registry event name also includes the sanitized retailer text, then the
                // one-based index twice.
                SnowplowManager.trackEventDefaults(
                        this@SlideShowDetailActivity, "add_to_registry_${slide.retailerText.sanitizeName()}_${eventIndex}_$eventIndex", slide.registryLinkUrl ?: "",
                        getString(R.string.add_to_amazon_registry).uppercase(Locale.getDefault()), emptyList(),
                        listOfNotNull(
                                getTrackingContext(this@SlideShowDetailActivity),
                                getProductContext(this@SlideShowDetailActivity, slide)))
            }
        }
    }

    companion object {
        private const val TAG = "CalendarJsonReader"

        /** The card detail launch intent, aimed at this slide show screen. */
        fun createIntent(context: Context, card: Card, isFromBookmarks: Boolean, hideBookmarkIcon: Boolean): Intent =
            CalendarDetailActivity.getLaunchIntent(context, card, isFromBookmarks, hideBookmarkIcon)
                .setClass(context, SlideShowDetailActivity::class.java)

        /**
         * Returns null for a doNotTrack artifact, and listOfNotNull then drops it so only the
         * product context is sent. A card with no artifact counts as trackable.
         */
        private fun getTrackingContext(activity: SlideShowDetailActivity): SnowplowContext? {
            val isDoNotTrack: Boolean =
                    activity.card?.artifactData?.firstOrNull()?.doNotTrack ?: false
            var result: SnowplowContext? = null
            if (!isDoNotTrack) {
                result = ParamFactory.buildUserContext(AppUtils5.getAppState())
            }
            return result
        }

        private fun getProductContext(
                activity: SlideShowDetailActivity,
                slide: Slide
        ): SnowplowContext {
            // The context is named "product_roundup_" plus the sanitized subtopic. It carries the
            // sanitized slide title and topic, and the artifact id or an empty string.
            val cardData = activity.card
            val subtopic  = cardData?.artifactData?.firstOrNull()?.subtopic
            val topic  = cardData?.artifactData?.firstOrNull()?.topic
            return SnowplowHelper.buildSnowplowContext(
                    activity,
                    "product_roundup_${subtopic.sanitizeName()}", slide.title.sanitizeName(),
                    "${topic.sanitizeName()}",
                    "product_roundup",
                    "${cardData?.artifactData?.firstOrNull()?.id ?: ""}",
                    "",
                    "")
        }
    }
}
