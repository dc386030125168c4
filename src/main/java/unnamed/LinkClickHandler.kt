package unnamed

import android.content.Context

/**
 * A tap on a link of a linkified text (see [linkifyWithFormatter]): it gets the tapped view's
 * context, the link's URL and the linked text. [kind] 0 is a calendar note module's text, whose
 * holder ([target], a [ModuleViewHolder]) hands the context and URL to its link callback; any other
 * kind (the welcome screen's sub header) opens the link through [startLink]. The compliance copy
 * takes one as its optional link handler.
 */
class LinkClickHandler(val target: Any?, val kind: Int) : (Context, String, String) -> Unit {

    constructor(kind: Int) : this(null, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(context: Context, url: String, text: String) {
        when (kind) {
            0 -> ((target as ModuleViewHolder).supplementalData as (Context, String) -> Any?)(context, url)
            else -> startLink(context, url)
        }
    }
}
