/*
 * Wraps one of several deferred actions as a no-argument function, chosen by id, with payload as
 * the object it acts on. For id 13 it returns the stories data from a StoriesActivity. For id 16
 * it fades in a promo binding's footer and returns Unit. Any other id reads the content type from
 * a ToolsSplitterActivity's intent. The payload must have the type its id expects, or the cast
 * throws ClassCastException.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsBaseFragment
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsLandingArticlesListActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsLandingArticlesTabActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsLandingGroupsListActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseCreateActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapsePreviewActivity
import com.fenvetix.pregbaby.ui.nav.tools.splitter.ToolsSplitterActivity
import com.fenvetix.pregbaby.ui.nav.tools.tab.ToolsFragment
import com.fenvetix.pregbaby.ui.story.StoriesActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.StringReader

class LazyInvoker(
    val payload: Any?,
    val id: Int
) : Function0<Any?> {
    /**
     * Stores the binding as payload under id 16, the fade-in branch.
     */
    constructor(fragment: DiscoverPromoFragment, binding: DiscoverPromoBinding) : this(binding, 16)

    override fun invoke(): Any? {
        when(this.id) {
            13 -> {
                val receiver = this.payload as StoriesActivity
                return receiver.extractStoriesData()
            }
            16 -> {
                val binding = this.payload as DiscoverPromoBinding
                DiscoverPromoFragment.fadeIn(binding.footer, null)
                return Unit
            }
            else -> {
                val activity = this.payload as ToolsSplitterActivity
                val intent = activity.intent
                var contentType: ToolsSplitterType? = null
                if (intent != null) {
                    val payload = intent.getStringExtra("EXTRA.contentType")
                    // The extra must match an enum entry name exactly; an absent or unknown name
                    // leaves contentType null.
                    contentType = payload?.let { name -> ToolsSplitterType.entries.firstOrNull { it.name == name } }
                }

                // Falls back to BabyNames when there is no intent, no extra or no match.
                return contentType ?: ToolsSplitterType.BabyNames
            }
        }
    }
}
