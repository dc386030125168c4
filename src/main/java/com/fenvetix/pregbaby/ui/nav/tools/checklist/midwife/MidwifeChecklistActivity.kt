/*
 * Shows the midwife checklist as swipeable tab pages, one per section that matches the stage
 * passed in the "EXTRA.tab" extra. onCreate checks each required view, builds the binding, sets up
 * insets and the toolbar, and only then registers this activity with HomeViewModel through
 * observe. The listener methods then switch between the spinner, the empty view, the pages and an
 * error snackbar. The first showContent builds the pages and the tab mediator, guarded by
 * sectionsLoaded, and a section named by "EXTRA.sectionId" is opened once, after which that extra
 * is removed.
 */
package com.fenvetix.pregbaby.ui.nav.tools.checklist.midwife

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import androidx.core.view.ViewCompat
import unnamed.Section
import unnamed.ActivityInsetsListener
import androidx.lifecycle.ViewModelLazy
import unnamed.Api30InsetsController
import unnamed.Api35InsetsController
import unnamed.App
import unnamed.BaseActivity
import unnamed.DataStateListener
import unnamed.observe
import unnamed.ViewModelFactoryProducer
import unnamed.DelayedPageSelection
import unnamed.EdgeToEdgeHelper
import unnamed.ErrorUtils
import unnamed.HomeViewModel
import unnamed.InsetsViewWrapper
import unnamed.LegacyInsetsController
import unnamed.MainBinding
import unnamed.ChecklistFragment
import unnamed.PageChangeDispatcher
import unnamed.SectionListData
import com.fenvetix.pregbaby.ui.nav.tools.FragmentFactoryStateAdapter
import unnamed.TabLayoutHelper
import unnamed.ViewFinder

class MidwifeChecklistActivity : BaseActivity(), DataStateListener {

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * Created lazily from this activity's viewModelStore, using the factory from
     * ViewModelFactoryProducer. In the shown code the first access is the observe call at the end
     * of onCreate.
     */
    val viewModel: HomeViewModel by ViewModelLazy(
        HomeViewModel::class,
        { viewModelStore },
        ViewModelFactoryProducer(15),
        { defaultViewModelCreationExtras }
    )

    /**
     * Assigned only once all six views are found. The listener methods read it, which works
     * because observe is called after this assignment; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainBinding

    /**
     * Set after the first showContent builds the adapter. Later content updates reuse those pages,
     * so a changed section list does not add, drop or reorder tabs.
     */
    var sectionsLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        val component = App.appComponent
        component.injectActivityFields(this)
        // Views are looked up one by one so a missing one can be reported by its id
        val view = layoutInflater.inflate(R.layout.activity_midwife_checklist, null, false)
        // Before each lookup, missingId is set to that view's id. When a lookup returns null, the
        // nested ifs fall through to the fail call with that id, so a missing pager reports
        // R.id.pager.
        var missingId = R.id.appBar
        if ((ViewFinder.findChildViewById(view, R.id.appBar) as AppBarLayout?) != null) {
            missingId = R.id.header
            val header = ViewFinder.findChildViewById(view, R.id.header) as FrameLayout?
            if (header != null) {
                missingId = R.id.pager
                val pager = ViewFinder.findChildViewById(view, R.id.pager) as ViewPager2?
                if (pager != null) {
                    missingId = R.id.progress
                    val progress = ViewFinder.findChildViewById(view, R.id.progress) as ProgressBar?
                    if (progress != null) {
                        missingId = R.id.tabs
                        val tabs = ViewFinder.findChildViewById(view, R.id.tabs) as TabLayout?
                        if (tabs != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewFinder.findChildViewById(view, R.id.toolbar) as Toolbar?
                            if (toolbar != null) {
                                val root = view as CoordinatorLayout
                                binding = MainBinding(root, header, pager, progress, tabs, toolbar, 1)
                                setContentView(root)
                                val insetsView = InsetsViewWrapper(binding.root)
                                val sdk = Build.VERSION.SDK_INT
                                // The insets controller implementation depends on the platform version
                                (if (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                    Api35InsetsController(window, insetsView)
                                } else if (sdk >= Build.VERSION_CODES.R) {
                                    Api30InsetsController(window, insetsView)
                                } else {
                                    LegacyInsetsController(window, insetsView)
                                }).setLightAppearance(resources.getBoolean(R.bool.is_light_mode))
                                ViewCompat.setOnApplyWindowInsetsListener(binding.root, ActivityInsetsListener(this, 19))
                                setSupportActionBar(binding.toolbar)
                                getSupportActionBar()?.let {
                                    it.setTitle(getString(R.string.midwife_checklist__title))
                                    it.setDisplayShowTitleEnabled(false)
                                    it.setDisplayHomeAsUpEnabled(true)
                                }
                                viewModel.observe(this, this, "MidwifeChecklistActivity")
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its resource name for the message.
        ErrorUtils.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun showEmptyState() {
        // Empty state hides both the spinner and the pager.
        binding.progressBar.setVisibility(View.GONE)
        binding.pager.setVisibility(View.GONE)
    }

    override fun showLoading() {
        // Only the spinner is shown; the pager keeps its current visibility.
        binding.progressBar.setVisibility(View.VISIBLE)
    }

    /**
     * The data is cast to SectionListData, so any other type throws ClassCastException. The
     * completed flag is not read here.
     */
    override fun showContent(data: Any, completed: Boolean) {
        val checklist = data as SectionListData
        binding.apply {
            progressBar.setVisibility(View.GONE)
            pager.setVisibility(View.VISIBLE)
            tabs.setVisibility(View.VISIBLE)
            pager.setCurrentItem(checklist.currentPage)
            // filterIsInstance drops nulls and any entries that are not Section.
            val sectionList = checklist.sections.filterIsInstance<Section>()
            // A section is kept when at least one non-null category has an empty targetAudience or
            // one equal to the stage, ignoring case. The stage is the "EXTRA.tab" value,
            // "Pregnancy" when that value is empty and "All" when it is absent. With no extra, a
            // section whose categories are "pregnancy" and "baby" is dropped, while one with an
            // "ALL" category is kept.
            val sections =
                sectionList.filter { section ->
                    section.dataList.filterNotNull().any { category ->
                        category.targetAudience.equals(
                            intent.getStringExtra("EXTRA.tab")?.ifEmpty { "Pregnancy" } ?: "All",
                            ignoreCase = true
                        ) || category.targetAudience.isEmpty()
                    }
                }
            // Pages are built only on the first content update. listHeaders and fragments are
            // filled in the same order as sections, so one pager position indexes both lists.
            if (!sectionsLoaded) {
                val listHeaders = mutableListOf<String>()
                val fragments = mutableListOf<Fragment>()
                sections.forEach { section ->
                    listHeaders.add(section.title)
                    val fragment = ChecklistFragment()
                    fragment.arguments = Bundle(1).apply {
                        putInt("ARGS.section_id", section.id)
                        putString("ARGS.section_tag", section.title)
                        // The stage is derived the same way as in the filter above, so each page
                        // receives the stage its section was kept for.
                        putString(
                            "ARGS.stage_name",
                            intent.getStringExtra("EXTRA.tab")?.ifEmpty { "Pregnancy" } ?: "All"
                        )
                    }
                    fragments.add(fragment)
                }
                val adapter = FragmentFactoryStateAdapter(this@MidwifeChecklistActivity, listHeaders) { position -> fragments[position] }
                pager.adapter = adapter
                TabLayoutHelper.createTabLayoutMediator(pager, tabs) { tab, position -> tab.text = adapter.getTitle(position) }
                // Because this block runs once, the page change callback is registered only once,
                // however many content updates arrive.
                pager.registerOnPageChangeCallback(PageChangeDispatcher(this@MidwifeChecklistActivity, 10))
                sectionsLoaded = true
            }
            // A requested section is opened once, then the extra is consumed
            if (intent != null && intent.hasExtra("EXTRA.sectionId")) {
                var index = 0
                var position = -1
                val sectionId = intent.getIntExtra("EXTRA.sectionId", -1)
                // The extra is removed before the search. Later content updates for this intent
                // therefore skip the jump, even when the id is negative or not found.
                intent?.removeExtra("EXTRA.sectionId")
                if (sectionId >= 0) {
                    // position is the index among the sections kept by the stage filter, as in the
                    // pager. For kept ids [4, 7, 9] and sectionId 9, position is 2.
                    val iterator = sections.iterator()
                    while (true) {
                        if (iterator.hasNext()) {
                            if (iterator.next().id == sectionId) {
                                position = index
                                break
                            }
                            index++
                        } else {
                            break
                        }
                    }
                    // Position 0 is the first page and -1 means no kept section has the id, so
                    // neither posts a selection. post queues the selection so it runs after the
                    // current main-thread work, such as setting the adapter above.
                    if (position > 0) {
                        pager.post(DelayedPageSelection(this@MidwifeChecklistActivity, position, 2))
                    }
                }
            }
        }
    }

    /**
     * Only the spinner is hidden; the pager and tabs keep whatever visibility they had. The
     * message and cause go to showSnackbar.
     */
    override fun showError(message: String, cause: Throwable?) {
        binding.progressBar.setVisibility(View.GONE)
        showSnackbar(activity = this, message = message, t = cause)
    }
}
