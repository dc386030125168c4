/*
 * Presents the shopping checklist as tabbed pages, one ShoppingChecklistDetailsFragment per
 * section that matches the stage given by the "EXTRA.tab" extra. After binding the six required
 * views and configuring insets and the toolbar, onCreate registers this activity as a
 * ResultStateListener with ProgressViewModel through subscribe. showContent builds the pager and
 * tabs the first time only, tracked by sectionsLoaded. It can also jump once to a section
 * requested through "EXTRA.sectionId", and isEmptyResult decides whether a result counts as empty.
 */
package com.fenvetix.pregbaby.ui.nav.tools.checklist.shopping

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
import androidx.lifecycle.ViewModelLazy
import unnamed.Section
import unnamed.Api30InsetsController
import unnamed.Api35InsetsController
import unnamed.App
import unnamed.BaseActivity
import unnamed.DelayedPageSelection
import unnamed.EdgeToEdgeHelper
import unnamed.ErrorLog
import unnamed.ErrorUtils
import unnamed.InsetsViewWrapper
import unnamed.LegacyInsetsController
import unnamed.MainBinding
import unnamed.PageChangeDispatcher
import unnamed.ProgressViewModel
import unnamed.ResultStateListener
import unnamed.subscribe
import unnamed.CallbackDispatcher2
import unnamed.SectionListData
import com.fenvetix.pregbaby.ui.nav.tools.FragmentFactoryStateAdapter
import unnamed.SharedFactoryProducer
import unnamed.ShoppingChecklistDetailsFragment
import unnamed.TabLayoutHelper
import unnamed.ViewFinder

class ShoppingChecklistActivity : BaseActivity(), ResultStateListener {

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * Lazily obtained from this activity's viewModelStore with the factory from
     * SharedFactoryProducer. The first access is the subscribe call that closes onCreate.
     */
    val viewModel: ProgressViewModel by ViewModelLazy(
        ProgressViewModel::class,
        { viewModelStore },
        SharedFactoryProducer(4),
        { defaultViewModelCreationExtras }
    )

    /**
     * Holds the six looked-up views. It is assigned before subscribe, so the listener methods find
     * it set, while a read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MainBinding

    /**
     * Becomes true once the adapter exists. After that, content updates leave the pages and tabs
     * as first built, even if the filtered sections change.
     */
    var sectionsLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        val component = App.appComponent
        component.injectActivityFields(this)
        // Views are looked up one by one so a missing one can be reported by its id
        val view = layoutInflater.inflate(R.layout.activity_shopping_checklist, null, false)
        // missingId is set to each view's id just before that view is looked up. A null result
        // falls through to the fail call naming it, so a missing tabs view reports R.id.tabs.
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
                                // Casting fails with ClassCastException if the inflated root is
                                // not a CoordinatorLayout.
                                val root = view as CoordinatorLayout
                                binding = MainBinding(root, header, pager, progress, tabs, toolbar, 2)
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
                                ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackDispatcher2(this, 10))
                                setSupportActionBar(binding.toolbar)
                                getSupportActionBar()?.let {
                                    it.setTitle(getString(R.string.shopping_checklist__title))
                                    it.setDisplayShowTitleEnabled(false)
                                    it.setDisplayHomeAsUpEnabled(true)
                                }
                                // Subscribing comes after all setup, so each listener method runs
                                // with binding and the toolbar ready.
                                viewModel.subscribe(this, this, "ShoppingChecklistActivity")
                                return
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup came back null. The id is turned into its resource name for
        // the message.
        ErrorUtils.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun showEmptyState() {
        // Both the spinner and the pager are hidden for an empty result.
        binding.progressBar.setVisibility(View.GONE)
        binding.pager.setVisibility(View.GONE)
    }

    override fun showLoading() {
        // The pager's visibility is left unchanged.
        binding.progressBar.setVisibility(View.VISIBLE)
    }

    /**
     * The cast requires a SectionListData and throws ClassCastException otherwise. The completed
     * flag is unused here.
     */
    override fun showContent(data: Any, completed: Boolean) {
        val checklist = data as SectionListData
        binding.apply {
            progressBar.setVisibility(View.GONE)
            pager.setVisibility(View.VISIBLE)
            tabs.setVisibility(View.VISIBLE)
            pager.setCurrentItem(checklist.currentPage)
            val sectionList = checklist.sections.filterIsInstance<Section>()
            // The stage is the "EXTRA.tab" string, replaced by "Pregnancy" when empty and by "All"
            // when missing. A section survives if any of its non-null categories has an empty
            // targetAudience or one equal to the stage, ignoring case. For stage "Pregnancy",
            // categories "baby" and "PREGNANCY" keep the section.
            val sections = sectionList.filter { section ->
                section.dataList.filterNotNull().any { category ->
                    category.targetAudience.equals(
                        intent.getStringExtra("EXTRA.tab")?.ifEmpty { "Pregnancy" } ?: "All",
                        ignoreCase = true
                    ) || category.targetAudience.isEmpty()
                }
            }
            // Built only on the first content update. Headers and fragments are appended in
            // section order, so one position indexes both lists and the pager.
            if (!sectionsLoaded) {
                val listHeaders = mutableListOf<String>()
                val fragments = mutableListOf<Fragment>()
                sections.forEach { section ->
                    listHeaders.add(section.title)
                    val fragment = ShoppingChecklistDetailsFragment()
                    fragment.arguments = Bundle(1).apply {
                        putInt("ARGS.section_id", section.id)
                        putString("ARGS.section_tag", section.title)
                        // This stage matches the one used by the filter, so each fragment gets the
                        // stage its section passed.
                        putString(
                            "ARGS.stage_name",
                            intent.getStringExtra("EXTRA.tab")?.ifEmpty { "Pregnancy" } ?: "All"
                        )
                    }
                    fragments.add(fragment)
                }
                val adapter =
                    FragmentFactoryStateAdapter(this@ShoppingChecklistActivity, listHeaders) { position -> fragments[position] }
                pager.adapter = adapter
                // Tab labels are read from the adapter at the tab's position, which is the
                // listHeaders entry.
                TabLayoutHelper.createTabLayoutMediator(pager, tabs) { tab, position -> tab.text = adapter.getTitle(position) }
                // This sits inside the one-time block, so the callback is not added again on later
                // updates.
                pager.registerOnPageChangeCallback(PageChangeDispatcher(this@ShoppingChecklistActivity, 12))
                sectionsLoaded = true
            }
            // A requested section is opened once, then the extra is consumed
            if (intent != null && intent.hasExtra("EXTRA.sectionId")) {
                var index = 0
                var position = -1
                val sectionId = intent.getIntExtra("EXTRA.sectionId", -1)
                // Removing the extra before searching makes the jump a one-time action for this
                // intent, whether or not the id is found.
                intent?.removeExtra("EXTRA.sectionId")
                // A non-int value for the extra reads as -1 and, like any negative id, skips the
                // search.
                if (sectionId >= 0) {
                    // Finds the index of the first section with this id among the sections that
                    // pass the stage filter used for the pages; ids [3, 5] and sectionId 5 give
                    // position 1.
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
                    // Posting runs the selection after the current main-thread work, such as
                    // setting the adapter above. Position 0 is already the first page and -1 means
                    // not found, so neither is posted.
                    if (position > 0) {
                        pager.post(DelayedPageSelection(this@ShoppingChecklistActivity, position, 5))
                    }
                }
            }
        }
    }

    override fun showError(message: String, cause: Throwable?) {
        binding.progressBar.setVisibility(View.GONE)
        // Only the spinner is hidden; the pager and tabs stay as they were while showSnackbar
        // shows the message and cause.
        showSnackbar(activity = this, message = message, t = cause)
    }

    /**
     * Only null counts as empty. Every non-null result first goes through ErrorLog.report and then
     * returns false.
     */
    override fun isEmptyResult(data: Any?): Boolean {
        if (data == null) {
            return true
        }
        ErrorLog.report()
        return false
    }
}
