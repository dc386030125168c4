/*
 * Shows one midwife checklist section, picked by the section id in the fragment's arguments, as a
 * list with a sponsor banner and a top ad. The host activity's view model supplies the data:
 * onViewCreated starts a sync and registers the fragment as its listener, and showSponsor finds
 * the matching section, fills the sponsor views, keeps it in selectedItem and hands it to the
 * adapter. The adapter's callbacks reach the handler methods, which write rows through the DAOs
 * and then call sync so the view model reloads. Screen views, taps and the sponsor impression are
 * tracked with the profile's stage key.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.nav.tools.checklist.midwife.adapter.MoreOption
import com.fenvetix.pregbaby.ui.nav.tools.checklist.midwife.MidwifeChecklistActivity
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The view model reaches this fragment through the DataListener methods showSponsor and
 * clearSelection, but only after onViewCreated has registered it.
 */
class ChecklistFragment : BaseFragment(), DataListener<SectionListData> {

    lateinit var binding: ChecklistFragmentBinding

    /**
     * Stays null unless the host is a MidwifeChecklistActivity, and then every viewModel?. call
     * below does nothing.
     */
    var viewModel: HomeViewModel? = null
    var adapter: MidwifeChecklistAdapter? = null
    var adProvider: AdRequestFactory? = null
    /**
     * Once set, it is kept for the life of the fragment, so the ad is requested at most once.
     */
    var ad: Ad2? = null

    /**
     * Null until showSponsor finds the section, so addOrUpdateQuestion falls back to category -1
     * before then.
     */
    var selectedItem: Section? = null

    var sectionId = -1
    var stageName = ""
    var sectionTag = ""

    /**
     * Generated on first access and then fixed, so the ad requests, tracking events and impression
     * of one fragment instance share one random id.
     */
    val screenName: String by lazy { UUID.randomUUID().toString() }

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        // With no arguments, sectionId stays -1 and the tags stay empty, so showSponsor matches
        // only a section whose id is -1.
        sectionId = arguments?.getInt("ARGS.section_id") ?: -1
        sectionTag = arguments?.getString("ARGS.section_tag") ?: ""
        stageName = arguments?.getString("ARGS.stage_name") ?: ""
        viewModel = (context as? MidwifeChecklistActivity)?.viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This assigns the lateinit binding, so showSponsor must not run before onCreateView.
        binding = ChecklistFragmentBinding.inflate(inflater, container, false)
        val context = binding.root.context

        setupRecyclerView(binding.recyclerView)
        // The bottom spacing is much larger than the top, leaving room under the last row.
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(top = 10.dpToPx(context), bottom = 104.dpToPx(context))
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context
        adProvider = AdRequestFactory(context, sectionTag, screenName, 0)
        // Each callback is a method reference to a handler here; the adapter calls back into the
        // fragment, and the fragment stores the change.
        adapter = MidwifeChecklistAdapter(
            context = context,
            lifecycleOwner = this,
            adProvider = adProvider,
            listener = ::onItemCheckedStateChanged,
            menuListener = ::onMenuOptionSelected,
            questionListener = ::addOrUpdateQuestion,
            articleClickListener = ::onArticleClicked
        )
        binding.recyclerView.adapter = adapter

        // The sync runs in viewModelScope, so it outlives this view; observe is then tied to the
        // view's lifecycle, not the fragment's.
        viewModel?.let { viewModel ->
            viewModel.viewModelScope.launch { viewModel.sync() }
        }
        viewModel?.observe(viewLifecycleOwner, this, "MidwifeChecklistFragment")
    }

    override fun onResume() {
        super.onResume()

        // Before the first showSponsor this submits null, the same as clearSelection.
        adapter?.submitSource(selectedItem, null)

        // The ad is requested only when the feature flag resource is true and no ad is held yet;
        // if the provider returns null, the next resume tries again.
        if (ad == null && resources.getBoolean(R.bool.feature_flag__midwife_checklist__ad)) {
            ad = adProvider?.getToolsTopAd() as Ad2?
            ad?.let { ad ->
                context?.let { context ->
                    AdRequestFactory2.createAdRequest(ad, this)
                        .load(context, AdLoadListener(this, 5))
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        screenTracked = false
    }

    override fun onFirstResume() {
        // Leaves without tracking when the fragment is detached; otherwise both trackers get the
        // same screen view.
        val context = context ?: return

        val tag = sectionTag
        // An empty stage key is sent when there is no profile or metadata.
        val stage = viewModel?.profileState?.getMetadata()?.key ?: ""
        val screenName = screenName
        val commonParams = ParamFactory.buildUserContext(UserSession.currentUser())
        val isLightMode = context.resources.getBoolean(R.bool.is_light_mode)
        SnowplowManager.trackScreenView(
            context, tag, "question checklist", screenName,
            listOf(
                commonParams,
                PlatformContext(context, "tools", "", "question checklist", "tools", "", "", "", stage, isLightMode)
            )
        )

        LocalyticsTracker.tagScreenViewed(tag, "question checklist", "Tools")
    }

    override fun showSponsor(data: SectionListData, ad: Boolean) {
        // If no section has id sectionId, nothing happens: the sponsor views stay as they were and
        // the list is not submitted.
        data.sections.filterIsInstance<Section>().find { it.id == sectionId }?.let { section ->
            val sponsor = section.brandedContentSponsor.orEmpty()
            val sponsorImgUrl = section.brandedContentSponsorImg.orEmpty()
            // The banner needs both a name and an image URL; with either one blank the group is
            // hidden, but the section is still listed and the impression still sent.
            if (sponsor.isNotBlank() && sponsorImgUrl.isNotBlank()) {
                binding.sponsorGroup.visibility = View.VISIBLE
                binding.sponsorTextView.text = sponsor
                ImageLoader.loadImage(
                    binding.sponsorImageView,
                    if (URLUtil.isNetworkUrl(sponsorImgUrl)) {
                        sponsorImgUrl
                    } else {
                        getString(R.string.baby_center_base_url) + sponsorImgUrl
                    }
                )
                // A checklist section carries no sponsor image size, so the unknown size (1) goes
                // with the sponsor's URL, here and in the impression below.
                binding.sponsorImageView.setOnClickListener {
                    openSponsorUrl(
                        screenName = screenName,
                        categoryId = sectionId,
                        categoryTag = "answers_category",
                        width = 1,
                        height = 1,
                        brandedContentUrl = section.brandedContentSponsorUrl,
                        sponsor = sponsor,
                        inTools = false,
                        inSponsoredTextLink = false,
                        inRelatedAppLink = false
                    )
                }
            } else {
                binding.sponsorGroup.visibility = View.GONE
            }

            // This runs in the fragment's lifecycle scope. selectedItem and the list are set
            // before the context check, so a detached fragment still updates them and only skips
            // the impression.
            lifecycle.coroutineScope.launch {
                // Kept so onResume can resubmit the same section, as the shopping checklist's page
                // does; the list shows the section's rows.
                selectedItem = section
                adapter?.submitSource(section, null)
                val context = context ?: return@launch
                val appRepository = AppRepository.lazyDefault.value as AppRepository
                // With no timeline variant, the impression sends "none" in its string data and
                // passes a null content target.
                val timelineTarget = section.getPerinatalTimelineVariant()
                appRepository.submitSponsoredContentImpression(
                    siteId = "480945",
                    intData = intArrayOf(1331, sectionId),
                    stringData = arrayOf(sectionTag, screenName, viewModel?.profileState?.getMetadata()?.key ?: "", timelineTarget?.getJsonValue() ?: "none"),
                    force = false,
                    params = context.getBasicParams(
                        contentTarget = timelineTarget,
                        categoryId = sectionId,
                        categoryTag = "answers_category",
                        width = 1,
                        height = 1,
                        brandedContentUrl = section.brandedContentSponsorUrl,
                        sponsor = sponsor,
                        inTools = false,
                        inSponsoredTextLink = false,
                        inRelatedAppLink = false
                    )
                )
            }
        }
    }

    /** The section's list: its rows one under another. */
    fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    /** The user's midwife checklist data (stored items and questions) over the app's database. */
    private val daos: DaoProvider
        get() = App.appComponent.providerQ.get() as DaoProvider

    /** Without a profile the rows are stored under "-1", as the view model reads them. */
    private val userId: String
        get() = viewModel?.profileState?.globalId ?: "-1"

    /**
     * An item ticked or unticked in category [categoryId] (the section rows' check callback): its
     * state is stored as the user's MidwifeChecklist row of this stage and section, and the view
     * model reloads the stored rows.
     */
    fun onItemCheckedStateChanged(categoryId: Int, item: ChecklistItem, isChecked: Boolean) {
        // The item's stored row, if any, is replaced (id 0 stores a new one).
        val rowId = (viewModel?.itemsFlow?.value as List<*>?)?.filterIsInstance<MidwifeChecklistItem>()
            ?.lastOrNull { it.sectionId == sectionId && it.categoryId == categoryId && it.itemId == item.id }?.id ?: 0L
        val entity = MidwifeChecklistEntity(rowId, userId, stageName, sectionId, categoryId, item.id, isChecked)
        // The view model is copied to a local before the launch, so the sync after the write goes
        // to the same view model that was read for the row id.
        val viewModel = viewModel
        lifecycle.coroutineScope.launch {
            // The insert is awaited before the sync, so the reload already contains the new state.
            daos.database.daoQueryHolder().insert(entity)
            viewModel?.sync()
        }
    }

    /**
     * A question's "more" menu (the ask-a-question card hands every option here): Delete removes
     * the stored question; Edit was already loaded into the card's form by the card.
     */
    fun onMenuOptionSelected(item: ChecklistItem, option: MoreOption) {
        // Every option other than Delete ends here without storing anything.
        if (option != MoreOption.Delete) return
        val viewModel = viewModel
        lifecycle.coroutineScope.launch {
            daos.database.daoQueryHolderC().delete(item.id.toLong())
            viewModel?.sync()
        }
    }

    /**
     * The ask-a-question card's submission: a new question (id 0) or an edited one (its own id),
     * stored under this stage, section and the section's question category.
     */
    fun addOrUpdateQuestion(item: ChecklistItem) {
        // The question category is the first entry in the section whose checklist type is
        // Question; with no such entry, or with no section yet, the question is stored under -1.
        val categoryId = selectedItem?.dataList?.firstOrNull { it?.checklistData?.checklistType == PostLabel.Question }?.id ?: -1
        // The time is taken at each save, so editing a question also gives it a new timestamp.
        val entity = MidwifeQuestionEntity(item.id.toLong(), userId, stageName, sectionId, categoryId, System.currentTimeMillis(), item.itemName)
        val viewModel = viewModel
        lifecycle.coroutineScope.launch {
            daos.database.daoQueryHolderC().insert(entity)
            viewModel?.sync()
        }
    }

    /** An item's related article: its page in the web view, then the tap for the question checklist. */
    fun onArticleClicked(item: ChecklistItem) {
        // When detached, neither the web view nor the tracking event happens.
        val context = context ?: return
        val url = item.itemUrl
        openWebView(context, url)
        val stage = viewModel?.profileState?.getMetadata()?.key ?: ""
        SnowplowManager.send(
            context,
            PlatformContext(item.id.toString(), "native", url, "question checklist", listOf("related_article")),
            listOf(
                ParamFactory.buildUserContext(UserSession.currentUser()),
                PlatformContext(context, "tools", "", "question checklist", "tools", "", "", "", stage, context.resources.getBoolean(R.bool.is_light_mode))
            )
        )
    }

    /**
     * The sponsor logo's tap: the sponsor's page [brandedContentUrl] opens, then the tap is sent
     * as the question checklist's sponsored logo.
     */
    fun openSponsorUrl(
        screenName: String,
        categoryId: Int,
        categoryTag: String,
        width: Int,
        height: Int,
        brandedContentUrl: String?,
        sponsor: String,
        inTools: Boolean,
        inSponsoredTextLink: Boolean,
        inRelatedAppLink: Boolean
    ) {
        val context = context ?: return
        // A null sponsor URL becomes an empty string, and the web view and the event both get that
        // value.
        val url = brandedContentUrl.orEmpty()
        openWebView(context, url)
        val stage = viewModel?.profileState?.getMetadata()?.key ?: ""
        SnowplowManager.send(
            context,
            PlatformContext(sponsor, "native", url, "question checklist", listOf("sponsored_logo")),
            listOf(
                ParamFactory.buildUserContext(UserSession.currentUser()),
                PlatformContext(context, "tools", "", "question checklist", "tools", "", "", "", stage, context.resources.getBoolean(R.bool.is_light_mode))
            )
        )
    }

    override fun clearSelection() {
        // This only empties the list; selectedItem keeps the old section, so the next onResume
        // submits it again.
        adapter?.submitSource(null, null)
    }
}
