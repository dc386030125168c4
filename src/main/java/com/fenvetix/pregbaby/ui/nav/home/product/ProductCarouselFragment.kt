/*
 * Shows a horizontal carousel of product slides from the calendar view model's carousel data, and
 * hides the whole view when there are no slides. The view is inflated through a themed context
 * captured in onAttach. onViewCreated then sets up the layout manager, the card padding, the
 * adapter with three click callbacks, and the data observer. The latest data is kept in a field,
 * so renderNativeAd can re-stamp the stage key and the click handlers can find a slide's position
 * and artifact fields. Each click opens a link, reports to Localytics unless the artifact is
 * do-not-track, and always reports to Snowplow.
 */
package com.fenvetix.pregbaby.ui.nav.home.product

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.analytics.LocalyticsManager
import com.fenvetix.analytics.snowplow.SnowplowManager
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregbaby.databinding.FragmentProductsCarouselBinding
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModel
import com.fenvetix.pregbaby.ui.nav.calendar.model.ProductCarouselData
import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide
import com.fenvetix.pregbaby.ui.nav.calendar.zdcore.ZdCoreViewModel
import com.fenvetix.pregbaby.ui.nav.home.product.adapter.ProductCarouselAdapter
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregbaby.util.SnowplowPayloadHelper
import com.fenvetix.pregbaby.util.adapter.CardsPaddingDecoration
import com.fenvetix.pregbaby.util.dp
import com.fenvetix.stagemapper.stageutil.dto.StageDay

class ProductCarouselFragment : BaseFragment() {

    /**
     * Set in onAttach and cleared in onDetach; onCreateView falls back to the inflater's own
     * context when this is null.
     */
    private var themedContext: Context? = null
    private var calendarViewModel: CalendarViewModel? = null
    private var binding: FragmentProductsCarouselBinding? = null
    private var adapter: ProductCarouselAdapter? = null
    private var stageDay: StageDay? = null

    /**
     * Last data delivered by the observer, stored without the stage key; renderNativeAd, the click
     * handlers and the tracking helpers all read it.
     */
    private var carouselData: ProductCarouselData? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        themedContext = ContextThemeWrapper(context, R.style.FenveTix_Theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = themedContext ?: inflater.context
        // Cloning the inflater makes the layout resolve its attributes against the FenveTix theme
        // rather than the host's theme.
        val contextualInflater = inflater.cloneInContext(context)
        val binding = FragmentProductsCarouselBinding.inflate(contextualInflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Methods that run after this point find a null binding and skip their view work.
        this.binding = null
    }

    override fun onDetach() {
        super.onDetach()
        themedContext = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        val recyclerView = binding.carousel
        val context = recyclerView.context
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val parentStart = 2.dp(context)
        val parentEnd = 10.dp(context)
        val marginStart = 16.dp(context)
        val marginEnd = 16.dp(context)
        // Native ad containers get no card padding
        recyclerView.addItemDecoration(CardsPaddingDecoration(parentStart, parentEnd, marginStart, marginEnd) {
            it.itemViewType != R.layout.view_holder_product_carousel_native_ad_container
        })

        // Observing with the view lifecycle removes the observer in onDestroyView, so a recreated
        // view does not stack a second observer.
        val lifecycleOwner = viewLifecycleOwner
        val adapter = ProductCarouselAdapter(
            context,
            lifecycleOwner,
            remoteConfig,
            ::onClickShopAll,
            ::onClickAddToRegistry,
            ::onClickSeeNow
        )
        this.adapter = adapter
        recyclerView.adapter = adapter

        val calendarViewModel = ViewModelProvider(this, calendarViewModelFactory)
            .get(CalendarViewModel::class.java)
            .also { this.calendarViewModel = it }

        // If productCarouselModel is null, no observer is registered and the carousel never
        // receives data.
        calendarViewModel.productCarouselModel?.observe(lifecycleOwner) { updateCarousel(it) }
    }

    /**
     * Before any data arrives, carouselData is null, so the copy is null and the adapter is given
     * null. Before the view exists, only the stage day is recorded, and updateCarousel applies it
     * later.
     */
    fun renderNativeAd(stageDay: StageDay?) {
        this.stageDay = stageDay
        carouselData = carouselData?.copy(adsContentStageWeek = ChildViewModel.buildStageKey(stageDay))
        adapter?.setData(carouselData)
    }

    private fun updateCarousel(productCarouselData: ProductCarouselData) {
        // Stored before the binding check, so clicks and renderNativeAd still see the newest data
        // even without a view.
        this.carouselData = productCarouselData
        val binding = binding ?: return
        val adapter = adapter ?: return
        val isCarouselEmpty = productCarouselData.slides.isEmpty()
        if (!isCarouselEmpty) {
            binding.root.isVisible = true

            // set Text
            val productText = remoteConfig.productsText
            // An empty remote-config text hides the label instead of showing an empty line.
            if (productText.isEmpty()) {
                binding.recommendedProductsText.isVisible = false
            } else {
                binding.recommendedProductsText.isVisible = true
                binding.recommendedProductsText.text = productText
            }
            // The stage key comes from the last renderNativeAd call; it is null-derived if that
            // call has not happened yet.
            val data = productCarouselData.copy(
                adsContentStageWeek = ChildViewModel.buildStageKey(stageDay)
            )
            adapter.setData(data)
        } else {
            binding.root.isVisible = false
            adapter.setData(null)
        }
    }

    internal fun onClickAddToRegistry(product: Slide) {
        val context = context ?: return
        // indexOf compares slides with equals. A slide that is not in the list gives -1, so
        // cardPosition becomes 0. For example, the third slide has index 2 and is reported as
        // position 3.
        val index = carouselData?.slides?.indexOf(product) ?: return
        val cardPosition = index + 1
        val contextualIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(
                ZdCoreViewModel.appendParameters(
                    product.registryLinkUrl,
                    context.applicationContext as PregBabyApplication,
                    carouselData?.artifactId
                )
            )
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Unlike onClickSeeNow, this launch is not wrapped in runCatching, so a failure here
        // propagates and the tracking call below does not run.
        context.startActivity(contextualIntent)

        trackInteraction(context, product, "Add to registry", cardPosition)
    }

    internal fun onClickSeeNow(product: Slide) {
        val context = context ?: return
        val index = carouselData?.slides?.indexOf(product) ?: return
        val cardPosition = index + 1
        val contextualIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(
                ZdCoreViewModel.appendParameters(
                    product.buyLinkUrl,
                    context.applicationContext as PregBabyApplication,
                    carouselData?.artifactId
                )
            )
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // A failed launch is ignored, so the tap is still tracked.
        runCatching { context.startActivity(contextualIntent) }

        trackInteraction(context, product, "Slide or See now", cardPosition)
    }

    /**
     * Opens the URL inside the app's WebViewActivity; with no carousel data, do-not-track is
     * treated as false.
     */
    internal fun onClickShopAll(url: String) {
        val context = context ?: return
        val intent = WebViewActivity.getLaunchIntent(
            context,
            url,
            "homescreen",
            carouselData?.artifactDoNotTrack ?: false
        )
        context.startActivity(intent)

        trackInteraction(context, null, "Shop all", 1)
    }

    /**
     * Builds the Snowplow context string from the tap. A non-null product means a slide button;
     * null means Shop all. Localytics is skipped for do-not-track artifacts.
     */
    private fun trackInteraction(
        context: Context,
        product: Slide?,
        tapArea: String,
        cardPosition: Int
    ) {
        val isDoNotTrack = carouselData?.artifactDoNotTrack ?: false
        val contextValue: String = if (product != null) {
            if (!isDoNotTrack) {
                val bcMemberId = application.member?.bcMemberId?.toString() ?: ""
                LocalyticsManager.trackProductCarouselInteractionEvent(
                    bcMemberId,
                    carouselData?.artifactId?.toString(),
                    carouselData?.csw,
                    product.buyLinkUrl,
                    product.retailerText,
                    product.sortOrder.toString(),
                    product.title,
                    tapArea
                )
            }

            // The sort order is shifted by one. For example, sortOrder 0 on card 3 gives
            // "add_to_registry_<retailer>_1_3" for registry taps and "roundup_carousel_1_3"
            // otherwise.
            when (tapArea) {
                "Add to registry" ->
                    "add_to_registry" +
                        "_${SnowplowPayloadHelper.prepareValue(product.retailerText)}" +
                        "_${product.sortOrder + 1}" +
                        "_$cardPosition"

                else ->
                    "roundup_carousel" +
                        "_${product.sortOrder + 1}" +
                        "_$cardPosition"
            }
        } else {
            if (!isDoNotTrack) {
                val bcMemberId = application.member?.bcMemberId?.toString() ?: ""
                // The no-product overload sends the carousel title in place of the slide fields.
                LocalyticsManager.trackProductCarouselInteractionEvent(
                    bcMemberId,
                    carouselData?.artifactId?.toString(),
                    carouselData?.csw,
                    carouselData?.productsTitle,
                    tapArea
                )
            }

            // Shop all is always reported as "roundup_carousel_0_0", whatever cardPosition was
            // passed in.
            val defaultPosition = 0
            "roundup_carousel" +
                "_$defaultPosition" +
                "_${defaultPosition}"
        }

        SnowplowManager.trackProductCarouselEvent(
            context,
            contextValue,
            product?.buyLinkUrl ?: (carouselData?.shareUrl ?: ""),
            tapArea,
            listOfNotNull(
                buildUserContext(context),
                buildProductContext(context, product)
            )
        )
    }

    /**
     * Source context with subTopic, slide title and topic passed through prepareValue. For Shop
     * all, the slide and therefore the title are null.
     */
    private fun buildProductContext(context: Context, slide: Slide?): SnowplowContext {
        return SnowplowPayloadHelper.getSourceContextVersion100(
            context,
            "product_carousel_${SnowplowPayloadHelper.prepareValue(carouselData?.subTopic)}",
            SnowplowPayloadHelper.prepareValue(slide?.title),
            SnowplowPayloadHelper.prepareValue(carouselData?.topic),
            "product_roundup",
            carouselData?.artifactId?.toString() ?: "",
            "",
            ""
        )
    }

    private fun buildUserContext(context: Context): SnowplowContext? {
        // Returning null keeps member details out of Snowplow events for do-not-track artifacts.
        return if (carouselData?.artifactDoNotTrack == true) null
        else SnowplowPayloadHelper.getUserContext(context, application.member)
    }

    /**
     * Only hides the root view; the next updateCarousel call with slides makes it visible again.
     */
    fun hideProductCarouselFragment() {
        binding?.root?.isVisible = false
    }

    /**
     * False once the view is destroyed, because the binding is then null.
     */
    fun isFragmentVisible(): Boolean =  binding?.root?.isVisible == true
}
