package unnamed

import com.fenvetix.pregbaby.databinding.BirthPreferencesInfoBinding

import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.source.preload.PreloadManagerListener
import androidx.recyclerview.widget.RecyclerView

import com.fenvetix.pregbaby.ui.contentcollection.landing.ContentCollectionLandingActivity
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarksActivity
import com.fenvetix.pregbaby.ui.nav.more.MoreFragment
import com.fenvetix.pregbaby.ui.nav.tools.babynames.details.BabyNameDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNamesActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.pdf.BirthPreferencesPdfActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details.BumpieDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.tab.ToolsFragment
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.ChipGroup
import com.google.firebase.encoders.EncodingException

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * One object serves many single-method listener interfaces. `target` is cast in each method to the
 * type that method needs, so pairing a method with the wrong target fails with ClassCastException
 * when it is called. `kind` only chooses the branch in invoke and onApplyWindowInsets. Gson's object
 * constructor, a settings continuation and the data transport's CCT request, which R8 had merged in,
 * stand in GsonObjectConstructor, SettingsFetchContinuation and CctBackendClient.
 */
class MultiDispatcher(
    val target: Any,
    val kind: Int,
) : ActivityEventListener, OnSuccessListener<Any?>, WindowInsetsListener, MenuItemClickListener, TargetListener, PositionListener, ChipCheckedListener {
    /**
     * Only a RESULT_OK result whose intent holds a bumpie does anything. A cancelled or empty
     * result leaves mediaFile and the view model untouched.
     */
    override fun onResultReceived(obj: Any?) {
        val b = target as BumpieDetailsActivity
        // The photo editor's result: the activity stores the bumpie (with whether its file is
        // on the device, the time and Updated) and removes the previously shown photo's file.
        b.onPhotoEdited(obj as androidx.activity.result.ActivityResult)
    }

    /**
     * Swaps the fragment in R.id.container for the chosen tab. Returning false rejects the
     * selection once state is saved or the manager is destroyed, because committing a transaction
     * then would throw IllegalStateException.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val b = target as BottomNavigationActivity
        val tag = b.bottomNavigationView.tag
        val bundle: Bundle? = if (tag is Bundle) tag else null
        // The Bundle stashed in the view's tag is taken once and cleared before the state check. A
        // rejected click still drops it, so a stale bundle is never applied to a later click.
        b.bottomNavigationView.tag = null
        val supportFragmentManager = b.supportFragmentManager
        if (supportFragmentManager.isStateSaved || supportFragmentManager.isDestroyed) {
            return false
        }
        // This is null when the container is empty or holds something other than a
        // ChildHeaderFragment; every tab then counts as a change.
        var fragment = supportFragmentManager.findFragmentById(R.id.container) as? ChildHeaderFragment
        val fragment2: Fragment?
        when (item.itemId) {
            R.id.menu_home ->
                if (fragment !is HomeFeedFragment) {
                    fragment2 = HomeFeedFragment();
                    // Tracking receives the outgoing fragment, since the replacement has not been
                    // committed yet.
                    BottomNavigationActivity.trackNavigationClick(
                        b,
                        fragment,
                        item.title ?: "",
                        "Home",
                        "home"
                    );
                } else {
                    fragment2 = null;
                }
            R.id.menu_birthclub ->
                if (fragment !is CommunityFragment) {
                    fragment2 = CommunityFragment();
                    BottomNavigationActivity.trackNavigationClick(
                        b,
                        fragment,
                        item.title ?: "",
                        "Community",
                        "community"
                    );
                } else {
                    fragment2 = null;
                }
            R.id.menu_calendar ->
                if (fragment !is CalendarTabsFragment) {
                    fragment2 = CalendarTabsFragment();
                    BottomNavigationActivity.trackNavigationClick(
                        b,
                        fragment,
                        item.title ?: "",
                        "Calendar",
                        "calendar"
                    );
                    // Opening the calendar tab also starts a promotion job on the navigation view
                    // model.
                    val x = b.navigationViewModel
                    if (x != null) {
                        CoroutineLauncher.launch(
                            AppUtils2.getViewModelScope(x),
                            kotlinx.coroutines.Dispatchers.IO, null,
                            PromotionSuspendLambda(x, null, 3),
                            2
                        )
                    }
                } else {
                    fragment2 = null;
                }
            R.id.menu_tools ->
                if (fragment !is ToolsFragment) {
                    fragment2 = ToolsFragment();
                    BottomNavigationActivity.trackNavigationClick(
                        b,
                        fragment,
                        item.title ?: "",
                        "Tools",
                        "tools"
                    );
                } else {
                    fragment2 = null;
                }
            R.id.menu_more ->
                if (fragment !is MoreFragment) {
                    fragment2 = MoreFragment();
                    BottomNavigationActivity.trackNavigationClick(
                        b,
                        fragment,
                        item.title ?: "",
                        "More",
                        "more"
                    );
                } else {
                    fragment2 = null;
                }
            R.id.menu_discover ->
            {
                // The badge flag is read before it is cleared below, so the tracked label reflects
                // whether the badge showed at click time.
                val showDiscoveryIcon =
                    StoredValue.getValue((b.prefs as AppPreferences).shouldShowBadgeOnDiscoverTab) as Boolean
                if (fragment !is DiscoverTabFragment) {
                    fragment2 = DiscoverTabFragment();
                    BottomNavigationActivity.trackNavigationClick(
                        b,
                        fragment,
                        item.title ?: "",
                        "Discover",
                        if (showDiscoveryIcon) "discover_number_navigation" else "discover"
                    );
                    val x = b.navigationViewModel
                    if (x != null) {
                        // The badge is cleared once the Discover tab is opened and stays cleared
                        // on later visits.
                        StoredValue.setValue(
                            (x.preferences as AppPreferences).shouldShowBadgeOnDiscoverTab, false, null, 6
                        );
                    }
                } else {
                    fragment2 = null;
                }
            }

            else ->
                fragment2 = null;
        }
        // Reselecting the current tab, or choosing an unknown id, replaces nothing. The current
        // fragment gets the bundle through setupContent, and true keeps the item selected.
        if (fragment2 == null) {
            if (fragment != null) {
                fragment.setupContent(bundle)
            }
            return true;
        }
        // Arguments must be set before the commit attaches the fragment. With no bundle, the
        // fragment keeps no arguments.
        bundle?.let { fragment2.arguments = it }
        // commit() is asynchronous. It is allowed here because the state-saved check above already
        // passed.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment2, null).commit()
        return true;
    }

    override fun onCheckedChanged(group: ChipGroup, list: ArrayList<Int>) {
        val b = target as BumpiesFragment
        // An empty list means no chip is checked, and the filter is left as it was.
        if (list.isNotEmpty()) {
            // Only the first checked id counts, and unknown ids fall back to All.
            val valueOf = list.firstOrNull()
            val filter = when (valueOf) {
                R.id.chip_all -> BumpiesFilter.All
                R.id.chip_tri_1 -> BumpiesFilter.TrimesterOne
                R.id.chip_tri_2 -> BumpiesFilter.TrimesterTwo
                R.id.chip_tri_3 -> BumpiesFilter.TrimesterThree
                else -> BumpiesFilter.All
            }
            val v = b.viewModel
            if (v != null) {
                CoroutineLauncher.launch(
                    AppUtils2.getViewModelScope(v),
                    kotlinx.coroutines.Dispatchers.IO, null,
                    ActionSuspendLambda(v, filter, null, 6),
                    2
                );
            }
        }
    }

    override fun onSuccess(obj: Any?) {
        AppSetIdHandler.handle(target as AppSetIdHandler, obj as AppSetIdInfo)
    }

    /**
     * Tab position i maps directly to the source's title index.
     */
    override fun accept(tab: com.google.android.material.tabs.TabLayout.Tab, i: Int) {
        val dataSource = target as TabTitleSource
        tab.setText(dataSource.titleAt(i))
    }

    override fun invoke(obj: Any?) {
        when (kind) {
            else -> BasePreloadManager.d(target as PreloadException, obj as PreloadManagerListener)
        }
    }

    /**
     * Each kind serves one screen. Most push the toolbar below the top inset with a margin and pad
     * the content's bottom by the bottom inset. Left, top and right padding are kept and only the
     * bottom is replaced, so repeated dispatches overwrite the value instead of adding to it.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // 519: system bars and display cutout, 527: the same plus the keyboard, 2: navigation bars, 8: keyboard
        when (kind) {
            6 -> {
                val activity = target as BabyNamesActivity
                val insetValues = insets.getInsets(519)
                AppHelpers3.setViewMargins(activity.binding.toolbar as Toolbar, 0, insetValues.top, 0, 0, 13)
                val layout: View = activity.binding.constraintLayout as ConstraintLayout
                layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            8 -> {
                // BabyNamesTabsActivity
                val b = target as BabyNamesListBinding
                val insetValues = insets.getInsets(519)
                AppHelpers3.setViewMargins(b.toolbar, 0, insetValues.top, 0, 0, 13)
                val content = b.content
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            18 -> {
                // BumpieStreakCelebrationActivity
                val b = target as BumpieStreakCelebrationBinding
                // Only navigation bars are read, so the status bar area is left to the layout.
                val insetValues = insets.getInsets(2)
                val layout: View = b.constraintLayout as ConstraintLayout
                layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                // ContentCollectionTopicsFilterActivity
                val b = target as TopicsFilterBinding
                val insetValues = insets.getInsets(519)
                AppHelpers3.setViewMargins(b.toolbar as Toolbar, 0, insetValues.top, 0, 0, 13)
                val coordinator: View = b.coordinator as CoordinatorLayout
                coordinator.setPadding(coordinator.getPaddingLeft(), coordinator.getPaddingTop(), coordinator.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
        }
    }
}
