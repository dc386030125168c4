/*
 * Hosts the bottom-tab screen. onCreate builds a menu that depends on the user mode and resource
 * flags, restores the last tab, and routes each tap to showTab. showTab swaps the fragment in the
 * container and reports the click through the outgoing fragment's presenter. The More item opens a
 * separate activity instead and is never left selected. Tab arguments travel on the navigation
 * view's tag from selectTab to showTab, and badges are refreshed from the BottomNavigationData
 * given to onFeatureResult.
 */
package unnamed

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.ui.nav.more.MoreActivity
import com.fenvetix.pregbaby.ui.nav.tools.tab.ToolsFragment
import com.fenvetix.pregnancytracker.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Subclasses inherit the whole tab setup from onCreate; onFeatureResult and onSaveInstanceState
 * are final, so badge updates and saved tab state work as written here.
 */
abstract class BottomNavigationActivity : DeeplinkActivity(), AppCalendarTabCallbacks<Any> {

    lateinit var bottomNavigationView: BottomNavigationView
    lateinit var navigationViewModel: PromotionsViewModel

    companion object {

        const val DEFAULT_INDEX = 0

        /**
         * Reports a tab click using the presenter of the fragment being left; when that fragment
         * is null, nothing is sent.
         */
        @JvmStatic
        fun trackNavigationClick(
            ctx: BottomNavigationActivity,
            childHeaderFragment: ChildHeaderFragment?,
            tabName: CharSequence,
            label: String,
            type: String
        ) {
            childHeaderFragment?.let {
                BottomNavigationClicks.sendClick(ctx, type, tabName.toString(), label, it.createPresenter())
            }
        }
    }

    /**
     * Opens MoreActivity on top instead of swapping a fragment, so the current tab stays in the
     * container. The click is reported only while the fragment manager is usable and the container
     * holds a ChildHeaderFragment.
     */
    fun openMoreTab() {
        val intent = Intent(this, MoreActivity::class.java)
        startActivity(intent)

        val fragmentManager: FragmentManager = supportFragmentManager
        if (fragmentManager.isStateSaved.not() && !fragmentManager.isDestroyed) {
            val fragment = fragmentManager.findFragmentById(R.id.container)
            if (fragment is ChildHeaderFragment) {
                val more = getString(R.string.navigation__more)
                BottomNavigationClicks.sendClick(
                    this,
                    "more",
                    more,
                    "More",
                    fragment.createPresenter()
                )
            }
        }
    }

    /**
     * The arguments must be on the tag before selectedItemId is set, because setting it fires the
     * item listener, and showTab reads and clears the tag there.
     */
    fun selectTab(menuItemId: Int, args: Bundle?) {
        bottomNavigationView.setTag(args)
        bottomNavigationView.selectedItemId = menuItemId
    }

    fun getSelectedTab(): Int {
        return bottomNavigationView.selectedItemId
    }

    /**
     * model must be a BottomNavigationData, or the cast throws ClassCastException; first is not
     * used.
     */
    final override fun onFeatureResult(model: Any, first: Boolean) {
        val menuValues = model as BottomNavigationData
        updateMenuBadges(menuValues)
    }

    fun updateMenuBadges(navData: BottomNavigationData) {
        // Every MainTab is visited, so tabs missing from navData get their badge hidden; a tab
        // whose id is not in the inflated menu is skipped by continue.
        for (tab: MainTab in MainTab.entries) {
            val shouldHaveBadge = tab in navData.tabsWithNewBadge
            val menuItem = bottomNavigationView.menu.findItem(
                when (tab) {
                    MainTab.HomeFeed -> R.id.menu_home
                    MainTab.Community -> R.id.menu_birthclub
                    MainTab.AppCalendar -> R.id.menu_calendar
                    MainTab.Discover -> R.id.menu_discover
                    MainTab.Tools -> R.id.menu_tools
                    MainTab.More -> R.id.menu_more
                }
            ) ?: continue

            if (shouldHaveBadge) {
                bottomNavigationView.getOrCreateBadge(menuItem.itemId).apply {
                    this.isVisible = true

                    // Discover shows a "1" label; other tabs show a plain dot without a number.
                    // The number is only reassigned when it differs.
                    if (tab == MainTab.Discover) {
                        if (!this.hasNumber() || this.number != 1) {
                            this.number = 1
                        }
                        this.backgroundColor = getColor(R.color.bottomNavigationIndicatorColor2)
                        this.horizontalOffset = DimensionUtils.dpToPx(1, this@BottomNavigationActivity)
                        this.verticalOffset = DimensionUtils.dpToPx(2, this@BottomNavigationActivity)
                    } else {
                        if (this.hasNumber()) {
                            this.clearNumber()
                        }
                        this.backgroundColor = getColor(R.color.bottomNavigationIndicatorColor1)
                        this.horizontalOffset = DimensionUtils.dpToPx(-5, this@BottomNavigationActivity)
                        this.verticalOffset = DimensionUtils.dpToPx(-2, this@BottomNavigationActivity)
                    }
                }
            } else {
                // getBadge gives null when no badge was ever created, so such a tab is left alone;
                // existing badges are hidden, not removed.
                bottomNavigationView.getBadge(menuItem.itemId)?.isVisible = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)

        val inflater: LayoutInflater = layoutInflater
        // A missing bottom_navigator or container throws NullPointerException naming the resource,
        // and the root must be a ConstraintLayout or the cast below fails.
        val view: View = inflater.inflate(R.layout.activity_bottom_navigation, null, false)
        val navigator = view.findViewById<BottomNavigationView>(R.id.bottom_navigator)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.bottom_navigator)
            )
        view.findViewById<FrameLayout>(R.id.container)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.container)
            )
        setContentView(view as ConstraintLayout)

        bottomNavigationView = navigator

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Before Android 11 the window does not draw behind the navigation bar: this listener
            // takes the place of the view's own one, so no system-bar padding is added.
            ViewCompatInsets.setOnApplyWindowInsetsListener(
                bottomNavigationView
            ) { _, insets -> insets }
        }

        // Clearing first leaves only one of the two menus. The choice is made once here, so a
        // later change of user mode takes effect only when the activity is created again.
        bottomNavigationView.menu.clear()
        val menu = if (isDiscoverEnabled()) {
            R.menu.bottom_nav_menu_discover
        } else {
            R.menu.bottom_nav_menu_default
        }

        bottomNavigationView.inflateMenu(menu)

        // Hide Calendar Tab when feature flag is disabled
        bottomNavigationView.menu.findItem(R.id.menu_calendar)?.apply {
            val isEnabled = resources.getBoolean(R.bool.feature_flag__app_calendar)
            this.setVisible(isEnabled)
        }

        // Select the appropriate menu item:
        val selectedMenuItem = if (savedInstanceState != null) {
            // A saved id that the newly inflated menu lacks gives null, and then this code selects
            // nothing.
            val itemId = savedInstanceState.getInt("STATE.selectedTab", R.id.menu_home)
            bottomNavigationView.menu.findItem(itemId)
        } else {
            bottomNavigationView.menu.findItem(R.id.menu_home)
        }

        // Returning false for More keeps the previous tab highlighted, because the view checks an
        // item only when the listener returns true.
        bottomNavigationView.setOnItemSelectedListener { item: MenuItem ->
            if (item.itemId == R.id.menu_more) {
                openMoreTab()
                false
            } else {
                showTab(item)
            }
        }

        // The listener is already set, so this assignment runs it. showTab places the starting
        // fragment or, after a restore, finds that tab already in the container and calls
        // setupContent on it.
        selectedMenuItem?.let {
            bottomNavigationView.selectedItemId = it.itemId
        }

        App.appComponent.injectActivityFields(this)

        // ViewModelFactory5 kind 1 builds the promotions view model from the slots inject fills.
        val viewModelFactory = ViewModelFactory5(1)
        App.appComponent.inject(viewModelFactory)
        navigationViewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(PromotionsViewModel::class.java)

        navigationViewModel.init(this, this, "BottomNavigation.Vm")
    }

    /**
     * Swaps the fragment in R.id.container for the chosen tab; the arguments that selectTab left on
     * the view's tag go to it (or, on reselection, to the current tab's setupContent). Returns false
     * once state is saved or the manager is destroyed, when a commit would throw.
     */
    private fun showTab(item: MenuItem): Boolean {
        // The tag is cleared before the state check, so selectTab's arguments are dropped, not
        // reused, when the tab cannot be shown.
        val bundle = bottomNavigationView.tag as? Bundle
        bottomNavigationView.tag = null
        val fragmentManager = supportFragmentManager
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return false
        // as? turns an empty container or any other fragment type into null; then every branch
        // builds a new fragment and trackNavigationClick sends nothing.
        val fragment = fragmentManager.findFragmentById(R.id.container) as? ChildHeaderFragment
        val title = item.title ?: ""
        // A branch builds a fragment only when the container holds a different type. For example,
        // tapping Tools while ToolsFragment is shown gives null, and the bundle goes to
        // setupContent. An unknown id also gives null.
        val next: Fragment? = when (item.itemId) {
            R.id.menu_home -> if (fragment !is HomeFeedFragment) HomeFeedFragment().also {
                trackNavigationClick(this, fragment, title, "Home", "home")
            } else null
            R.id.menu_birthclub -> if (fragment !is CommunityFragment) CommunityFragment().also {
                trackNavigationClick(this, fragment, title, "Community", "community")
            } else null
            R.id.menu_calendar -> if (fragment !is CalendarTabsFragment) CalendarTabsFragment().also {
                trackNavigationClick(this, fragment, title, "Calendar", "calendar")
            } else null
            R.id.menu_tools -> if (fragment !is ToolsFragment) ToolsFragment().also {
                trackNavigationClick(this, fragment, title, "Tools", "tools")
            } else null
            R.id.menu_discover -> if (fragment !is DiscoverTabFragment) DiscoverTabFragment().also {
                // The flag is read before it is set to false below, so true gives the type
                // discover_number_navigation, and false or unset gives discover.
                val showDiscoveryIcon = prefs.shouldShowBadgeOnDiscoverTab.get() == true
                trackNavigationClick(this, fragment, title, "Discover",
                    if (showDiscoveryIcon) "discover_number_navigation" else "discover")
                // The badge is cleared once the Discover tab is opened.
                navigationViewModel.preferences.shouldShowBadgeOnDiscoverTab.set(false)
            } else null
            else -> null
        }
        if (next == null) {
            fragment?.setupContent(bundle)
            return true
        }
        bundle?.let { next.arguments = it }
        // commit is asynchronous, so findFragmentById returns the old fragment until the
        // transaction runs.
        fragmentManager.beginTransaction().replace(R.id.container, next, null).commit()
        return true
    }

    fun isDiscoverEnabled(): Boolean {
        // A null user or any other mode makes this false whatever the resource flag says.
        val isPregnancy = UserSession.currentUser()?.mode is PregnancyChildHolder
        return isPregnancy && resources.getBoolean(R.bool.feature_flag__stories__discover)
    }

    /**
     * The key matches the one onCreate reads, and More never stays selected, so the stored id is
     * always a fragment tab.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val selectedTab = getSelectedTab()
        outState.putInt("STATE.selectedTab", selectedTab)
    }
}
