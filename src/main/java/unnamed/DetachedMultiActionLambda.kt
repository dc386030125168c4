/*
 * Implements two single-argument functions chosen by kind, with value1 and value2 as their
 * captured state. Kind 28 forwards a value into a MediatorLiveData only when it differs from the
 * current one or a one-shot force flag is set. Every other kind inserts a user-info entity through
 * the DAO's insert adapter on the connection passed in and returns what insertAndReturnId gives
 * back.
 */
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
 * Kinds of MultiActionLambda that no file builds (lifecycle's distinct-value LiveData step, the user
 * info insert), kept apart, unchanged, so that they may stay out of the build. MultiActionLambda
 * keeps 3, 7, 10, 18 and 26.
 */
internal class DetachedMultiActionLambda(
    val kind: Int,
    val value1: Any?,
    val value2: Any?,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            28 -> {
                @Suppress("UNCHECKED_CAST")
                val liveData = value1 as MediatorLiveData<Any?>
                val forceUpdate = value2 as Ref.BooleanRef
                val current = liveData.value
                // Emits when forced, when moving from null to a value, or when a non-null current
                // value is not equal to arg. With current "a", an arg of "a" is dropped unless
                // forced, and null followed by null is dropped without the flag.
                if (forceUpdate.element || current == null && arg != null || current != null && current != arg) {
                    // Clearing the flag makes the forced emission one-shot, so the next equal
                    // value is filtered again.
                    forceUpdate.element = false
                    liveData.value = arg
                }
                Unit
            }
            else -> {
                val dao = value1 as UserInfoDao
                val entity = value2 as UserInfoEntity
                val connection = arg as SQLiteConnection
                // The raw connection is wrapped in RoomSqlConnection before the adapter uses it.
                dao.insertAdapter.insertAndReturnId(RoomSqlConnection(connection), entity)
            }
        }
    }
}
