/*
 * Holds one scroll counter shared by every pager that createPager builds, a store slot that starts
 * null, a registry, and two helpers for exposure views. scheduleExposureUpdate marks a view as
 * needing an update and launches at most one coroutine for it while its exposureScheduled flag
 * stays set. collectExposureMaps prepares two empty maps and runs a lambda over them on the
 * background dispatcher, suspending the caller until that returns.
 */
package unnamed

import androidx.core.view.KeyEventDispatcher
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ts.TsUtil
import androidx.core.view.ViewGroupCompat
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.ActionBar
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.text.TextUtils
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardAdInfo
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardArtifact
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardBody
import com.fenvetix.pregbaby.ui.nav.calendar.model.RelatedCardArtifact
import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide
import com.fenvetix.pregnancytracker.R
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Locale

/**
 * Members of CardUtils' companion that nothing in the tree reads or calls (the exposure tracker's
 * update scheduling and map collection, a shared store and a registry), kept apart so that they may
 * stay out of the build.
 */
object DetachedCardUtils {
    /**
     * One instance goes into every BundleUtils built by createPager, so all those pagers count
     * against the same object.
     */
    @JvmField
    val scrollDirtyCounter: ScrollCounter = ScrollCounter(25)

    @JvmStatic
    fun createPager(diffDelta: Int, accumulateRenderData: ItemFactory): BundleUtils {
        // Wraps diffDelta in a PageKey, and the last argument is false for every pager made here.
        return BundleUtils(25, PageKey(diffDelta), accumulateRenderData, scrollDirtyCounter, false)
    }

    @JvmField
    var sharedStore: SharedStore? = null

    @JvmField
    val registry: Registry = Registry()

    @JvmStatic
    fun scheduleExposureUpdate(uidexposureView: ExposureView<*, *>) {
        var time: Long = System.currentTimeMillis()
        // Elapsed milliseconds since the view's last report, handed to the lambda: a last report
        // at 1000 with now at 1600 gives 600.
        val timeSince: Long = time.minus(uidexposureView.lastReportTime)
        // This is set before the scheduled check, so a call that arrives while a job is pending
        // still records the request even though it launches nothing.
        uidexposureView.needsExposureUpdate = true
        // Nothing here clears exposureScheduled, so once it is set, later calls only set
        // needsExposureUpdate.
        if (!uidexposureView.exposureScheduled) {
            uidexposureView.exposureScheduled = true
            // A context that is a LifecycleOwner2 ties the job to that lifecycle's scope, and any
            // other context falls back to ScopeHolder.scope.
            val owner = uidexposureView.context as? LifecycleOwner2
            CoroutineLauncher.launch(
                if (owner != null) LifecycleScopes.scopeOf(owner.lifecycle) else ScopeHolder.scope,
                null,
                null,
                ExposureUpdateLambda(timeSince, uidexposureView, null),
                3
            )
        }
    }

    @JvmStatic
    suspend fun collectExposureMaps(uidexposureView: ExposureView<*, *>) {
        // Both maps are LinkedHashMap, so their entries keep insertion order. They start empty and
        // go to ExposureMapLambda.
        val exposureMap: MutableMap<Any, Any> = LinkedHashMap<Any, Any>()
        val exposureLifetimeMap: MutableMap<Any, Any> = LinkedHashMap<Any, Any>()
        CoroutineLauncher.withContext(AppDispatchers.background,
            ExposureMapLambda(uidexposureView, exposureMap, exposureLifetimeMap, null))
    }
}
