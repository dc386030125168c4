/*
 * Runs one of several small closures chosen by kind. Three branches build message strings, and one
 * resets a community post pager. The secondary constructor fixes kind 18 for the task-count
 * message. Each branch casts first and second to the types it expects, so a mismatched value
 * throws ClassCastException.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.webkit.CookieManager

import androidx.viewpager2.widget.ViewPager2

import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.view.PageIndicatorView
import com.fenvetix.pregnancytracker.R

import java.io.InputStream
import java.io.StringReader
import java.util.UUID

import kotlin.jvm.internal.Ref

import okhttp3.Response
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

/**
 * A [Function0] shared by several small closures: [kind] selects the one that runs,
 * and [first] and [second] hold the values it captured.
 */
class LambdaDispatcher          (@JvmField val kind: Int,
                                 @JvmField val first: Any?,
                                 @JvmField val second: Any?) : Function0<Any?> {
    /**
     * The picker argument is not stored; only the tag and the task list are kept.
     */
    constructor(tag: String, picker: NotificationPicker, learnLines: List<Task3>) : this(
        18,
        tag,
        learnLines
    )

    /**
     * Any kind other than 5, 18 or 20 falls to the else branch, which expects a Uri in first.
     */
    public override fun invoke(): Any? = when (kind) {
        5 -> "Cannot authorize request: ${(first as Response).request.url}, ${second as String}"
        // With tag "week" and two tasks, this yields "week- expected 3 tasks, got: 2" followed by
        // the list of task texts. trimIndent removes the surrounding blank lines and shared
        // indentation.
        18 -> (first as String).let {
            val tasks = second as List<Task3>
            "\n                    $it- expected 3 tasks, got: ${tasks.size}\n                        ${tasks.map { task -> task.text }}\n                ".trimIndent()
        }
        // Returns to the first page and sizes the indicator to the number of posts; this branch
        // returns Unit.
        20 -> (first as CommunityModuleViewHolder).binding.let { binding ->
            binding.pager.setCurrentItem(0)
            binding.indicator.setPagesCount((second as CommunityModuleItem).model.posts.size)
        }
        else -> "Upload url: ${(first as Uri).toString()}, info=$second"
    }
}
