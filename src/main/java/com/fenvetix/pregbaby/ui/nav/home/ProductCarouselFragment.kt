/*
 * Shows a horizontal carousel of product slides from the activity-scoped CalendarViewModel, with
 * an optional native ad added as an extra slide. Each model the view model emits goes to
 * renderProductSlides, which shows or hides the container, puts a Slide(1) at the front once per
 * model instance and builds a new adapter. The ad arrives separately through loadAd. Both
 * setNativeAd and renderProductSlides call insertAdSlide, so the ad slide is inserted whichever of
 * the model or the ad comes second. The model's slide list is edited in place, so these inserted
 * slides stay in the object the view model holds.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.advertisement.renderer.AdRendererListener
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregbaby.base.ui.BaseFragment
import com.fenvetix.pregbaby.databinding.ProductCarouselFragmentBinding
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModel
import com.fenvetix.pregbaby.ui.nav.calendar.model.ProductCarouselModel
import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide
import com.fenvetix.pregbaby.util.AdUtils
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import shared.common.ads.AdTargeting
import com.fenvetix.advertisement.AdRequest
import shared.common.user.child.model.ChildInfo

class ProductCarouselFragment : BaseFragment() {

    private lateinit var calendarViewModel: CalendarViewModel
    private var adapter: ProductCarouselAdapter? = null
    private var carouselModel: ProductCarouselModel? = null
    private var nativeAd: NativeCustomTemplateAd? = null

    lateinit var binding: ProductCarouselFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so injected members are in place before onViewCreated builds the view
        // model.
        PregBabyApplication.getAppComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeSlides()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProductCarouselFragmentBinding.inflate(inflater, container, false)
        // Offsets are raw pixels: 12 on each side leaves 24 between neighbouring items, and the 0
        // gives no top or bottom space.
        binding.carouselRecyclerView.addItemDecoration(SpacingDecoration(12, 0))
        return binding.root
    }

    private fun observeSlides() {
        // Scoped to the activity, so every fragment that asks through requireActivity() gets the
        // same CalendarViewModel instance.
        calendarViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get<CalendarViewModel>(
            CalendarViewModel::class.java
        )

        // Observes with the view's lifecycle, so slides arrive only once it is started, after
        // onCreateView has set binding.
        calendarViewModel.productCarouselModel.observe(viewLifecycleOwner, ::renderProductSlides)
    }

    private fun renderProductSlides(model: ProductCarouselModel) {
        carouselModel = model
        // An empty slide list hides the container, and the visibility set here decides whether the
        // rest of the method runs.
        binding.slidesContainer.visibility = if (model.slides.size == 0) View.GONE else View.VISIBLE

        if (binding.slidesContainer.visibility == View.VISIBLE) {
            binding.recommendedProductsGroup.visibility = View.VISIBLE

            if (ProductCarouselConfig.recommendedProductsText().isNotEmpty()) {
                binding.recommendedProductsText.visibility = View.VISIBLE
                binding.recommendedProductsText.text = ProductCarouselConfig.recommendedProductsText()
            } else {
                binding.recommendedProductsText.visibility = View.GONE
            }

            // prefixedModel lives in the companion, so it spans all instances of this fragment; a
            // model that any of them already prefixed is not prefixed again, for example on a
            // repeat emission. A 2-slide list becomes 3, with Slide(1) at index 0.
            if (prefixedModel !== model) {
                model.slides.add(0, Slide(1))
                prefixedModel = model
            }
            // A new adapter on each render holds no ad, so insertAdSlide adds the kept nativeAd to
            // it again.
            adapter = ProductCarouselAdapter(requireContext())

            adapter?.bind(model)
            insertAdSlide()
            binding.carouselRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.carouselRecyclerView.adapter = adapter
        }
    }

    /**
     * Every request targets slot carousel1 at the carousel position; only browseNode changes per
     * call, and it goes into the custom params.
     */
    fun createAdRequest(browseNode: String?) = AdRequest(
        listOf("YOUR_AD_UNIT_ID"),
        "",
        "carousel1",
        "carousel",
        AdTargeting.positionTargeting("carousel1", "carousel"),
        AdTargeting.positionParams("carousel1", "carousel"),
        AdUtils.buildCustomParams(null, browseNode, null, null)
    )

    private fun setNativeAd(nativeAd: NativeCustomTemplateAd?) {
        this.nativeAd = nativeAd
        insertAdSlide()
    }

    private fun insertAdSlide() {
        // Does nothing until both a model and an ad are present.
        if (carouselModel?.slides != null && nativeAd != null) {
            var adPosition = ProductCarouselConfig.adPosition()
            // Clamps to the end of the list: a configured position of 5 with 3 slides gives 3,
            // which appends the ad slide.
            if (adPosition >= carouselModel!!.slides.size) adPosition = carouselModel!!.slides.size

            // Only add the ad if there are no slides currently in the spot, and we have an ad to show
            if (carouselModel!!.isSlideAt(adPosition)) {
                return
            }

            // The ad goes to the adapter first, then Slide(2) is inserted at the position, and the
            // rebind lets the adapter see the new slide.
            adapter?.addAd(nativeAd)
            carouselModel?.slides?.add(adPosition, Slide(2))
            adapter?.bind(carouselModel)
        }
    }

    class SpacingDecoration(private val leftRightSpacing: Int, private val topSpacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            outRect.left = leftRightSpacing
            outRect.right = leftRightSpacing

            // Top spacing goes only to the item at layout position 0, while bottom spacing goes to
            // every item.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = topSpacing
            }

            outRect.bottom = topSpacing
        }
    }

    fun loadAd(child: ChildInfo?) {
        // A null child skips the request and the datastore record.
        child?.let {
            val adRequest = createAdRequest(ChildViewModel.browseNode(child))
            // The renderer is tied to viewLifecycleOwner, so loadAd must be called while the
            // fragment has a view.
            adManager.createRenderer(adRequest, viewLifecycleOwner)
                .load(
                    requireContext(),
                    object : AdRendererListener() {
                        override fun onAdLoaded(nativeAd: NativeCustomTemplateAd?, adRequest: AdRequest) {
                            setNativeAd(nativeAd)
                        }
                    }
                )
            // Recorded right after the load starts, not inside onAdLoaded.
            application?.datastore?.recordCarouselAdRequest()
        }
    }

    /**
     * This method and isSlidesVisible both read the lateinit binding, so calling either before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    fun hideSlides() {
        binding.slidesContainer.visibility = View.GONE
    }

    fun isSlidesVisible() = binding.slidesContainer.visibility == View.VISIBLE

    companion object {
        private var prefixedModel: ProductCarouselModel? = null
    }
}
