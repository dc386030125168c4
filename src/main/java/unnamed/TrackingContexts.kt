package unnamed

import android.content.Context
import com.fenvetix.pregnancytracker.R
import java.util.UUID

/**
 * The screen-view contexts the tracked screens send with their Snowplow events: a fresh id for one
 * view of a page, and the context-source context of a [Page].
 */
object TrackingContexts {

    /** A tracked page: its screen name, its section, the id of this view of it, and its subsection. */
    data class Page(val screenName: String, val section: String, val pageId: String, val subsection: String)

    /** A new id for one view of a page, as the other screens make their page-view ids. */
    @JvmStatic
    fun pageId(): String = UUID.randomUUID().toString()

    /** The id of this instance of a page: a new page-view id. */
    @JvmStatic
    fun pageInstanceId(): String = pageId()

    /** The context-source context of [page], in the light or dark mode the device shows. */
    @JvmStatic
    fun page(context: Context, page: Page): PlatformContext = PlatformContext(
        context, page.section, page.subsection, page.pageId, page.screenName, "", "", "", "",
        context.resources.getBoolean(R.bool.is_light_mode)
    )
}
