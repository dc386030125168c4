/*
 * Shows one shopping-checklist section: a header with a circular progress indicator and two filter
 * chips, an optional sponsor strip, a product list and a top ad. The fragment borrows its view
 * model from the host activity and registers with it as a data listener. showSponsor, the listener
 * callback, picks the section matching sectionId out of a section list, fills the header and
 * sponsor strip and passes the section to the adapter. Data also flows the other way. Chip taps
 * call the view model's filter methods. Product ticks write to the shopping DAO and set
 * previousProgress, so the next showSponsor can compare the old and new progress and show a
 * milestone dialog.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregbaby.ui.nav.tools.checklist.shopping.ShoppingChecklistActivity
import com.fenvetix.pregbaby.ui.nav.tools.checklist.shopping.common.CircularStepIndicator
import com.fenvetix.pregnancytracker.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.launch

class ShoppingChecklistDetailsFragment : BaseFragment(), DataListener<Any?> {

    /**
     * Assigned in onCreateView; since it is lateinit, reading it earlier throws.
     */
    lateinit var binding: WebViewHeaderBinding
    /**
     * Borrowed from the host activity in onAttach and cleared in onDetach; it stays null if the
     * host is not a ShoppingChecklistActivity, so every use is null-safe.
     */
    var viewModel: ProgressViewModel? = null
    private var adapter: HomeFeedAdapter2? = null
    private var dataSource: AdRequestFactory? = null
    /**
     * The top ad once requested; while it is non-null, onResume sends no further ad request for
     * this fragment instance.
     */
    private var cachedState: Ad2? = null
    /**
     * The last section handed to the adapter, resubmitted on each resume.
     */
    private var selectedItem: Section? = null

    /**
     * Holds -1 when the argument is absent.
     */
    var sectionId: Int = -1
    private var stageName: String = ""
    private var sectionTag: String = ""
    /**
     * While true, the chip listener ignores check changes, so showSponsor can set the chips in
     * code without writing a filter back to the view model.
     */
    var ignoreCheckChanges: Boolean = false
    /**
     * Progress before the latest product tick; -1 means there is no baseline, so no milestone
     * dialog is considered.
     */
    private var previousProgress: Float = -1F

    /**
     * One random value per fragment instance, shared by the ad factory and screen tracking, as the
     * midwife checklist's fragment keeps it.
     */
    private val defaultTag by lazy { java.util.UUID.randomUUID().toString() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        sectionId = arguments?.getInt("ARGS.section_id") ?: -1
        sectionTag = arguments?.getString("ARGS.section_tag") ?: ""
        stageName = arguments?.getString("ARGS.stage_name") ?: ""
        parentFragment
        // The view model is taken from the activity rather than created, so all fragments of that
        // activity share its state.
        viewModel = (this.context as? ShoppingChecklistActivity)?.viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is built by hand: each required child is looked up in turn, and a missing
        // one ends in a NullPointerException that names it.
        val view = inflater.inflate(R.layout.fragment_shopping_checklist_details, container, false)

        // Id of the view reported when a required child is missing
        var missingId = R.id.adContainer
        // missingId always names the next view to be checked, so the final throw reports the first
        // absent one. For example, if recycler_view is absent, missingId is recycler_view when
        // control reaches the throw.
        val adContainer = ViewBindings.findChildViewById<View>(view, R.id.adContainer)
        if (adContainer != null) {
            val adBinding = AdFooterBinding.bind(adContainer)
            missingId = R.id.header_view
            val headerView = ViewBindings.findChildViewById<View>(view, R.id.header_view)
            if (headerView != null) {
                // A missing header child throws here with the header's resource name instead of
                // falling through to the final throw.
                val chips = ViewBindings.findChildViewById<ChipGroup>(headerView, R.id.chips)
                if (chips == null) {
                    throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.chips))
                    return null
                }
                val circularStepIndicator =
                    ViewBindings.findChildViewById<CircularStepIndicator>(headerView, R.id.circularStepIndicator)
                if (circularStepIndicator == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " +
                            headerView.resources.getResourceName(R.id.circularStepIndicator)
                    )
                    return null
                }
                val itemIHave = ViewBindings.findChildViewById<Chip>(headerView, R.id.item_i_have)
                if (itemIHave == null) {
                    throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.item_i_have))
                    return null
                }
                val itemINeed = ViewBindings.findChildViewById<Chip>(headerView, R.id.item_i_need)
                if (itemINeed == null) {
                    throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.item_i_need))
                    return null
                }
                val headerBinding = ChecklistHeaderBinding(
                    headerView as ConstraintLayout,
                    chips,
                    circularStepIndicator,
                    itemIHave,
                    itemINeed,
                )
                missingId = R.id.iv_sponsor
                val sponsorImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_sponsor)
                if (sponsorImageView != null) {
                    missingId = R.id.nestedScrollView
                    // The scroll view and the barrier below are only checked for presence and are
                    // not stored in the binding.
                    if (ViewBindings.findChildViewById<NestedScrollView>(view, R.id.nestedScrollView) != null) {
                        missingId = R.id.recycler_view
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                        if (recyclerView != null) {
                            missingId = R.id.sponsor_barrier
                            if (ViewBindings.findChildViewById<Barrier>(view, R.id.sponsor_barrier) != null) {
                                missingId = R.id.sponsor_group
                                val sponsorGroup = ViewBindings.findChildViewById<Group>(view, R.id.sponsor_group)
                                if (sponsorGroup != null) {
                                    missingId = R.id.tv_sponsor
                                    val sponsorTextView =
                                        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_sponsor)
                                    if (sponsorTextView != null) {
                                        val root = view as ConstraintLayout
                                        binding = WebViewHeaderBinding(
                                            root,
                                            adBinding,
                                            headerBinding,
                                            sponsorImageView,
                                            recyclerView,
                                            sponsorGroup,
                                            sponsorTextView,
                                        )

                                        val context = root.context

                                        // With no item animator, resubmitting a section does not
                                        // animate its rows.
                                        binding.recyclerView.itemAnimator = null
                                        // Offsets of 10 dp and 104 dp are converted to pixels for
                                        // the current display density.
                                        binding.recyclerView.addItemDecoration(
                                            SpacingItemDecoration(
                                                0,
                                                DimensionUtils.dpToPx(10, context),
                                                0,
                                                0,
                                                0,
                                                0,
                                                0,
                                                0,
                                                DimensionUtils.dpToPx(104, context)
                                            )
                                        )

                                        // The offset is applied in a posted runnable, which runs
                                        // after the chip's pending layout pass.
                                        binding.header.item_i_need.post {
                                            binding.header.circularStepIndicator.setStepOffset(-12)
                                        }

                                        // Both chips checked maps to All and neither to None.
                                        // Resetting previousProgress to -1 means no milestone
                                        // dialog follows a filter change.
                                        // The chip group reports no change of a multi-choice
                                        // group, so each chip's change is taken.
                                        val onChipChecked = CompoundButton.OnCheckedChangeListener { _, _ ->
                                            if (ignoreCheckChanges) return@OnCheckedChangeListener
                                            // getCheckedState reads both chips after the change,
                                            // so one listener serves both of them.
                                            when (getCheckedState(binding.header.chips)) {
                                                FilterMode.All -> viewModel?.addAll(sectionId)
                                                FilterMode.ItemIHave -> viewModel?.removeNeedAll(sectionId)
                                                FilterMode.ItemINeed -> viewModel?.removeHaveAll(sectionId)
                                                FilterMode.None -> viewModel?.removeAll(sectionId)
                                            }
                                            ignoreCheckChanges = false
                                            previousProgress = -1F
                                        }
                                        // Both chips share the listener, so checking either one
                                        // sends the combined filter state.
                                        binding.header.item_i_have.setOnCheckedChangeListener(onChipChecked)
                                        binding.header.item_i_need.setOnCheckedChangeListener(onChipChecked)

                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the adapter is dropped; the binding stays assigned until the next onCreateView.
        adapter = null
    }

    override fun onDetach() {
        super.onDetach()
        viewModel = null
    }

    override fun onFirstResume() {
        // Tracking is skipped when the fragment is no longer attached to a context.
        val context = context ?: return

        val tag = sectionTag
        // This local stageName shadows the field: the view model's display name is reported, or an
        // empty string when there is no view model.
        val stageName = viewModel?.getDisplayName().orEmpty()
        // The same per-instance tag is given to the ad factory in onViewCreated, so the screen
        // view and the ads share it.
        val fallbackTag = defaultTag
        val userContext = ParamFactory.buildUserContext(AppUtils5.getAppState())
        val isLightMode = context.getResources().getBoolean(R.bool.is_light_mode)

        val contentConfig = listOf(
            userContext,
            ConfiguredWidget(context, "tools", "", "shopping checklist", "tools", "", "", "", stageName, isLightMode),
        )
        // The section tag is the screen tag, and the screen view is sent to both trackers.
        AnalyticsTracker3.trackScreenView(context, tag, "shopping checklist", fallbackTag, contentConfig)
        LocalyticsTracker.tagScreenViewed(tag, "shopping checklist", "Tools")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built once the view exists, because the adapter created next needs it.
        dataSource = AdRequestFactory(
            view.context,
            sectionTag,
            defaultTag,
            1
        )

        // The adapter receives this fragment as its data listener and the three product callbacks
        // defined below.
        adapter = HomeFeedAdapter2(
            view.context,
            this,
            dataSource,
            ::onShopNowClicked,
            ::onItemCheckedStateChanged,
            ::onArticleClicked
        ).also {
            binding.recyclerView.adapter = it
        }
        // The registration is tied to the view's lifecycle owner, so it follows the view rather
        // than the whole fragment.
        viewModel?.observe(viewLifecycleOwner, this, "ShoppingChecklistDetailsFragment")
    }

    override fun onResume() {
        super.onResume()
        // selectedItem is null before the first section arrives, so the adapter then gets a null
        // source.
        adapter?.submitSource(selectedItem, null)
        if (cachedState == null) {
            val settings = dataSource?.getToolsTopAd()
            // Cached before the request is made, so a later resume does not request the ad again
            // even if loading fails.
            cachedState = settings as Ad2?
            // Create requests from settings
            if (settings is Ad2) {
                AdRequestFactory2.createAdRequest(settings, this).load(requireContext(), AdLoadListener(this, 6))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        screenTracked = false
    }

    override fun showSponsor(rowItem: Any?, isChecked: Boolean) {
        // A row item of another type throws ClassCastException; when no section has sectionId,
        // nothing on screen changes.
        rowItem as SectionListData
        (rowItem.sections as List<Section>).firstOrNull { it.id == sectionId }?.let { section ->
            val headerData = section.checklistHeaderData
            val progress = headerData.progress

            val sponsorName = section.brandedContentSponsor
            val sponsorImage = section.brandedContentSponsorImg

            // The sponsor strip shows only when both the name and the image are non-blank.
            if (sponsorName.isNullOrBlank() || sponsorImage.isNullOrBlank()) {
                binding.sponsorGroup.isVisible = false
            } else {
                binding.sponsorGroup.isVisible = true
                binding.sponsorTextView.text = sponsorName
                // A relative image path is prefixed with the base URL string, while a full http or
                // https URL is used unchanged.
                ImageLoader.loadImage(
                    binding.sponsorImageView,
                    if (!URLUtil.isNetworkUrl(sponsorImage))
                        "${getString(R.string.baby_center_base_url)}$sponsorImage" else sponsorImage
                )
                binding.sponsorImageView.setOnClickListener {
                    // A missing sponsor URL is passed as an empty string.
                    it.context.startActivity(createSponsorIntent(it, section.brandedContentSponsorUrl.orEmpty(), sectionTag))
                    // The action event of the page's tracker: the sponsor is the partner named.
                    com.fenvetix.analytics.Analytics.trackAction(
                        "Header ad",
                        "shopping checklist",
                        sponsorName,
                        "${sectionTag}:$sponsorName"
                    )
                }
            }

            binding.header.circularStepIndicator.progress = progress

            // The flag is raised around the programmatic chip changes, so the shared chip listener
            // returns early instead of calling the view model.
            ignoreCheckChanges = true
            when (headerData.filterType) {
                FilterMode.All -> binding.header.run {
                    item_i_have.isChecked = true
                    item_i_need.isChecked = true
                }
                FilterMode.ItemIHave -> binding.header.item_i_have.isChecked = true
                FilterMode.ItemINeed -> binding.header.item_i_need.isChecked = true
                FilterMode.None -> {
                    ignoreCheckChanges = false
                }
            }
            // The chips are only set to checked here and are never unchecked, so this update
            // relies on the chips' current state for the rest.
            ignoreCheckChanges = false

            // Hand the section to the adapter from the lifecycle scope
            lifecycle.coroutineScope.launch {
                // selectedItem is updated together with the adapter, so a later resume resubmits
                // this section.
                selectedItem = section
                adapter?.submitSource(section, null)
            }

            // Show a progress dialog when a milestone is reached
            if (previousProgress >= 0F) {
                // The checks run in order, so Complete wins. For example, 0 to 100 gives Complete,
                // 40 to 55 gives Halfway, 0 to 10 gives Initial, and 60 to 70 gives no dialog.
                val stage = when {
                    progress == 100F -> ChecklistStage.Complete
                    previousProgress < 50F && progress >= 50F -> ChecklistStage.Halfway
                    previousProgress == 0F && progress > 0F -> ChecklistStage.Initial
                    else -> null
                }
                // The baseline is consumed here, so later updates without a new tick show no
                // dialog.
                previousProgress = -1F
                if (stage != null) {
                    val fragmentManager = childFragmentManager
                    // The tag lookup keeps a second dialog from opening while one is already
                    // shown.
                    if (fragmentManager.findFragmentByTag("ShoppingChecklistDialogFragment") == null) {
                        ChecklistDialogFragment().apply {
                            // The dialog receives the stage by its enum name.
                            arguments = Bundle(1).apply { putString("ARGS.state", stage.name) }
                        }.show(fragmentManager, "ShoppingChecklistDialogFragment")
                    }
                }
            }
        }
    }

    /** The sponsor strip's tap: [url] in the app's web view, tracked under the section's [pageName]. */
    private fun createSponsorIntent(view: View, url: String, pageName: String): android.content.Intent =
        com.fenvetix.pregbaby.ui.webview.WebViewActivity.getLaunchIntent(view.context, url, pageName)

    /**
     * A product ticked or unticked in category [categoryId] (the section list's check callback): the section's
     * progress before it becomes the baseline showSponsor compares with, and the choice is stored as the user's
     * ShoppingChecklist row (without a user, under "-1", as the view model reads them), which the selection follows.
     */
    fun onItemCheckedStateChanged(categoryId: Int, item: ChecklistItem, isChecked: Boolean) {
        // selectedItem is null before any section arrives, which leaves -1 and so no milestone
        // check.
        previousProgress = selectedItem?.checklistHeaderData?.progress ?: -1F
        val userId = viewModel?.currentUser?.globalId ?: "-1"
        val dao = (App.appComponent.providerQ.get() as DaoProvider).database.shoppingDao()
        // The write runs in the lifecycle's coroutine scope, so it is cancelled if that lifecycle
        // ends before the write completes.
        lifecycle.coroutineScope.launch { dao.setSelected(userId, stageName, sectionId, categoryId, item.id, isChecked) }
    }

    /** A product's shop-now button: the product's page, then the commerce event. */
    fun onShopNowClicked(item: ChecklistItem) = openItem(item, item.itemUrl, "commerce")

    /** A product's related article (its description carries the article's link), then the event. */
    fun onArticleClicked(item: ChecklistItem) = openItem(item, item.itemDescription, "related_article")

    /** Opens [url] and sends the tap for [category]; a missing view model sends an empty display name. */
    private fun openItem(item: ChecklistItem, url: String, category: String) {
        // Without an attached context, the tap neither opens the page nor sends the event.
        val context = context ?: return
        openWebView(context, url)
        val displayName = viewModel?.getDisplayName() ?: ""
        // The event context carries the item's id, the opened URL and the given category.
        val eventContext = PlatformContext(item.id.toString(), "native", url, "shopping checklist", listOf(category))
        val userContext = ParamFactory.buildUserContext(AppUtils5.getAppState())
        // Apart from the display name taken here, this matches the tools context sent with the
        // screen view in onFirstResume.
        val toolsContext = PlatformContext(context, "tools", "", "shopping checklist", "tools", "", "", "", displayName, context.resources.getBoolean(R.bool.is_light_mode))
        AnalyticsTracker3.send(context, eventContext, listOf(userContext, toolsContext))
    }

    fun validateType(rowItem: Any): Boolean {
        throw ClassCastException()
    }

    override fun clearSelection() {
        // selectedItem is kept, so the next onResume submits it again.
        adapter?.submitSource(null, null)
    }

    fun getCheckedState(chipGroup: ChipGroup): FilterMode {
        // The chip ids come from the binding rather than from chipGroup, so the group passed in
        // must contain these chips for a match.
        val needChipId = binding.header.item_i_need.id
        val haveChipId = binding.header.item_i_have.id
        val chips = chipGroup.checkedChipIds
        return when {
            // Both checked is tested first. For example, [need, have] gives All, [have] gives
            // ItemIHave, and an empty list gives None.
            chips.containsAll(listOf(needChipId, haveChipId)) -> {
                FilterMode.All
            }
            chipGroup.checkedChipIds.contains(needChipId) -> {
                FilterMode.ItemINeed
            }
            chipGroup.checkedChipIds.contains(haveChipId) -> {
                FilterMode.ItemIHave
            }
            else -> FilterMode.None
        }
    }
}
