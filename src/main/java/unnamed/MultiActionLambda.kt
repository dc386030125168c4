/*
 * Runs one of several actions chosen by kind, casting the two captured values and the call
 * argument to the types that kind expects. Kinds 3 and 18 insert a captured entity through a
 * captured DAO on the given SQL connection and return what insertAndReturnId yields. Kinds 7, 10
 * and 26 fill a share intent with a readable content URI for a captured file and return Unit.
 */
package unnamed

import android.content.Context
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

class MultiActionLambda(
    val kind: Int,
    val value1: Any?,
    val value2: Any?,
) : (Any?) -> Any? {

    /**
     * A kind whose captured values have other types fails with ClassCastException at its first
     * cast, before any work is done.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            3 -> {
                val dao = value1 as ChecklistDao
                val entity = value2 as ChecklistEntity
                val connection = arg as SqlConnection
                dao.insertAdapter.insertAndReturnId(connection, entity)
            }
            18 -> {
                val dao = value1 as ReducerFlow
                val entity = value2 as StoryProgressDiscoverEntity
                val connection = arg as SqlConnection
                dao.insertAdapter.insertAndReturnId(connection, entity)
            }
            // The media details screens' share: kind 7 from MemoryDetailsActivity, 10 from
            // BumpieDetailsActivity, 26 from TimelapsePreviewActivity; the same file grant each.
            7, 10, 26 -> {
                val context = value1 as Context
                val file = value2 as File
                val intent = arg as Intent
                // Lets the app that receives the intent read the content URI without having its
                // own access to the file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                // The authority is the app package plus ".provider", so package p gives
                // p.provider; a FileProvider must be declared with that authority and a path
                // covering the file, or getUriForFile throws.
                intent.putExtra(
                    "android.intent.extra.STREAM",
                    FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file)
                )
                Unit
            }
            // The other kinds (lifecycle's distinct-value LiveData step, the user info insert), which no
            // file builds, stand in DetachedMultiActionLambda.
            else -> throw IllegalStateException("MultiActionLambda: no kind $kind")
        }
    }
}
