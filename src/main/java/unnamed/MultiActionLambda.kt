package unnamed

import android.content.Context
import androidx.sqlite.SQLiteConnection
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsArticleFragment
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.search.IsItSafeSearchActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapsePlayerActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapsePreviewActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.details.MemoryDetailsActivity
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Dispatches on kind. The types of value1, value2 and arg depend on the branch, and a mismatch
 * throws ClassCastException. Any kind not listed below falls through to the final UserInfoDao
 * insert.
 */
class MultiActionLambda(
    val kind: Int,
    val value1: Any?,
    val value2: Any?,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            3 -> {
                val dao = value1 as ChecklistDao
                val entity = value2 as ChecklistEntity
                val connection = arg as SQLiteConnection
                // Returns the insert adapter's result. The delete branches return Unit instead.
                dao.insertAdapter.insertAndReturnId(RoomSqlConnection(connection), entity)
            }
            13 -> {
                val client = value1 as CacheManager
                val settings = value2 as SdkContainer
                val target = arg as Tracker2
                // Most settings are copied only while target.b is false. Fields l, B and D are
                // assigned every time.
                target.i = client
                settings.h.t().let { if (!target.b) target.x = it }
                settings.h.c().let { if (!target.b) target.k = it }
                target.l = settings.h.e()
                settings.h.k().let { if (!target.b) target.m = it }
                settings.h.l()
                if (!target.b) {
                    lla.d
                    lla.d
                }
                val active = settings.h.s()
                // Under the target's lock, j is built when active turns true and none exists, and
                // torn down and cleared when active turns false.
                synchronized(target) {
                    target.z = active
                    val current = target.j
                    if (current != null && !active) {
                        target.b()
                        target.j = null
                    } else if (current == null && active) {
                        val emptyRunnables = arrayOfNulls<Runnable>(4)
                        val configured = target.y
                        // Configured runnables are used only when there are exactly four;
                        // otherwise four nulls are passed.
                        val runnables = if (configured.size == 4) configured else emptyRunnables
                        target.j = yj8.q.p(target.c, target.n, target.o, target.q, runnables, target.p)
                    }
                }
                settings.h.b().let { if (!target.b) target.C = it }
                target.B = settings.h.m()
                settings.h.h().let { if (!target.b) target.A = it }
                // Each context is added when its flag is on and removed by name when it is off.
                if (settings.h.d()) {
                    target.a(qw2(0))
                } else {
                    target.d_3.d("DeepLinkContext")
                }
                if (settings.h.p()) {
                    target.a(qw2(2))
                } else {
                    target.d_3.d("ScreenContext")
                }
                settings.h.r().let { if (!target.b) target.v = it }
                if (settings.h.q()) {
                    target.a(qw2(3))
                } else {
                    target.d_3.d("ScreenSummaryContext")
                }
                settings.h.j().let { if (!target.b) target.t = it }
                settings.h.i().let { if (!target.b) target.u = it }
                settings.h.g().let { if (!target.b) target.r = it }
                settings.h.f().let { if (!target.b) target.s = it }
                val flag = settings.h.u()
                // Before b is set, w is simply copied. After that, a changed value also sets the
                // recorder's g flag so the running recorder sees it.
                val started = target.b
                if (!started) {
                    target.w = flag
                } else if (target.w != flag && started) {
                    target.w = flag
                    val recorder = target.j
                    if (recorder != null) {
                        recorder.g.set(true)
                    }
                }
                settings.h.t().let { if (!target.b) target.x = it }
                val source = settings.m.a
                if (source != null) {
                    target.D = vj8(source.a(), source.c(), source.d(), source.b())
                }
                settings.l.a().a.let { if (!target.b) target.o = it }
                settings.l.c().a.let { if (!target.b) target.n = it }
                // Enabled state goes to both the target and any existing recorder, and only before
                // b is set.
                settings.l.b().let { enabled ->
                    if (!target.b) {
                        target.p = enabled
                        val recorder = target.j
                        if (recorder != null) {
                            recorder.a = enabled
                        }
                    }
                }
                // settings.n must be empty. Any element leads to a throw.
                val iterator = settings.n.iterator()
                if (iterator.hasNext()) {
                    throw ut3.d(iterator)
                }
                Unit
            }
            18 -> {
                val dao = value1 as StageArticleDao
                val entity = value2 as StageArticleEntity
                val connection = arg as SQLiteConnection
                dao.insertAdapter.insertAndReturnId(RoomSqlConnection(connection), entity)
            }
            // The media details screens' share: kind 7 from MemoryDetailsActivity, 10 from
            // BumpieDetailsActivity, 26 from TimelapsePreviewActivity; the same file grant each.
            7, 10, 26 -> {
                val context = value1 as Context
                val file = value2 as File
                val intent = arg as Intent
                intent.addFlags(1)
                intent.addFlags(524288)
                intent.putExtra(
                    "android.intent.extra.STREAM",
                    FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file)
                )
                Unit
            }
            28 -> {
                @Suppress("UNCHECKED_CAST")
                val liveData = value1 as MediatorLiveData<Any?>
                val forceUpdate = value2 as Ref.BooleanRef
                val current = liveData.value
                // Pushes arg when forced, with the force flag reset, or when it differs from the
                // current value. An equal value is skipped.
                if (forceUpdate.element || current == null && arg != null || current != null && current != arg) {
                    forceUpdate.element = false
                    liveData.value = arg
                }
                Unit
            }
            else -> {
                val dao = value1 as UserInfoDao
                val entity = value2 as UserInfoEntity
                val connection = arg as SQLiteConnection
                dao.insertAdapter.insertAndReturnId(RoomSqlConnection(connection), entity)
            }
        }
    }
}
