/*
 * Turns one product carousel data set into a flat list of rows and binds each row to a view
 * holder. Rows are a title row, one row per slide and, when remote config and the data allow it, a
 * native ad row inserted among them. Each row item carries a layout id, and that id selects the
 * factory registered in delegates, so click callbacks flow from the constructor into the holders.
 * Remote config supplies the button copy and the ad position. The ad request is built from the
 * data's csw value and its do-not-track flag.
 */
package com.fenvetix.pregbaby.ui.nav.home.product.adapter

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.nativeAdContainer
import com.fenvetix.advertisement.nativeAdSlot
import com.fenvetix.advertisement.Advertisement
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.nav.calendar.model.ProductCarouselData
import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide
import com.fenvetix.pregbaby.util.AdHelper
import com.fenvetix.pregbaby.util.adapter.AdsAwareRecyclerViewAdapter
import com.fenvetix.pregbaby.util.adapter.ViewHolderDelegatesProvider
import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem

class ProductCarouselAdapter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    private val remoteConfig: BcRemoteConfig,
    private val onClickShopAll: (String) -> Unit,
    private val onClickAddToRegistry: (Slide) -> Unit,
    private val onClickSeeNow: (Slide) -> Unit,
) : AdsAwareRecyclerViewAdapter<ProductCarouselData>(context, lifecycleOwner) {

    /**
     * Each layout id is tied to one holder factory. A row item reaches its holder only through the
     * layoutResId it carries, so a new row type needs both a registration here and an item using
     * the same id.
     */
    override fun ViewHolderDelegatesProvider.delegates() {
        register(intArrayOf(R.layout.view_holder_product_carousel_title_card)) {
            ProductsTitleViewHolder(it, onClickShopAll)
        }
        register(intArrayOf(R.layout.view_holder_product_carousel_item_card)) {
            ProductItemViewHolder(it, onClickAddToRegistry, onClickSeeNow)
        }
        register(intArrayOf(R.layout.view_holder_product_carousel_native_ad_container)) { itemView ->
            createAdViewHolder(itemView)
        }
    }

    override fun MutableList<ViewHolderItem>.buildDataList(data: ProductCarouselData, isMainThread: Boolean) {
        // With no slides, nothing is added at all: no title row and no ad row either.
        if (data.slides.isEmpty()) return

        add(
            ProductsTitleViewHolderItem(
                R.layout.view_holder_product_carousel_title_card,
                data.shareUrl,
                data.productsTitle,
                remoteConfig.productsSeeNowText
            )
        )
        // Slides keep their order and follow the title, so with n slides they fill rows 1 through
        // n.
        data.slides.forEach {
            add(
                ProductItemViewHolderItem(
                    R.layout.view_holder_product_carousel_item_card,
                    it,
                    remoteConfig.productsAddToAmazonRegistryText,
                    remoteConfig.productsSeeNowText
                )
            )
        }

        // Add Native Ad
        val adPosition = remoteConfig.productCarouselNativeAdPosition
        val csw = data.csw
        // lastIndex is read after the title and slides are added. With 3 slides the list has rows
        // 0..3, so an ad position of 0 to 3 is accepted and add(index, …) shifts later rows down;
        // position 3 puts the ad before the last slide. Position 4 (the end) and any negative
        // value add no ad, and neither does a null or empty csw.
        if (adPosition in 0..lastIndex && !csw.isNullOrEmpty()) {
            add(
                adPosition, createNativeAdViewHolderItem(
                    R.layout.view_holder_product_carousel_native_ad_container,
                    buildNativeAdRequest(csw, data.artifactDoNotTrack),
                    RecommendedProductNativeAdBinder()
                )
            )
        }
    }

    /**
     * The last two arguments exclude each other. With tracking allowed, the published id hash is
     * sent and no filter is set. With doNotTrack, the hash is null and bcgidFilter is passed,
     * which drops the "bcgid" parameter. Only csw is passed into the artifact parameters; the
     * other three are null.
     */
    @VisibleForTesting
    fun buildNativeAdRequest(csw: String?, doNotTrack: Boolean): AdRequest.Native {
        return AdRequest.Native(
            listOf(
                "YOUR_AD_UNIT_ID"
            ),
            "",
            "carousel1",
            "carousel",
            nativeAdContainer("carousel1", "carousel"),
            nativeAdSlot("carousel1", "carousel"),
            AdHelper.getAdArtifactParams(null, csw, null, null),
            if (doNotTrack) null else Advertisement.appParams.publishedProvidedIdHash,
            if (doNotTrack) bcgidFilter else null
        )
    }

    // Keeps every ad parameter except the "bcgid" one
    private val bcgidFilter: (Map.Entry<String, List<String>>) -> Boolean = {
        it.key != "bcgid"
    }
}
