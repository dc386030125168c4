/*
 * Fits several screens' views around the system window insets. Each MultiDispatcher holds a target
 * and an integer kind, and onApplyWindowInsets uses kind to choose which activity or view binding
 * to cast the target to. Every branch reads one inset type and, where the screen has a toolbar,
 * passes the top inset to AppHelpers3.setViewMargins for it. It then pads the bottom of the main
 * layout and reports the insets as consumed.
 */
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
 * The window insets listener of several screens; `kind` picks the screen and what `target` is.
 * The other single-method listener roles R8 had merged in (an activity result, the bottom
 * navigation's item click, the bumpies filter chips, an app-set-id result, a tab title, a preload
 * callback), which no file builds on this class, stand in DetachedMultiDispatcher; Gson's object
 * constructor, a settings continuation and the data transport's CCT request stand in
 * GsonObjectConstructor, SettingsFetchContinuation and CctBackendClient.
 */
class MultiDispatcher(
    val target: Any,
    val kind: Int,
) : WindowInsetsListener {

    /**
     * Kind is fixed when the listener is built, so each call runs the same branch. The target must
     * have the type that branch casts to, or the cast throws ClassCastException.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // 519: system bars and display cutout, 527: the same plus the keyboard, 2: navigation bars, 8: keyboard
        when (kind) {
            // Kind 6 is the only branch whose target is an activity rather than a binding, so its
            // views are reached through activity.binding.
            6 -> {
                val activity = target as BabyNamesActivity
                val insetValues = insets.getInsets(519)
                // The top inset becomes the toolbar's top margin input, which keeps the toolbar
                // below the status bar or cutout; the other sides are passed as 0.
                AppHelpers3.setViewMargins(activity.binding.toolbar, 0, insetValues.top, 0, 0, 13)
                val layout: View = activity.binding.constraintLayout
                // This keeps the left, top and right padding and replaces only the bottom. For
                // example, padding (16, 8, 16, 0) with a bottom inset of 48 becomes (16, 8, 16,
                // 48). Because the value is set rather than added, repeated inset passes do not
                // stack.
                layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), insetValues.bottom)
                // Returning CONSUMED means the view's children are not given these insets again.
                return WindowInsetsCompat.CONSUMED
            }
            8 -> {
                // BabyNamesTabsActivity
                val b = target as BabyNamesListBinding
                // This branch follows the same steps as kind 6, but it works on a binding, and its
                // bottom padding goes to the content view.
                val insetValues = insets.getInsets(519)
                AppHelpers3.setViewMargins(b.toolbar, 0, insetValues.top, 0, 0, 13)
                val content = b.content
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            // This branch leaves out the toolbar step. It pads only the bottom and uses the
            // navigation-bar inset alone, so a cutout is not taken into account here.
            18 -> {
                // BumpieStreakCelebrationActivity
                val b = target as BumpieStreakCelebrationBinding
                val insetValues = insets.getInsets(2)
                val layout: View = b.constraintLayout
                // Left, top and right padding stay as they were; the bottom padding is replaced by
                // the navigation-bar height.
                layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                // ContentCollectionTopicsFilterActivity
                val b = target as TopicsFilterBinding
                // The else branch takes every kind other than 6, 8 and 18, so any unknown kind
                // ends up casting its target to TopicsFilterBinding.
                val insetValues = insets.getInsets(519)
                AppHelpers3.setViewMargins(b.toolbar, 0, insetValues.top, 0, 0, 13)
                val coordinator: View = b.root
                // This pads the binding's root coordinator at the bottom, the same way the other
                // branches pad their main layouts.
                coordinator.setPadding(coordinator.getPaddingLeft(), coordinator.getPaddingTop(), coordinator.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
        }
    }
}
