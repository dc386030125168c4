/*
 * Chains onto a Google Play services Task. Once the earlier task succeeds, then() returns a task
 * already completed with the stored request, so the next step in the chain receives the request
 * instead of the response. The target is held as Any and is cast only when then() runs, so a wrong
 * type shows up at that point rather than at construction.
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
 * The settings fetch's continuation that keeps the request (Firebase settings), split out of
 * MultiDispatcher. Library code, which no app code calls.
 */
class SettingsFetchContinuation(val target: Any) : SuccessContinuation<Any?, Any?> {
    /**
     * A SuccessContinuation runs only after the previous task succeeded. When that task fails or
     * is cancelled, this call is skipped and the failure passes on down the chain.
     */
    override fun then(p0: Any?): Task<Any?> {
        // A target that is not a SettingsRequest throws ClassCastException here. Thrown inside a
        // continuation, the exception fails the returned task instead of reaching the caller
        // directly.
        val settingsRequest = target as SettingsRequest
        // The previous task's result must be a non-null SettingsResponse. Any other type, or null,
        // makes this cast throw, and that failure also ends up on the chained task.
        val settingsResponse = p0 as SettingsResponse
        // Tasks.forResult gives a task that is already complete, so the chain moves on without
        // waiting. The value passed on is the stored request object itself.
        return Tasks.forResult(settingsRequest)
    }
}
