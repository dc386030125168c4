/*
 * Shows a titled, horizontally scrolling product carousel and logs taps on it. The constructor
 * sets up the layout, the spacing and a RecommendedProductsSection adapter, whose two click
 * callbacks lead back into this holder. bindItem sets the title and tracking name, then loads the
 * bound products into the adapter asynchronously. Clicks go to the host callbacks first and are
 * then logged, unless the products are flagged do-not-track.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.nav.calendar.model.RecommendedProductsData
import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.launch
import java.util.Locale
import com.fenvetix.abtests.BcRemoteConfig

class ProductCarouselViewHolder(
    view: View,
    private val scope: LifecycleOwner,
    tracker: BcRemoteConfig,
    private val onSeeAllCallback: (productKey: String) -> Unit,
    private val titleProvider: () -> String,
    private val itemClickHandler: (
        title: String,
        retailerKey: String,
        url: String,
    ) -> Unit,
) : BaseViewHolder(view, null), ContentRenderer {

    private val recyclerView: RecyclerView = view.findViewById(R.id.recycler)
    private val titleView: TextView = view.findViewById(R.id.title)
    private val adapter: RecommendedProductsSection

    /**
     * This is set on each bind, so it stays empty until the first bind, and an impression created
     * before then gets an empty id.
     */
    private var trackingName = ""

    init {
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.addItemDecoration(CarouselItemDecoration(itemView.context))

        // This gives 16dp between items and 20dp before the first and after the last item. Because
        // shouldApply always returns true, no item is exempt.
        val spaceBetweenItems = CommonUtils2.dpToPx(16, itemView.context)
        val startPadding = CommonUtils2.dpToPx(20, itemView.context)
        val endPadding = CommonUtils2.dpToPx(20, itemView.context)

        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                horizontal = spaceBetweenItems,
                firstItemLeft = startPadding,
                lastItemRight = endPadding,
                shouldApply = { true },
            )
        )
        // The adapter calls back through onClickSeeNow for a product slide and through
        // onClickSeeAll for the see-all or source links.
        adapter = RecommendedProductsSection(
            itemView.context,
            scope,
            tracker,
            ::onClickSeeNow,
            ::onClickSeeAll
        )
        recyclerView.adapter = adapter
    }

    override fun bindItem(listItem: ListItem5, position: Int) {
        with(listItem as RecommendedProductsItem) {
            titleView.text = recommendedProducts.productsTitle
            // For example, if sanitizeName returns "baby_gear", the result is
            // "product_carousel_baby_gear". Locale.US keeps the formatting the same whatever the
            // device locale is.
            trackingName = "product_carousel_%s".format(Locale.US, recommendedProducts.productsName.sanitizeName())
            val data = RecommendedProductsData.withPageViewId(
                recommendedProducts,
                dataKey,
            )
            // Loading suspends, so it runs in the owner's lifecycle scope and is cancelled when
            // that lifecycle is destroyed. Each rebind launches a fresh load.
            scope.lifecycleScope.launch {
                adapter.loadAndSubmit(data, null)
            }
        }
    }

    val carouselType: String
        get() = "product_carousel"

    override fun getIdentifier(): String? = carouselType

    /** The carousel's id, its section title as theme, and the product carousel as type. */
    override fun createImpression(): Impression = Impression(
        id = trackingName,
        elementId = titleProvider(),
        elementType = carouselType,
        elementDescription = carouselType,
        sourceContextPayload = null,
    )

    /**
     * This reads the currently bound item and does nothing if no item is bound or if it is marked
     * do-not-track. With a slide, the event carries that slide's fields, and missing ones become
     * empty strings. Without a slide, it uses the carousel's products title.
     */
    fun trackTapInteraction(tapArea: String, content: Slide?) {
        (item as RecommendedProductsItem?)?.recommendedProducts?.also {
            if (!it.artifactDoNotTrack) {
                if (content != null) {
                    LocalyticsTracker.tagEvent(
                        "Product carousel interaction",
                        mapOf(
                            "bcMemberId" to it.userLegacyId.toString(),
                            "Artifact id" to it.artifactId.toString(),
                            "Content stage" to (it.csw ?: ""),
                            "Slide title" to (content.title ?: ""),
                            "Tap area" to tapArea,
                            "Product URL" to (content.buyLinkUrl ?: ""),
                            "Retailer" to (content.retailerText ?: ""),
                            "Slide number" to content.sortOrder.toString()
                        )
                    )
                } else {
                    LocalyticsTracker.tagEvent(
                        "Product carousel interaction",
                        mapOf(
                            "bcMemberId" to it.userLegacyId.toString(),
                            "Artifact id" to it.artifactId.toString(),
                            "Content stage" to (it.csw ?: ""),
                            "Slide title" to (it.productsTitle),
                            "Tap area" to tapArea,
                        )
                    )
                }
            }
        }
    }

    private fun onClickSeeAll(productKey: String) {
        // Only the "source" key reaches the host callback, passed on as "source_logo". Any other
        // key is only tracked, as a see-all tap.
        if (productKey == "source") {
            onSeeAllCallback("source_logo")
            trackTapInteraction("source_logo", null)
        } else {
            trackTapInteraction("see_all", null)
        }
    }

    private fun onClickSeeNow(slide: Slide) {
        // Missing slide fields are passed as empty strings, and the host handler runs before the
        // tap is tracked.
        itemClickHandler(slide.title ?: "", slide.retailerText ?: "", slide.buyLinkUrl ?: "")
        trackTapInteraction("right_arrow", slide)
    }
}
